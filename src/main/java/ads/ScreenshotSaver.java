/*
 * Each save runs on its own thread. run takes a fresh timestamped file from
 * app.dispatch.ScreenshotSaver and writes the bytes unchanged, so they must already be
 * PNG-encoded.
 */
package ads;

import android.util.Log;

import com.tools.controlcenterios.ScreenshotService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a screenshot's PNG bytes to the screenshots folder, off the service's thread.
 */
public final class ScreenshotSaver extends Thread {
    public final ScreenshotService service;
    public final byte[] png;

    public ScreenshotSaver(ScreenshotService service, byte[] png) {
        this.service = service;
        this.png = png;
    }

    @Override
    public void run() {
        File file = app.dispatch.ScreenshotSaver.newScreenshotFile(service);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        } catch (IOException e) {
            // A folder that mkdirs could not create also lands here, as FileNotFoundException; the
            // failure is only logged.
            Log.e("aaaa", "Screenshot not saved: " + file, e);
        }
    }
}
