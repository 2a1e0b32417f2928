/*
 * Robolectric test that records the screen and microphone into an MP4 file with ScreenRecorder on
 * fake encoders, a fake microphone and a granted projection from TestDevice. The test builds the
 * recorder's handler thread itself and sends MSG_START. It waits until at least 0.2 s has been
 * recorded, then revokes the capture and waits for the thread to end. Finally it checks that start
 * was reported, no stop error occurred and the file is not empty.
 */
package app.recording;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.HandlerThread;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecorderTest {
    /**
     * Volatile, because the callbacks write these fields from the handler thread while the test
     * thread reads them.
     */
    private volatile boolean started;
    private volatile long recordedUs;
    /**
     * Starts as an error, so the null check passes only if onStop ran and reported no error.
     */
    private volatile Throwable stopError = new AssertionError("not stopped");

    @Test
    public void recordsTheMicrophoneWithTheScreenUntilTheCaptureIsRevoked() throws Exception {
        TestDevice.addEncoders();
        TestDevice.addMicrophone();
        Context app = RuntimeEnvironment.getApplication();
        MediaProjectionManager manager = (MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        MediaProjection projection = manager.getMediaProjection(Activity.RESULT_OK, TestDevice.consent());
        File file = new File(app.getFilesDir(), "Rec.mp4");
        ScreenRecorder recorder = new ScreenRecorder(
                new VideoEncodeConfig(720, 1280, 5000000, 30, 5, TestDevice.AVC_ENCODER, "video/avc", null),
                new AudioEncodeConfig(TestDevice.AAC_ENCODER, "audio/mp4a-latm", 128000, 44100, 1, MediaCodecInfo.CodecProfileLevel.AACObjectLC),
                1, projection, file.getPath());
        recorder.callback = new ScreenRecorder.Callback() {
            @Override
            public void onStart() {
                started = true;
            }

            @Override
            public void onRecording(long presentationTimeUs) {
                recordedUs = presentationTimeUs;
            }

            @Override
            public void onStop(Throwable error) {
                stopError = error;
            }
        };
        recorder.handlerThread = new HandlerThread("ScreenRecorder");
        recorder.handlerThread.start();
        recorder.handler = recorder.new RecorderHandler(recorder.handlerThread.getLooper());
        recorder.handler.sendEmptyMessage(ScreenRecorder.MSG_START);
        // Polls every 50 ms for at most 600 rounds, about 30 s, until 200,000 µs of recording have
        // been reported.
        for (int wait = 0; wait < 600 && recordedUs < 200000; wait++) {
            Thread.sleep(50);
        }

        TestDevice.revokeCapture();
        // Waits at most 30 s for the handler thread to end after the capture is revoked.
        recorder.handlerThread.join(30000);

        assertTrue(started);
        assertTrue(recordedUs >= 200000);
        assertNull(stopError);
        assertTrue(file.length() > 0);
    }
}
