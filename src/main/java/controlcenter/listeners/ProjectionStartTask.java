/*
 * Turns a granted screen-capture result into a running capture for the screenshot activity. It
 * obtains a MediaProjection from the result code and data and sizes an ImageReader to the
 * display's real pixel size. A virtual display mirrors the screen into the reader's surface, and
 * the activity's image listener is attached to receive frames. The projection, reader and virtual
 * display are stored on the activity, where ScreenshotStopRunnable later releases the display and
 * projection.
 */
package controlcenter.listeners;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;

import ads.ErrorLogger;

import com.tools.controlcenterios.controlservice.IOSTakeScreenShotActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectionStartTask implements Runnable {

    public final IOSTakeScreenShotActivity activity;
    public final int resultCode;
    public final Intent data;

    public ProjectionStartTask(IOSTakeScreenShotActivity activity, int resultCode, Intent data) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void run() {
        IOSTakeScreenShotActivity screenshotActivity = activity;
        int resultCode = this.resultCode;
        Intent resultData = data;
        Intrinsics.checkNotNullParameter(screenshotActivity, "this$0");
        MediaProjectionManager mediaProjectionManager = screenshotActivity.projectionManager;
        Intrinsics.checkNotNull(mediaProjectionManager);
        Intrinsics.checkNotNull(resultData);
        // getMediaProjection returns null when the result code is not RESULT_OK; the null check
        // below then leaves the activity without a capture.
        screenshotActivity.mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, resultData);
        MediaProjection mediaProjection = screenshotActivity.mediaProjection;
        if (mediaProjection != null) {

            try {
                DisplayMetrics metrics = new DisplayMetrics();
                // getRealMetrics includes the system bar areas, so a 1080x2400 panel gives a
                // 1080x2400 reader rather than the smaller app window size.
                screenshotActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                // The reader must exist before createVirtualDisplay, because its surface is the
                // display's output. RGBA_8888 gives 4 bytes per pixel, which
                // ScreenshotImageListener copies into an ARGB_8888 bitmap, and up to 10 images can
                // be held at once.
                screenshotActivity.imageReader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 10);
                // VirtualDisplayクラスのキャプチャ設定
                // VirtualDisplay 仮想スクリーン　MediaProjection.createVirtualDisplay()で取得
                screenshotActivity.virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCaptureTest", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, screenshotActivity.imageReader.getSurface(), null, null);
                ImageReader imageReader = screenshotActivity.imageReader;
                Intrinsics.checkNotNull(imageReader);

                // 撮影した画像が利用可能(mediaProjection)→ onImageAvailableコールバック
                // 第二引数がnullなので呼び出し元スレッドのLooperで通知される
                imageReader.setOnImageAvailableListener(screenshotActivity.imageAvailableListener, null);

            } catch (Exception e) {
                ErrorLogger.logError(e, new StringBuilder("efwefr"), "aaaa");
            }
        }
    }

}
