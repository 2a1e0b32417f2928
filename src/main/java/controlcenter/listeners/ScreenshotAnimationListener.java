/*
 * Runs when the preview's scale-down animation ends. It closes the image reader and image, and
 * schedules the preview to be hidden 800 ms later on the current thread's looper. It then hands
 * the captured bitmap to ScreenshotSaver on a new thread. Start, cancel and repeat only check the
 * animator for null.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;

import com.tools.controlcenterios.controlservice.IOSTakeScreenShotActivity;

import kotlin.jvm.internal.Intrinsics;
import app.dispatch.ScreenshotSaver;

public final class ScreenshotAnimationListener implements Animator.AnimatorListener {

    public final ImageReader reader;
    public final Image image;
    public final IOSTakeScreenShotActivity activity;
    public final Bitmap bitmap;

    public ScreenshotAnimationListener(ImageReader imageReader, Image image, IOSTakeScreenShotActivity iOSTakeScreenShotActivity, Bitmap bitmap) {
        this.reader = imageReader;
        this.image = image;
        this.activity = iOSTakeScreenShotActivity;
        this.bitmap = bitmap;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");

        reader.close();
        image.close();

        // new Handler() binds to the looper of the thread running this callback, so the delayed
        // ScreenshotUiRunnable with action 1 runs on that thread.
        Handler handler = new Handler();
        IOSTakeScreenShotActivity iOSTakeScreenShotActivity = activity;
        handler.postDelayed(new ScreenshotUiRunnable(iOSTakeScreenShotActivity, 1), 800);

        // The activity's handler is assigned before the saver thread starts, so that thread sees
        // it set.
        activity.handler = new Handler();


        Intrinsics.checkNotNull(activity.handler);
        IOSTakeScreenShotActivity iOSTakeScreenShotActivity2 = activity;
        Bitmap bitmap = this.bitmap;
        ScreenshotSaver runnable = new ScreenshotSaver(iOSTakeScreenShotActivity2, bitmap);
        new Thread(runnable).start();

    }
}
