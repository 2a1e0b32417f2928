package store;

import event.DeliveryContext;

/** The queue of events waiting to be uploaded, per delivery context. */
public interface EventStore {
    /** The next batch of events queued for the context, each with its metadata. */
    Iterable<StoredEvent> loadEvents(DeliveryContext context);

    /** Takes events out of the queue once their upload has a final outcome. */
    void removeEvents(Iterable<StoredEvent> events);

    /** Deletes the events that have waited too long and returns how many went. */
    int cleanUp();
}
