/*
 * Robolectric tests for three kinds of ReportCallback, chosen by the constructor argument. With a
 * ReportSender, a successful result deletes that session's files in every report folder. With a
 * HandlerRegistry, a handler is kept pending until the registry has a source, and after that it is
 * passed to the source. With a native-component or interop holder, the value from onComplete is
 * stored in that holder.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import connector.ServiceConnector;
import crash.QueuedReport;
import crash.ReportSender;
import crash.files.FileConstants;
import handlers.EventHandler;
import interop.InteropHolder;
import nativecrash.NativeComponent;
import nativecrash.NativeComponentHolder;
import registry.HandlerRegistry;
import tasks.PendingResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportCallbackTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aSentReportDeletesItsSessionFilesInEveryReportFolder() throws IOException {
        FileConstants files = new FileConstants(folder.getRoot());
        // Files of session s1 in each of the three report folders, named with the session id as
        // prefix.
        File[] sessionFiles = {
                newFile(files.reportsDir, "s1_report"),
                newFile(files.priorityReportsDir, "s1_report"),
                newFile(files.nativeReportsDir, "s1_minidump")};
        // A file of another session, which deleting s1 must not touch.
        File otherSession = newFile(files.reportsDir, "s2_report");
        ReportCallback callback = new ReportCallback(new ReportSender(files));

        // A failed result returns false and leaves the files in place.
        assertEquals(false, callback.handleReport(result(false, null)));
        assertTrue(sessionFiles[0].exists());

        // A success carrying the queued report of s1 returns true and deletes every s1 file.
        assertEquals(true, callback.handleReport(result(true, new QueuedReport("s1"))));
        for (File file : sessionFiles) {
            assertFalse(file.getPath(), file.exists());
        }
        assertTrue(otherSession.exists());
    }

    @Test
    public void handlersRegisteredBeforeTheRealSourceAreAlsoKeptPending() {
        HandlerRegistry registry = new HandlerRegistry();
        EventHandler early = new EventHandler() { };
        // With no source set yet, the handler is added to the pending list.
        new ReportCallback(registry).register(early);
        assertEquals(Collections.singletonList(early), registry.pendingHandlers);

        List<EventHandler> registered = new ArrayList<>();
        registry.source = registered::add;
        EventHandler late = new EventHandler() { };
        new ReportCallback(registry).register(late);
        assertEquals(Collections.singletonList(late), registered);
        // Registering through the source does not replay or remove the handler that was pending
        // earlier.
        assertEquals(Collections.singletonList(early), registry.pendingHandlers);
    }

    @Test
    public void anArrivedValueFillsTheHolderOfTheCallbacksKind() {
        NativeComponent component = new NativeComponent() { };
        NativeComponentHolder nativeHolder = new NativeComponentHolder();
        new ReportCallback(nativeHolder).onComplete(() -> component);
        assertSame(component, nativeHolder.component.get());

        ServiceConnector connector = new ServiceConnector() { };
        InteropHolder interopHolder = new InteropHolder();
        new ReportCallback(interopHolder).onComplete(() -> connector);
        assertSame(connector, interopHolder.reference.get());
    }

    private static File newFile(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        assertTrue(file.createNewFile());
        return file;
    }

    /**
     * Builds a result; a failed one carries an IOException, and a successful one carries the
     * report.
     */
    private static PendingResult result(boolean successful, QueuedReport report) {
        return new PendingResult() {
            @Override
            public boolean isSuccessful() {
                return successful;
            }

            @Override
            public Object getResult() {
                return report;
            }

            @Override
            public Exception getException() {
                return successful ? null : new IOException("not enqueued");
            }
        };
    }
}
