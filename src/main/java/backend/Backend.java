package backend;

import com.google.android.datatransport.runtime.backends.BackendResponse;

/** A destination that takes batches of events. */
public interface Backend {
    BackendResponse send(BatchRequest request);
}
