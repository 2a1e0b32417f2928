/*
 * Robolectric tests that fill a real SqlEventStore with two delivery contexts and four events,
 * then run the EventUploader that EventUploaderFactory builds. A fake backend records every
 * BatchRequest it receives and returns a configurable response. The tests check what was sent and
 * what was removed or kept in the database after a success, a missing backend, a transient error
 * or an unknown context. Inline executor and guard make each upload finish before the assertions
 * run.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import backend.Backend;
import backend.BackendLookup;
import backend.BatchRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import event.DeliveryContext;
import store.EventStore;
import store.SqlEventStore;
import sync.SyncGuard;
import timing.Clock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Uploads over a real SQLite store holding events for two delivery contexts. */
@RunWith(RobolectricTestRunner.class)
public class EventUploaderTest {
    /**
     * Context B's extras, inserted as Base64 so that findContextId's "extras = ?" match finds the
     * row.
     */
    private static final byte[] EXTRAS_B = {1, 2};

    private final DeliveryContext contextA = new DeliveryContext("backend-a", null);
    private final DeliveryContext contextB = new DeliveryContext("backend-b", EXTRAS_B);
    private final List<BatchRequest> sent = new ArrayList<>();
    private final List<Integer> scheduledAttempts = new ArrayList<>();
    /**
     * Fixed time of 10,000 ms: with the 5,000 ms clean-up age, events with a timestamp under 5,000
     * count as old.
     */
    private final Clock clock = () -> 10_000L;
    /**
     * Mutable, so a test can switch the backend to a transient error before uploading.
     */
    private BackendResponse response = BackendResponse.ok(0);
    private final Backend backend = request -> {
        sent.add(request);
        return response;
    };
    private SqlEventStore store;
    private SQLiteDatabase db;
    private long contextIdB;

    @Before
    public void fillStore() {
        // A batch size of 2 means context A's three events do not fit in one load, so a single
        // upload sends only a1 and a2.
        store = new SqlEventStore(RuntimeEnvironment.getApplication(), clock, new SqlEventStore.Config(2, 5_000L));
        db = store.getWritableDatabase();
        long a = insertContext("backend-a", null);
        contextIdB = insertContext("backend-b", Base64.encodeToString(EXTRAS_B, Base64.NO_WRAP));
        long first = insertEvent(a, "a1", 9_000L);
        insertEvent(a, "a2", 9_000L);
        // The only event with a timestamp under 5,000, so it is the one that clean-up removes.
        insertEvent(a, "a3", 1_000L);
        insertEvent(contextIdB, "b1", 9_000L);
        ContentValues metadata = new ContentValues();
        metadata.put("event_id", first);
        metadata.put("name", "country");
        metadata.put("value", "NL");
        // Only a1 has metadata, so a2 should arrive with an empty map.
        db.insertOrThrow("event_metadata", null, metadata);
    }

    @Test
    public void uploadSendsOneBatchOfTheContextWithItsMetadataAndRemovesIt() {
        uploader(name -> backend).upload(contextA, 1);

        assertEquals(1, sent.size());
        BatchRequest request = sent.get(0);
        assertNull(request.extras);
        assertEquals(2, request.events.size());
        assertArrayEquals("a1".getBytes(), request.events.get(0).payload);
        assertEquals(Collections.singletonMap("country", "NL"), request.events.get(0).metadata);
        assertArrayEquals("a2".getBytes(), request.events.get(1).payload);
        assertTrue(request.events.get(1).metadata.isEmpty());
        // The sent batch has left the store with its metadata; a3 and context B's event remain.
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "events"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "event_metadata"));

        uploader(name -> backend).upload(contextB, 1);
        assertArrayEquals(EXTRAS_B, sent.get(1).extras);
        assertArrayEquals("b1".getBytes(), sent.get(1).events.get(0).payload);
    }

    @Test
    public void withoutBackendTheBatchIsRecordedAsFatalAndRemoved() {
        // The lookup has no backend for "backend-b", so context B's batch is dropped without any
        // request being sent.
        uploader(name -> "backend-a".equals(name) ? backend : null).upload(contextB, 1);

        assertTrue(sent.isEmpty());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "events", "context_id = ?",
                new String[]{String.valueOf(contextIdB)}));
        // Four events minus b1 leaves three, so context A's events were not touched.
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "events"));
    }

    @Test
    public void aTransientErrorKeepsTheBatchAndSchedulesTheNextAttempt() {
        response = BackendResponse.transientError();
        // Uploading attempt 3 after a transient error schedules attempt 4, and nothing is removed.
        uploader(name -> backend).upload(contextA, 3);

        assertEquals(4, DatabaseUtils.queryNumEntries(db, "events"));
        assertEquals(Collections.singletonList(4), scheduledAttempts);
    }

    @Test
    public void aContextWithoutEventsSendsAndRecordsNothing() {
        // This extras value matches no stored context, so the load finds nothing.
        uploader(name -> backend).upload(new DeliveryContext("backend-a", new byte[]{9}), 1);

        assertTrue(sent.isEmpty());
        assertTrue(scheduledAttempts.isEmpty());
        assertEquals(4, DatabaseUtils.queryNumEntries(db, "events"));
    }

    @Test
    public void theCleanUpSectionDeletesEventsOlderThanTheConfiguredAge() {
        // This ReportCallback section runs the store's clean-up: 10,000 − 5,000 = 5,000, and only
        // a3 (1,000) is older, so one row is deleted.
        assertEquals(1, new ReportCallback(store).execute());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "events", "timestamp_ms < 5000"));
    }

    /** Builds the uploader the way the program's factory does. */
    private EventUploader uploader(BackendLookup backends) {
        Application app = RuntimeEnvironment.getApplication();
        // Records the attempt numbers the uploader schedules, in place of real scheduling.
        WorkScheduler scheduler = (context, attempt) -> scheduledAttempts.add(attempt);
        // Runs tasks on the calling thread, so upload has finished when it returns.
        Executor executor = Runnable::run;
        // Runs each critical section at once on the calling thread.
        SyncGuard guard = SyncGuard.Section::execute;
        // Each provider lambda supplies one of the fixed collaborators above.
        return (EventUploader) new EventUploaderFactory(() -> (Context) app, () -> backends,
                () -> (EventStore) store, () -> scheduler, () -> executor, () -> guard, () -> clock).get();
    }

    private long insertContext(String backendName, String extras) {
        ContentValues values = new ContentValues();
        values.put("backend_name", backendName);
        values.put("extras", extras);
        return db.insertOrThrow("delivery_contexts", null, values);
    }

    private long insertEvent(long contextId, String payload, long timestampMs) {
        ContentValues values = new ContentValues();
        values.put("context_id", contextId);
        values.put("transport_name", "t");
        values.put("timestamp_ms", timestampMs);
        values.put("uptime_ms", 1L);
        values.put("payload", payload.getBytes());
        return db.insertOrThrow("events", null, values);
    }
}
