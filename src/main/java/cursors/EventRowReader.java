package cursors;

import android.database.Cursor;

import event.DeliveryContext;
import event.Event;
import store.SimpleStoredEvent;
import store.SqlEventStore;
import store.StoredEvent;

import java.util.Collections;
import java.util.List;

/**
 * Reads the rows of an events query (_id, transport_name, timestamp_ms, uptime_ms,
 * payload_encoding, payload, code, inline) into stored events of one context. Every payload is
 * kept in its events row, so the store is not asked for it.
 */
public final class EventRowReader implements SqlEventStore.Function<Cursor, Object> {
    private final List<StoredEvent> events;
    private final DeliveryContext context;

    public EventRowReader(SqlEventStore store, List<StoredEvent> events, DeliveryContext context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            Event event = new Event(cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                    cursor.getString(4), cursor.getBlob(5), cursor.isNull(6) ? null : cursor.getInt(6),
                    Collections.emptyMap());
            events.add(new SimpleStoredEvent(cursor.getLong(0), context, event));
        }
        return null;
    }
}
