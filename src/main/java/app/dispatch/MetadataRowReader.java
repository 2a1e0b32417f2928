package app.dispatch;

import android.database.Cursor;

import store.SqlEventStore;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Reads the rows of a metadata query (event_id, name, value) into the map, by event id. */
public final class MetadataRowReader implements SqlEventStore.Function<Cursor, Object> {
    private final Map<Long, Set<SqlEventStore.Metadata>> metadataByEvent;

    public MetadataRowReader(Map<Long, Set<SqlEventStore.Metadata>> metadataByEvent) {
        this.metadataByEvent = metadataByEvent;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            metadataByEvent.computeIfAbsent(cursor.getLong(0), id -> new HashSet<>())
                    .add(new SqlEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
