package store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.dispatch.CompositeCallback;
import event.DeliveryContext;
import timing.Clock;

/**
 * The event queue in an SQLite database: delivery contexts, the events queued for each and the
 * metadata of each event. Deleting an event deletes its metadata with it.
 */
public final class SqlEventStore extends SQLiteOpenHelper implements EventStore {
    public static final String DATABASE_NAME = "event_store.db";

    public final Config config;
    private final Clock clock;

    public SqlEventStore(Context context, Clock clock, Config config) {
        super(context, DATABASE_NAME, null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE delivery_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY,"
                + " context_id INTEGER NOT NULL REFERENCES delivery_contexts(_id),"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                + " payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, inline INTEGER NOT NULL DEFAULT 1)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY,"
                + " event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE,"
                + " name TEXT NOT NULL, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The row id of the context, matched by backend name and extras (stored as Base64), or null
     * when the store has no such context.
     */
    public Long findContextId(SQLiteDatabase db, DeliveryContext context) {
        byte[] extras = context.getExtras();
        Cursor cursor = extras == null
                ? db.query("delivery_contexts", new String[]{"_id"}, "backend_name = ? AND extras IS NULL",
                        new String[]{context.getBackendName()}, null, null, null)
                : db.query("delivery_contexts", new String[]{"_id"}, "backend_name = ? AND extras = ?",
                        new String[]{context.getBackendName(), Base64.encodeToString(extras, Base64.NO_WRAP)},
                        null, null, null);
        return withCursor(cursor, rows -> rows.moveToNext() ? rows.getLong(0) : null);
    }

    /** Loads the batch through CompositeCallback's kind 1, which attaches each event's metadata. */
    @Override
    @SuppressWarnings("unchecked")
    public Iterable<StoredEvent> loadEvents(DeliveryContext context) {
        return (Iterable<StoredEvent>) new CompositeCallback(this, context).apply(getReadableDatabase());
    }

    @Override
    public void removeEvents(Iterable<StoredEvent> events) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (StoredEvent event : events) {
                db.delete("events", "_id = ?", new String[]{String.valueOf(event.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int cleanUp() {
        long oldest = clock.getTime() - config.getCleanUpAgeMs();
        return getWritableDatabase().delete("events", "timestamp_ms < ?", new String[]{String.valueOf(oldest)});
    }

    /** Applies the function to the cursor and closes the cursor. */
    public static <T> T withCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface Function<T, U> {
        U apply(T input);
    }

    /** One metadata entry of an event. */
    public static final class Metadata {
        public final String name;
        public final String value;

        public Metadata(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /** How many events one load returns at most, and how old an event gets before clean-up. */
    public static final class Config {
        private final int loadBatchSize;
        private final long cleanUpAgeMs;

        public Config(int loadBatchSize, long cleanUpAgeMs) {
            this.loadBatchSize = loadBatchSize;
            this.cleanUpAgeMs = cleanUpAgeMs;
        }

        public int getLoadBatchSize() {
            return loadBatchSize;
        }

        public long getCleanUpAgeMs() {
            return cleanUpAgeMs;
        }
    }
}
