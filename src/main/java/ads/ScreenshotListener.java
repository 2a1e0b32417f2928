/*
 * Captures a single screenshot for ScreenshotService. The constructor sizes an ImageReader to the
 * display. Each frame that arrives is copied into a Bitmap, encoded as PNG and handed to a
 * ScreenshotSaver thread. A tone then plays and the service's media projection and virtual display
 * are released. lastBitmap is kept between frames and reused while its size still fits.
 */
package ads;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.ToneGenerator;
import android.media.projection.MediaProjection;
import android.view.Display;
import android.view.WindowManager;

import com.tools.controlcenterios.ScreenshotService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"WrongConstant"})
public final class ScreenshotListener implements ImageReader.OnImageAvailableListener {
    public final int height;
    public Bitmap lastBitmap;
    public final ImageReader reader;
    public final ScreenshotService service;
    public final int width;

    public ScreenshotListener(ScreenshotService service) {
        this.service = service;
        WindowManager wm = service.windowManager;
        Intrinsics.checkNotNull(wm);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        int i = point.x;
        int i2 = point.y;
        // Halve both sides until the capture holds at most 1048576 pixels
        while (i * i2 > 1048576) {
            i >>= 1;
            i2 >>= 1;
        }
        this.width = i;
        this.height = i2;
        // maxImages 2 lets one frame be held while the next one arrives.
        ImageReader newInstance = ImageReader.newInstance(this.width, this.height, PixelFormat.RGBA_8888, 2);
        Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(\n           …at.RGBA_8888, 2\n        )");
        this.reader = newInstance;
        // Frames are delivered on service.handler, so onImageAvailable runs on that handler's
        // thread.
        this.reader.setOnImageAvailableListener(this, this.service.handler);
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        Intrinsics.checkNotNullParameter(imageReader, "reader");
        // acquireLatestImage returns null when no frame is waiting, and in that case nothing
        // happens.
        Image acquireLatestImage = this.reader.acquireLatestImage();
        if (acquireLatestImage != null) {
            Image.Plane[] planes = acquireLatestImage.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            int width = this.width;
            // Row width in pixels including the row padding
            int i = ((rowStride - (pixelStride * width)) / pixelStride) + width;
            Bitmap bitmap = this.lastBitmap;
            boolean reusable = false;
            if (bitmap != null) {
                Intrinsics.checkNotNull(bitmap);
                if (bitmap.getWidth() == i) {
                    Bitmap bitmap2 = this.lastBitmap;
                    Intrinsics.checkNotNull(bitmap2);
                    reusable = bitmap2.getHeight() == this.height;
                }
            }
            if (!reusable) {
                Bitmap bitmap5 = this.lastBitmap;
                if (bitmap5 != null) {
                    Intrinsics.checkNotNull(bitmap5);
                    bitmap5.recycle();
                }
                this.lastBitmap = Bitmap.createBitmap(i, this.height, Bitmap.Config.ARGB_8888);
            }
            Bitmap bitmap3 = this.lastBitmap;
            Intrinsics.checkNotNull(bitmap3);
            bitmap3.copyPixelsFromBuffer(buffer);
            acquireLatestImage.close();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap bitmap4 = this.lastBitmap;
            Intrinsics.checkNotNull(bitmap4);
            // Cropping back to this.width drops the padding columns before encoding. The quality
            // value 100 has no effect on PNG, which is lossless.
            Bitmap toSave = Bitmap.createBitmap(bitmap4, 0, 0, this.width, this.height);
            toSave.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            ScreenshotService service = this.service;
            Objects.requireNonNull(service);
            // The PNG bytes are written on a separate thread. Because the projection is stopped
            // right after, one frame ends the capture.
            new ScreenshotSaver(service, bytes).start();
            service.toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK);
            MediaProjection mediaProjection = service.mediaProjection;
            if (mediaProjection != null) {
                Intrinsics.checkNotNull(mediaProjection);
                mediaProjection.stop();
                VirtualDisplay virtualDisplay = service.virtualDisplay;
                Intrinsics.checkNotNull(virtualDisplay);
                virtualDisplay.release();
                service.mediaProjection = null;
            }
        }
    }
}
