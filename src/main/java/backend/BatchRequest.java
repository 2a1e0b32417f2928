package backend;

import event.Event;

import java.util.List;

/**
 * One batch for a backend: its events, the extras of their delivery context and a tag that the
 * sender may attach (null when it attaches none).
 */
public final class BatchRequest {
    public final List<Event> events;
    public final byte[] extras;
    public final Object tag;

    public BatchRequest(List<Event> events, byte[] extras, Object tag) {
        this.events = events;
        this.extras = extras;
        this.tag = tag;
    }
}
