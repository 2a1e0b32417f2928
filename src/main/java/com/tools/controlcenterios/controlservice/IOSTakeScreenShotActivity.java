package com.tools.controlcenterios.controlservice;

import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.ScreenshotService;

import controlcenter.listeners.ProjectionStartTask;
import controlcenter.listeners.ScreenshotImageListener;
import controlcenter.listeners.ScreenshotUiRunnable;

/**
 * Takes a screenshot: it asks for the capture consent and, once given, captures the screen
 * (ProjectionStartTask), shows the shot shrinking over the screen and saves it as a PNG. The
 * capture runs inside ScreenshotService, a foreground service of type mediaProjection, which this
 * screen keeps running while it is open. It is translucent, so the screen below is what is shot.
 */
public class IOSTakeScreenShotActivity extends AppCompatActivity {
    /** The request code of the capture consent. */
    public static int captureRequestCode = 1;

    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public ImageReader imageReader;
    public VirtualDisplay virtualDisplay;
    public ImageReader.OnImageAvailableListener imageAvailableListener;
    public ImageView previewImage;
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_screenshot_ru);
        previewImage = findViewById(R.id.img_preview);
        handler = new Handler(Looper.getMainLooper());
        imageAvailableListener = new ScreenshotImageListener(this);
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        ContextCompat.startForegroundService(this, new Intent(this, ScreenshotService.class));
        startActivityForResult(projectionManager.createScreenCaptureIntent(), captureRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != captureRequestCode) {
            return;
        }
        // The consent screen has to be gone before the capture, or it would be in the shot.
        if (resultCode == RESULT_OK) {
            handler.post(new ProjectionStartTask(this, resultCode, data));
        } else {
            handler.post(new ScreenshotUiRunnable(this, 0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(this, ScreenshotService.class));
    }
}
