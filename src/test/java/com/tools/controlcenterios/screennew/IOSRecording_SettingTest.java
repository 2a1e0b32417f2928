/*
 * Exercises the recording settings screen against the encoders TestDevice registers. Spinners
 * offer what the encoders support, and choices are written to default shared preferences when the
 * screen is torn down. A size or frame rate beyond the encoder is stepped back with a toast, a
 * cached native ad refills the ad views on resume, and a toast asked for from a worker thread
 * shows on the main thread. Each test gets a fresh screen from openSettings, forgetTheAd clears
 * the static cached ad afterwards, and one test goes on through ControlService to start and stop a
 * recording.
 */
package com.tools.controlcenterios.screennew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ads2.LoadedNativeAd;
import app.recording.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class IOSRecording_SettingTest {
    private ActivityController<IOSRecording_Setting> controller;
    private IOSRecording_Setting settings;

    @Before
    public void openSettings() {
        // Encoders are registered before the screen is built so they are there when it lists
        // codecs.
        TestDevice.addEncoders();
        controller = Robolectric.buildActivity(IOSRecording_Setting.class).setup();
        settings = controller.get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void forgetTheAd() {
        AdCache.cachedAd = null;
    }

    @Test
    public void listsTheEncodersAndSavesEveryChoiceUnderItsEntryName() {
        assertEquals(TestDevice.AVC_ENCODER, settings.videoCodecSpinner.getSelectedItem());
        assertEquals("AVCProfileHigh-AVCLevel31", settings.avcProfileSpinner.getAdapter().getItem(1));
        assertEquals(TestDevice.AAC_ENCODER, settings.audioCodecSpinner.getSelectedItem());
        assertEquals("AACObjectMain", settings.aacProfileSpinner.getSelectedItem());

        settings.findViewById(R.id.countdown_lay).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With the countdown dialog shown, index 1 is picked; it is saved both as 1 and as "3
        // sec".
        settings.countdownSpinner.setSelectedPosition(1);
        settings.avcProfileSpinner.setSelectedPosition(1);
        settings.findViewById(R.id.linear_bottom_view).performClick();
        ShadowLooper.idleMainLooper();
        // Preferences are read only after destroy, so the choices must be written by then.
        controller.pause().stop().destroy();

        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(TestDevice.AVC_ENCODER, saved.getString("video_codec_string", null));
        assertEquals("AVCProfileHigh-AVCLevel31", saved.getString("avc_profile_string", null));
        // Resolution, sample rate and audio were not touched, so these are the values the screen
        // saves by default.
        assertEquals("640x360", saved.getString("resolution_string", null));
        assertEquals("3 sec", saved.getString("countdown_string", null));
        assertEquals(48000, saved.getInt("sample_rate_int", -1));
        assertEquals(1, saved.getInt("countdown", -1));
        assertEquals(false, saved.getBoolean("with_audio", true));
    }

    @Test
    public void theChosenOrientationDecidesTheRecordingsSize() throws InterruptedException {
        TestDevice.addMicrophone();
        ControlService service = Robolectric.buildService(ControlService.class).create().get();
        MediaProjection projection = ((MediaProjectionManager) RuntimeEnvironment.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(Activity.RESULT_OK, TestDevice.consent());
        String[] files = {"_720x1280.mp4", "_1280x720.mp4"};
        // Orientation 1 then 0, each with resolution index 2, must name the file _720x1280.mp4
        // then _1280x720.mp4.
        for (int orientation = 1; orientation >= 0; orientation--) {
            settings.orientationSpinner.setSelectedPosition(orientation);
            ShadowLooper.idleMainLooper();
            settings.resolutionSpinner.setSelectedPosition(2);
            ShadowLooper.idleMainLooper();
            // Tearing down writes the choices, which loadRecordSettings reads before the recording
            // starts.
            controller.pause().stop().destroy();
            service.loadRecordSettings();
            service.startRecording(projection);
            assertTrue(service.tempVideoFile.getName(), service.tempVideoFile.getName().endsWith(files[orientation]));
            ShadowLooper.idleMainLooper();
            // The recorder's thread is taken before stopping so the test can wait up to 30 s for
            // it to end.
            HandlerThread recorderThread = service.screenRecorder.handlerThread;
            service.stopRecording();
            recorderThread.join(30000);
            // A fresh screen is built for the next round, since this one was destroyed.
            openSettings();
        }
    }

    @Test
    public void aSizeOrFrameRateTheCodecCannotTakeStepsBack() {
        // Landscape 1920x1080 is beyond the encoder's 1280 pixels; 1280x720 is within.
        settings.orientationSpinner.setSelectedPosition(1);
        ShadowLooper.idleMainLooper();
        settings.resolutionSpinner.setSelectedPosition(3);
        ShadowLooper.idleMainLooper();
        // Resolution index 3 is refused and steps back to 1280x720, with a toast naming the
        // refused size.
        assertEquals("1280x720", settings.resolutionSpinner.getSelectedItem());
        assertEquals("Your device unsupported size 1920x1080 (1920x1080)", ShadowToast.getTextOfLatestToast());

        // Level 3.1 encodes 1280x720 at 30 frames a second, not at 60.
        settings.frameRateSpinner.setSelectedPosition(3);
        ShadowLooper.idleMainLooper();
        assertEquals("30", settings.frameRateSpinner.getSelectedItem());
    }

    @Test
    public void aNativeAdShownAgainFillsTheAdAreaWithItsOwnMedia() {
        AdCache.cachedAd = new LoadedNativeAd("native-unit");
        MediaView media = settings.findViewById(R.id.ad_media);
        media.setImageDrawable(new ColorDrawable(Color.RED)); // the media of an ad shown before
        // Pause and resume show the cached ad again; its headline is the unit string and the
        // earlier drawable must be gone.
        controller.pause().resume();
        assertEquals("native-unit", ((TextView) settings.findViewById(R.id.ad_headline)).getText().toString());
        assertNull(media.getMediaContent());
    }

    @Test
    public void aToastAskedForOnAWorkerThreadShowsOnTheMainThread() throws InterruptedException {
        Thread worker = new Thread(() -> settings.showToast("Your device unsupported bitrate %s", "Best"));
        worker.start();
        // Joining ensures the worker has asked for the toast before the main looper is idled to
        // show it; %s takes "Best".
        worker.join();
        ShadowLooper.idleMainLooper();
        assertEquals("Your device unsupported bitrate Best", ShadowToast.getTextOfLatestToast());
    }
}
