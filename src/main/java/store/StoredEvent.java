package store;

import event.DeliveryContext;
import event.Event;

/** An event read back from the store, with its row id and the context it is queued for. */
public interface StoredEvent {
    long getId();

    DeliveryContext getContext();

    Event getEvent();
}
