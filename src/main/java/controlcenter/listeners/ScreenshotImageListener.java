/*
 * Converts a captured frame into a bitmap and animates it as a preview. It copies the frame's
 * first pixel plane into a bitmap wide enough to take each padded row and crops it to the image's
 * crop rectangle. It shows the result in the activity's preview view and scales it to 60% over 200
 * ms, and ScreenshotAnimationListener takes over when that animation ends. The reader is closed
 * after one frame, so later frames are not delivered.
 */
package controlcenter.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import ads.ErrorLogger;

import com.tools.controlcenterios.controlservice.IOSTakeScreenShotActivity;

import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

// Screenshot
public final class ScreenshotImageListener implements ImageReader.OnImageAvailableListener {

    public final IOSTakeScreenShotActivity activity;

    public ScreenshotImageListener(IOSTakeScreenShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        IOSTakeScreenShotActivity screenshotActivity = activity;
        Intrinsics.checkNotNullParameter(screenshotActivity, "this$0");
        // スクリーンショットPreviewアニメーション部
        try {
            // acquireLatestImage drops older queued frames and returns null when none is ready; a
            // null or plane-less image is closed and skipped.
            Image image = imageReader.acquireLatestImage();
            if (image == null || image.getPlanes().length <= 0) {
                if (image != null) image.close();
            } else {

                Image.Plane plane = image.getPlanes()[0];
                int pixelStride = plane.getPixelStride();
                int rowStride = plane.getRowStride();
                // Rows may carry padding, and width here is that padding in pixels: with width
                // 1080, pixelStride 4 and rowStride 4352, (4352 - 4320) / 4 = 8, giving a
                // 1088-pixel bitmap that matches the buffer's row size for copyPixelsFromBuffer.
                int width = (rowStride - (pixelStride * image.getWidth())) / pixelStride;
                Bitmap createBitmap = Bitmap.createBitmap(image.getWidth() + width, image.getHeight(), Bitmap.Config.ARGB_8888);
                ByteBuffer buffer = plane.getBuffer();
                createBitmap.copyPixelsFromBuffer(buffer);
                Rect cropRect = image.getCropRect();
                // Cropping to the crop rectangle drops the padding columns again, back to 1080
                // wide in the example.
                Bitmap bitmap = Bitmap.createBitmap(createBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());// 撮れた画像のうち、枠の位置サイズ切り取った画像(preview)
                ImageView imageView = screenshotActivity.previewImage;
                Intrinsics.checkNotNull(imageView);
                imageView.setVisibility(View.VISIBLE);
                ImageView imageView2 = screenshotActivity.previewImage;
                Intrinsics.checkNotNull(imageView2);
                imageView2.setImageBitmap(bitmap);// 切り取った画像セット


                ObjectAnimator scaleDown1 =
                        ObjectAnimator.ofFloat(screenshotActivity.previewImage, "scaleX", 0.6F);//これから6割に縮小していく
                ObjectAnimator scaleDown2 =
                        ObjectAnimator.ofFloat(screenshotActivity.previewImage, "scaleY", 0.6F);
                scaleDown1.setDuration(200);
                scaleDown2.setDuration(200);

                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.addListener(new ScreenshotAnimationListener(imageReader, image, screenshotActivity, bitmap));//アニメーション終了後にreaderとimageを閉じて保存処理を開始
                scaleDown.play(scaleDown1).with(scaleDown2);//二つを一緒に
                scaleDown.start();

                image.close();
            }
            // Closing the reader on both branches ends delivery after this one frame.
            imageReader.close();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("cccc"), "aaaa");
        } catch (Throwable th) {
            // Errors such as an OutOfMemoryError from createBitmap land here: the reader is closed
            // and the error rethrown.
            Log.e("aaaa", Intrinsics.stringPlus("ccc", th.getMessage()));

            if (imageReader != null) {
                imageReader.close();
            }
            throw th;
        }
    }
}
