/*
 * Robolectric tests of the screen-recording start flow, run against one ControlService that the
 * test creates and binds itself, so the test can inspect the recorder, files and preferences that
 * the activity drives. consentToCapture is the shared first step: it launches the activity and
 * answers its screen-capture request with an OK result. The main test picks a countdown in the
 * settings screen, runs the countdown service by hand, waits in real time for bytes to be
 * recorded, then stops by broadcast and checks the saved video. The other tests cover the
 * countdown broadcast count, which request the activity makes first, and the fallback to settings.
 */
package com.tools.controlcenterios.screennew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;

import com.tools.controlcenterios.controlservice.ControlService;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import app.recording.CountDownService;
import app.recording.TestDevice;
import controlcenter.listeners.RecorderCallback;

@RunWith(RobolectricTestRunner.class)
public class IOSStartRecordingActivityTest {
    private Application app;
    private ControlService service;

    @Before
    public void bindTheControlService() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(ControlService.class).create().get();
        // The shadow answers bindService for this component with the binder from this same
        // service's onBind, so the activity drives the instance the tests later read fields from.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlService.class), service.onBind(new Intent()));
        // As on a phone, unbinding a running service does not disconnect it.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // These grants apply to every test; the Android 13 test denies the two storage permissions
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    private IOSStartRecordingActivity consentToCapture() {
        // setup() runs the lifecycle up to resume, and idling the looper lets posted work run,
        // after which the activity has started the capture consent screen for a result;
        // receiveResult hands back RESULT_OK with the data from TestDevice.consent().
        IOSStartRecordingActivity activity = Robolectric.buildActivity(IOSStartRecordingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent consentScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consentScreen, Activity.RESULT_OK, TestDevice.consent());
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void recordsAfterTheCountdownIntoMyVideoUntilStop() throws Exception {
        // An encoder and a microphone are added so that this run can record with audio.
        TestDevice.addEncoders();
        TestDevice.addMicrophone();
        ActivityController<IOSRecording_Setting> settings = Robolectric.buildActivity(IOSRecording_Setting.class).setup();
        ShadowLooper.idleMainLooper();
        // Spinner position 1 is the choice that reaches the CountDownService intent as "3 sec", as
        // the assertion below checks.
        settings.get().countdownSpinner.setSelectedPosition(1);
        ShadowLooper.idleMainLooper();
        settings.pause().stop().destroy();

        IOSStartRecordingActivity activity = consentToCapture();
        Intent countdown = shadowOf(app).getAllStartedServices().stream()
                .filter(started -> CountDownService.class.getName().equals(started.getComponent().getClassName())).findFirst().get();
        assertEquals("3 sec", countdown.getStringExtra("count_down_time"));
        // The shadow only records started services, so the test builds CountDownService from the
        // recorded intent and delivers the start command itself; four looper seconds cover the
        // three-second countdown.
        Robolectric.buildService(CountDownService.class, countdown).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());

        RecorderCallback recording = (RecorderCallback) service.screenRecorder.callback;
        HandlerThread recorderThread = service.screenRecorder.handlerThread;
        // Recording runs on real threads, so this polls real time, up to 600 waits of 50 ms (30
        // s), until bytes appear.
        for (int wait = 0; wait < 600 && recording.bytesRecorded == 0; wait++) {
            Thread.sleep(50);
        }
        assertTrue(recording.bytesRecorded > 0);
        assertTrue(service.tempVideoFile.getPath().contains("/My Temp/Rec-"));
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Stop", shown.actions[0].title.toString());
        // Refreshed every second, the notification alerts only once.
        assertTrue((shown.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);

        // setPackage limits the stop broadcast to this app; joining the recorder thread lets the
        // file be finished before the one-second idle runs the work posted after it.
        app.sendBroadcast(new Intent("com.notification.ios13.action.STOP").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        recorderThread.join(30000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        File video = service.outputVideoFile;
        assertEquals("My Video", video.getParentFile().getName());
        // The final file must hold at least the bytes the callback counted, and the temporary file
        // must be gone.
        assertTrue(video.getName().endsWith(".mp4") && video.length() >= recording.bytesRecorded);
        assertFalse(service.tempVideoFile.exists());
        assertTrue(service.recordPrefs.getBoolean("star_recording", false));
        assertEquals("Video Save path :" + video.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCountdownEndsOnce() {
        CountDownService countdown = Robolectric.buildService(CountDownService.class).create().get();
        // onStartCommand is called directly, with no looper work run before the clock is moved.
        countdown.onStartCommand(new Intent(app, CountDownService.class).putExtra("count_down_time", "3 sec"), 0, 1);
        // As on a phone, the first tick comes a little after the start, so the last one has under a second left.
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        // Five seconds is more than the three-second countdown, so a repeated end broadcast would
        // show up as a count above 1.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> "com.ioscontrol.centerpanel.action.SECOND_TIME_CALL".equals(sent.getAction())).count());
    }

    /** From Android 13 the legacy storage permissions are always denied; only the microphone is asked for. */
    @Test
    public void fromAndroid13TheConsentScreenNeedsOnlyTheMicrophone() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        IOSStartRecordingActivity activity = Robolectric.buildActivity(IOSStartRecordingActivity.class).setup().get();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The first request for a result must target the capture consent screen's component, not a
        // permission screen.
        assertEquals(activity.projectionManager.createScreenCaptureIntent().getComponent(), asked.getComponent());
    }

    @Test
    public void withoutACodecChosenOpensTheSettingsScreen() {
        // Unlike the main test, no encoders are added and no settings are chosen, so after consent
        // the app opens the settings screen and shows this toast.
        consentToCapture();

        assertEquals(IOSRecording_Setting.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Please open Record setup activity and set parameter", ShadowToast.getTextOfLatestToast());
    }
}
