/*
 * Immutable StoredEvent that keeps the row id, delivery context and event given to its constructor
 * and returns each one unchanged from its getter, without checking or copying them.
 */
package store;

import event.DeliveryContext;
import event.Event;

public final class SimpleStoredEvent implements StoredEvent {
    private final long id;
    private final DeliveryContext context;
    private final Event event;

    public SimpleStoredEvent(long id, DeliveryContext context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public DeliveryContext getContext() {
        return context;
    }

    @Override
    public Event getEvent() {
        return event;
    }
}
