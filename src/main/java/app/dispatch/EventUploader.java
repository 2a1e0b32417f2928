/*
 * Sends the stored events of one delivery context to that context's backend and records the
 * outcome. upload loads the events under the SyncGuard through a CompositeCallback, then builds
 * one batch request from their events and the context's extras and sends it. The response is
 * recorded under the guard again through UploadResultRecorder. The send itself runs outside
 * runCritical, between the two guarded store steps.
 */
package app.dispatch;

import android.content.Context;

import backend.Backend;
import backend.BackendLookup;
import backend.BatchRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import event.DeliveryContext;
import event.Event;
import logging.DebugLog;
import store.EventStore;
import store.StoredEvent;
import sync.SyncGuard;
import timing.Clock;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class EventUploader {
    public final Context context;
    public final BackendLookup backendRegistry;
    public final EventStore eventStore;
    public final WorkScheduler scheduler;
    public final Executor executor;
    public final SyncGuard guard;
    public final Clock clock;

    /**
     * attemptNumber is only passed on to the recorder. An empty load returns before any send or
     * record, so nothing is written for a context with no pending events.
     */
    public void upload(DeliveryContext deliveryContext, int attemptNumber)  {
        Backend backend = backendRegistry.get(deliveryContext.getBackendName());
        Iterable<StoredEvent> events = (Iterable<StoredEvent>) guard.runCritical(new CompositeCallback(this, deliveryContext));
        if (!events.iterator().hasNext()) {
            return;
        }
        BackendResponse response;
        // The backend is looked up before loading. Without one, nothing is sent and the
        // BackendResponse.fatalError() value is recorded in place of a send result.
        if (backend == null) {
            DebugLog.log("Uploader", "Unknown backend for %s, deleting event batch for it...", deliveryContext);
            response = BackendResponse.fatalError();
        } else {
            ArrayList<Event> eventSources = new ArrayList<>();
            for (StoredEvent event : events) {
                Event dataEvent =  event.getEvent();
                eventSources.add(dataEvent);
            }

            byte[] payload = deliveryContext.getExtras();
            BatchRequest eventSource = new BatchRequest(eventSources, payload, null);
            response = backend.send(eventSource);
        }
        // Receives the same events iterable that was loaded above, so the recorder works on the
        // batch that was sent, or on the batch dropped when no backend was found.
        guard.runCritical(new UploadResultRecorder(this, response, events,deliveryContext,attemptNumber));
    }

    public EventUploader(Context context, BackendLookup backendRegistry, EventStore eventStore,
                         WorkScheduler scheduler, Executor executor, SyncGuard guard,
                         Clock clock) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
    }

}
