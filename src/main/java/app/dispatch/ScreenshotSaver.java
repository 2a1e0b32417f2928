package app.dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.IOSTakeScreenShotActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import controlcenter.listeners.ScreenshotStopRunnable;

/**
 * Saves a screenshot as a PNG in the screenshots folder, then hands on to ScreenshotStopRunnable
 * on the activity's handler: it releases the capture and announces the shot, or, when the file
 * could not be written, just closes the screen.
 */
public final class ScreenshotSaver implements Runnable {
    public final IOSTakeScreenShotActivity activity;
    public final Bitmap bitmap;

    public ScreenshotSaver(IOSTakeScreenShotActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    /** A new file for a screenshot: <folder_name>/My Screenshot/Screenshot_dd-MM-yyyy_HH-mm-ss.png. */
    public static File newScreenshotFile(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.folder_name) + "/My Screenshot");
        folder.mkdirs();
        return new File(folder, "Screenshot_" + new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.US).format(new Date()) + ".png");
    }

    @Override
    public void run() {
        File file = newScreenshotFile(activity);
        int action = 1;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("aaaa", "Screenshot not saved: " + file, e);
            action = 0;
        }
        activity.handler.post(new ScreenshotStopRunnable(activity, action));
    }
}
