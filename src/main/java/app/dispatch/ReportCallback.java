/*
 * Groups seven small callbacks behind one class with a single target: a feedback reply, a splash
 * request error, a crash-report enqueue result, crash handler registration, handing a native
 * component or a service connector to its holder, and store clean-up. Each constructor records the
 * target and a kind, and each method casts target to the type it needs. Only onComplete looks at
 * kind.
 */
package app.dispatch;

import android.util.Log;
import android.widget.Toast;

import com.tools.controlcenterios.FeedBackActivity;
import com.tools.controlcenterios.SpleshActivity;

import connector.ServiceConnector;
import crash.QueuedReport;
import crash.ReportSender;
import crash.files.FileConstants;
import crash.files.SessionFileFilter;
import deferred.LazyValue;
import deferred.ValueProvider;
import handlers.EventHandler;
import handlers.HandlerSource;
import handlers.PendingHandlerSource;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import interop.InteropHolder;
import nativecrash.NativeComponent;
import nativecrash.NativeComponentHolder;
import registry.HandlerRegistry;
import store.EventStore;
import sync.SyncGuard;
import tasks.PendingResult;
import tasks.ResultHandler;

import java.io.File;
import java.util.List;

public final class ReportCallback implements SyncGuard.Section, HandlerSource, LazyValue.Handler, ResultHandler, Response.Listener<String>, Response.ErrorListener {

    public final int kind;
    public final Object target;

    /**
     * The reply body is ignored; any successful reply shows the toast and closes the feedback
     * screen.
     */
    @Override
    public void onResponse(String response) {
        FeedBackActivity activity = (FeedBackActivity) target;
        Toast.makeText(activity, "Successfully Send Your Feedback", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * The result is a Boolean. On success, every file of that session in the reports, priority and
     * native directories is deleted. The delete results are not checked, so true is returned even
     * if a file remains. On failure, a warning is logged and false is returned with the files left
     * in place.
     */
    @Override
    public Object handleReport(PendingResult task) {
        ReportSender reportManager = (ReportSender) target;
        boolean success = false;

        if (task.isSuccessful()) {
            QueuedReport crashReport = (QueuedReport) task.getResult();
            String message = "Crashlytics report successfully enqueued to DataTransport: " + crashReport.getSessionId();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }

            FileConstants store = reportManager.fileStore;
            SessionFileFilter filter = new SessionFileFilter(crashReport.getSessionId());
            List<File> sessions = FileConstants.combine(
                    FileConstants.listFiles(store.reportsDir, filter),
                    FileConstants.listFiles(store.priorityReportsDir, filter),
                    FileConstants.listFiles(store.nativeReportsDir, filter));

            for (File file : sessions) {
                file.delete();
            }
            success = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        }
        return success;
    }

    /**
     * After a failed request the splash still moves on through loadAdThenNavigate, with whatever
     * ids AppConfig already holds.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        SpleshActivity activity = (SpleshActivity) target;
        Log.e("aaaaa", "VolleyError: " + error.getMessage());
        activity.loadAdThenNavigate();
    }

    @Override
    public void register(EventHandler crashHandler) {
        HandlerRegistry listenerRegistration = (HandlerRegistry) target;
        synchronized (listenerRegistration) {
            // Handlers registered before the real source exists are kept for later
            if (listenerRegistration.source instanceof PendingHandlerSource) {
                listenerRegistration.pendingHandlers.add(crashHandler);
            }
            listenerRegistration.source.register(crashHandler);
        }
    }

    @Override
    public void onComplete(ValueProvider task) {
        switch (kind) {
            case 3:
                NativeComponentHolder nativeComponent = (NativeComponentHolder) target;
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                nativeComponent.component.set((NativeComponent) task.get());
                return;
            default:
                ((InteropHolder) target).reference.set((ServiceConnector) task.get());
                return;
        }
    }

    @Override
    public Object execute() {
        return ((EventStore) target).cleanUp();
    }

    public ReportCallback(FeedBackActivity target) {
        this.kind = 6;
        this.target = target;
    }

    public ReportCallback(SpleshActivity target) {
        this.kind = 7;
        this.target = target;
    }

    public ReportCallback(InteropHolder target) {
        this.kind = 5;
        this.target = target;
    }

    public ReportCallback(EventStore target) {
        this.kind = 0;
        this.target = target;
    }

    public ReportCallback(HandlerRegistry target) {
        this.kind = 2;
        this.target = target;
    }

    public ReportCallback(NativeComponentHolder target) {
        this.kind = 3;
        this.target = target;
    }

    public ReportCallback(ReportSender target) {
        this.kind = 4;
        this.target = target;
    }
}
