/*
 * Runs one of two deferred endings for the screenshot activity, chosen by the action given at
 * construction. The release path tears down the capture in order. It detaches and releases the
 * virtual display, then stops the media projection and clears both fields. Last, it shows the
 * screenshot_ok toast and finishes the activity.
 */
package controlcenter.listeners;

import android.hardware.display.VirtualDisplay;
import android.util.Log;
import android.widget.Toast;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.IOSTakeScreenShotActivity;

import kotlin.jvm.internal.Intrinsics;

// action 0: アクティビティを終了 / それ以外: キャプチャを解放して完了を通知
public final class ScreenshotStopRunnable implements Runnable {

    public final IOSTakeScreenShotActivity activity;
    public final int action;

    public ScreenshotStopRunnable(IOSTakeScreenShotActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                IOSTakeScreenShotActivity finishingActivity = activity;

                Intrinsics.checkNotNullParameter(finishingActivity, "this$0");

                try {
                    // A failure in finish is only logged and not rethrown.
                    finishingActivity.finish();
                } catch (Exception e) {
                    Log.e("aaaa", Intrinsics.stringPlus("hhhh", e.getMessage()));
                }
                return;

            default:
                IOSTakeScreenShotActivity captureActivity = activity;
                Intrinsics.checkNotNullParameter(captureActivity, "this$0");

                if (captureActivity.virtualDisplay != null) {
                    // Detaching the surface first stops the display from drawing into the reader
                    // before it is released.
                    captureActivity.virtualDisplay.setSurface(null);
                    VirtualDisplay virtualDisplay = captureActivity.virtualDisplay;
                    Intrinsics.checkNotNull(virtualDisplay);
                    virtualDisplay.release();
                    // Nulling each field makes a second run skip the release and stop calls.
                    captureActivity.virtualDisplay = null;
                }
                if (captureActivity.mediaProjection != null) {
                    captureActivity.mediaProjection.stop();
                    captureActivity.mediaProjection = null;
                }
                Toast.makeText(captureActivity, captureActivity.getText(R.string.screenshot_ok), Toast.LENGTH_SHORT).show();
                captureActivity.finish();
                return;
        }
    }
}
