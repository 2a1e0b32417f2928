package app.dispatch;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import event.DeliveryContext;
import store.StoredEvent;
import sync.SyncGuard;

/**
 * Records what became of an uploaded batch. After a transient error the events stay queued and
 * another attempt is scheduled; any other response is final, so the events leave the store.
 */
final class UploadResultRecorder implements SyncGuard.Section {
    private final EventUploader uploader;
    private final BackendResponse response;
    private final Iterable<StoredEvent> events;
    private final DeliveryContext context;
    private final int attemptNumber;

    UploadResultRecorder(EventUploader uploader, BackendResponse response, Iterable<StoredEvent> events,
                         DeliveryContext context, int attemptNumber) {
        this.uploader = uploader;
        this.response = response;
        this.events = events;
        this.context = context;
        this.attemptNumber = attemptNumber;
    }

    @Override
    public Object execute() {
        if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
            uploader.scheduler.schedule(context, attemptNumber + 1);
        } else {
            uploader.eventStore.removeEvents(events);
        }
        return null;
    }
}
