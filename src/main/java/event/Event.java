package event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One event as the store keeps it: its transport, when it happened, its payload and the metadata
 * attached to it by name.
 */
public final class Event {
    public final String transportName;
    public final long timestampMs;
    public final long uptimeMs;
    public final String payloadEncoding;
    public final byte[] payload;
    public final Integer code;
    public final Map<String, String> metadata;

    public Event(String transportName, long timestampMs, long uptimeMs, String payloadEncoding,
                 byte[] payload, Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.uptimeMs = uptimeMs;
        this.payloadEncoding = payloadEncoding;
        this.payload = payload;
        this.code = code;
        this.metadata = metadata;
    }

    /** A builder holding this event's values, for a copy with more metadata. */
    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private final Event event;
        private final Map<String, String> metadata;

        Builder(Event event) {
            this.event = event;
            this.metadata = new HashMap<>(event.metadata);
        }

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public Event build() {
            return new Event(event.transportName, event.timestampMs, event.uptimeMs,
                    event.payloadEncoding, event.payload, event.code,
                    Collections.unmodifiableMap(metadata));
        }
    }
}
