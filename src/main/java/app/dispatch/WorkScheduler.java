package app.dispatch;

import event.DeliveryContext;

/** Schedules a later upload attempt for a delivery context. */
public interface WorkScheduler {
    void schedule(DeliveryContext context, int attemptNumber);
}
