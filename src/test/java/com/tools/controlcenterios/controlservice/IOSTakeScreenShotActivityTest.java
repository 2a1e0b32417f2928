/*
 * Drives the screenshot activity under Robolectric, from projection consent to a saved PNG.
 * Building the activity starts ScreenshotService and asks for consent. A granted result with
 * TestDevice.consent() data lets the activity create its virtual display, and a frame drawn into
 * that display's surface shows a preview. The shot is then written under external storage before
 * the activity finishes and drops its projection. A refused consent must end the activity with no
 * projection, and OneFrameImageReader, registered through @Config, applies to both tests.
 */
package com.tools.controlcenterios.controlservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.compat.Compatibility;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.Image;
import android.media.ImageReader;
import android.os.Environment;
import android.view.Surface;
import android.view.View;

import com.tools.controlcenterios.ScreenshotService;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.shadows.ShadowToast;

import app.recording.TestDevice;

/**
 * NATIVE graphics make Canvas drawing and BitmapFactory decoding produce real pixels, which the
 * colour checks on the saved PNG depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = IOSTakeScreenShotActivityTest.OneFrameImageReader.class)
public class IOSTakeScreenShotActivityTest {
    /**
     * Robolectric's native image queue hands out its last frame again and again, so the reader's
     * "latest image" loop would never end; here, as on a phone, one drawn frame is one image.
     */
    @Implements(value = ImageReader.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class OneFrameImageReader extends ShadowNativeImageReader {
        /**
         * Only this no-throw acquire is replaced; with native calls on by default the reader's
         * other paths still run natively.
         */
        @Implementation
        protected Image acquireNextImageNoThrowISE() {
            return null;
        }
    }

    @Test
    public void capturesPreviewsAndSavesTheScreenAsPng() throws Exception {
        // This app targets Android 11, so its projection needs no stop callback (change 269849258).
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.emptySet(), Collections.singleton(269849258L)));
        try {
            takeScreenshot();
        } finally {
            Compatibility.clearOverrides();
        }
    }

    private void takeScreenshot() throws Exception {
        IOSTakeScreenShotActivity activity = Robolectric.buildActivity(IOSTakeScreenShotActivity.class).setup().get();
        // setup() runs create, start and resume, and by then the activity has already started the
        // service checked here.
        assertEquals(ScreenshotService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        Intent consentScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consentScreen, Activity.RESULT_OK, TestDevice.consent());
        // Idling delivers the work posted by the consent result, so virtualDisplay exists before
        // its surface is read.
        ShadowLooper.idleMainLooper();
        // The display draws the screen, a black square on white, into the virtual display.
        Surface display = activity.virtualDisplay.getSurface();
        Canvas screen = display.lockHardwareCanvas();
        screen.drawColor(Color.WHITE);
        // A default Paint fills black, so pixels inside 0..100 are black and those beyond stay
        // white; (10,10) and (150,150) are checked against this below.
        screen.drawRect(0, 0, 100, 100, new Paint());
        display.unlockCanvasAndPost(screen);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.previewImage.getVisibility());

        File folder = new File(Environment.getExternalStorageDirectory(), "ControlCenter/My Screenshot");
        // The shot shrinks, then a thread saves it and the screen closes.
        for (int wait = 0; wait < 600 && !activity.isFinishing(); wait++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        File[] shots = folder.listFiles();
        assertEquals(1, shots.length);
        byte[] bytes = Files.readAllBytes(shots[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(Color.BLACK, png.getPixel(10, 10));
        assertEquals(Color.WHITE, png.getPixel(150, 150));
        assertEquals("Screenshot saved", ShadowToast.getTextOfLatestToast());
        assertNull(activity.mediaProjection);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedConsentClosesTheScreen() {
        IOSTakeScreenShotActivity activity = Robolectric.buildActivity(IOSTakeScreenShotActivity.class).setup().get();
        Intent consentScreen = shadowOf(activity).getNextStartedActivityForResult().intent;

        shadowOf(activity).receiveResult(consentScreen, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();

        assertNull(activity.mediaProjection);
        assertTrue(activity.isFinishing());
    }
}
