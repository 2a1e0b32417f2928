package controlcenter.listeners;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.recording.ScreenRecorder;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

import java.io.File;

/**
 * Recorder callback bound to the output file. bytesRecorded counts up from 0 as the file grows.
 * The recording's time reaches the notification with Stop; a failed recording is reported and
 * the service goes back to idle.
 */
public class RecorderCallback implements ScreenRecorder.Callback {
    public final ControlService service;
    public final File file;
    public long bytesRecorded;

    public RecorderCallback(ControlService service, File file) {
        this.service = service;
        this.file = file;
        bytesRecorded = 0L;
    }

    @Override
    public void onStart() {
        service.recordingNotifier.showRecordingNotification(0L);
    }

    @Override
    public void onRecording(long presentationTimeUs) {
        bytesRecorded = file.length();
        service.recordingNotifier.showRecordingNotification(presentationTimeUs / 1000);
    }

    @Override
    public void onStop(Throwable error) {
        if (error == null) {
            return;
        }
        Log.e("aaaa", "Recording to " + file + " failed after " + bytesRecorded + " bytes", error);
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(service, R.string.recording_failed, Toast.LENGTH_LONG).show();
            service.stopRecording();
        });
    }
}
