/*
 * Starts the screen recorder's worker thread and hands it the start message: it creates a
 * HandlerThread, binds a RecorderHandler to that thread's looper, and then sends MSG_START. The
 * recorder's handlerThread field serves as the started flag, so a second run logs and then throws
 * IllegalStateException.
 */
package controlcenter.listeners;

import android.os.HandlerThread;

import com.tools.controlcenterios.controlservice.ControlService;

import app.recording.ScreenRecorder;

public class StartRecorderRunnable implements Runnable {
    public final ControlService service;

    public StartRecorderRunnable(ControlService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The recorder may only be started once
        if (service.screenRecorder.handlerThread != null) {
            android.util.Log.e("aaaa", "dzdsssssssdd");
            throw new IllegalStateException();
        } else {
            // The thread must be started before getLooper is called; getLooper then waits until
            // the looper exists, so the handler is bound to a live looper.
            service.screenRecorder.handlerThread = new HandlerThread("ScreenRecorder");
            service.screenRecorder.handlerThread.start();
            service.screenRecorder.handler = service.screenRecorder.new RecorderHandler(service.screenRecorder.handlerThread.getLooper());
            // MSG_START is handled on the recorder thread, not on the caller's thread.
            service.screenRecorder.handler.sendEmptyMessage(ScreenRecorder.MSG_START);
        }
    }
}
