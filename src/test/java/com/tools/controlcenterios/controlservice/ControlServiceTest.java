/*
 * Robolectric tests of the control-centre overlay service, driven through touches on its
 * window-manager views. One builder, held in a field, creates the service and sends start commands
 * after writing the chosen handle side. Helpers tap, hold, and drag the handle to open the panel,
 * and the tests assert on the service's public views and flags, on system settings and on started
 * activities. The topics are handle placement, panel opening and closing, the toggles, the sliders
 * and their expanded panels, the music area, the app tiles, restarting after destroy or task
 * removal, and stopping a screen recording on destroy. Most helpers rely on the service field
 * being set by start first.
 */
package com.tools.controlcenterios.controlservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.projection.MediaProjectionManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.tools.controlcenterios.MainActivity;
import com.tools.controlcenterios.R;
import com.tools.controlcenterios.cheak.LockRestarterBroadcastReceiver;
import com.tools.controlcenterios.controlsettings.IOSMusicAppChoosenActivity;
import com.tools.controlcenterios.screennew.IOSRecording_Setting;
import com.tools.controlcenterios.screennew.IOSStartRecordingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.controlcenter.overlay.ControlOverlay;
import app.controlcenter.overlay.PreferenceStore;
import app.dorrorix.AppItem;
import app.recording.TestDevice;
import controlcenter.listeners.RecorderCallback;

@RunWith(RobolectricTestRunner.class)
public class ControlServiceTest {
    /**
     * Name of the preferences file that holds the vibration, music-app, turn-on and other defaults
     * the service reads.
     */
    private static final String DEFAULTS = "com.ulsan.androidtools.colorfulphonecall.defaultvalues";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built once and reused, so a second start sends another command to the same service instance;
     * a test sets it to null to get a fresh service.
     */
    private ServiceController<ControlService> controller;
    private ControlService service;

    /**
     * The side is written before the command is sent, so each start rereads it. The looper is
     * idled so work the service queued runs. The returned service is also kept in the field that
     * hold and openPanel use.
     */
    private ControlService start(String side) {
        app.getSharedPreferences("var_" + app.getPackageName(), Context.MODE_PRIVATE).edit().putString("control_side", side).commit();
        if (controller == null) {
            controller = Robolectric.buildService(ControlService.class, new Intent()).create();
        }
        controller.startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return service = controller.get();
    }

    private List<View> windows() {
        // Every view the service has added to the window manager, in the order it was added; used
        // to check whether the handle or the panel is showing.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * One single-pointer event whose down time and event time are both now.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
        // A second of looper time lets anything the tap queued with a delay run, such as closing
        // the panel.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Holds the view for two seconds, the finger moving a little, and lets go.
     */
    private void hold(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        // The finger went down two seconds ago: the Wi-Fi tile times it from wifiPressTime, the
        // Bluetooth tile from bluetoothPressTime.
        service.wifiPressTime -= 2000;
        // Both times are shifted, whichever tile is held, so one helper serves both tiles.
        service.bluetoothPressTime -= 2000;
        // The two one-pixel moves stay small, so the gesture is still a hold and not a drag.
        touch(view, MotionEvent.ACTION_MOVE, 2, 1);
        touch(view, MotionEvent.ACTION_MOVE, 3, 1);
        touch(view, MotionEvent.ACTION_UP, 3, 1);
    }

    /**
     * Drags from the right-hand handle to x 200 and lets go.
     */
    private void openPanel() {
        // The handle is expected on the right, since the drag starts at x 310 and moves left.
        View handle = ControlOverlay.containerView;
        touch(handle, MotionEvent.ACTION_DOWN, 310, 200);
        // The finger went down a second ago: the release is no tap and the next press no double press.
        service.lastEventTime -= 1000;
        touch(handle, MotionEvent.ACTION_MOVE, 280, 200);
        ShadowLooper.idleMainLooper();
        touch(handle, MotionEvent.ACTION_MOVE, 200, 200);
        // While dragging, the panel's root follows the finger to x 200.
        assertEquals(200f, service.rootView.getX(), 0f);
        touch(handle, MotionEvent.ACTION_UP, 200, 200);
        // A second of looper time lets the panel settle after the release.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * The most recently started activity, taken off the record.
     */
    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void grantNotificationAccess() {
        // Putting the flattened listener component into enabled_notification_listeners grants
        // notification access; writing an empty string revokes it.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, DummyNotificationService.class).flattenToString());
    }

    /**
     * Registers an icon and a launcher activity named "<package>.Main" with a MAIN/LAUNCHER
     * filter, so a launch intent for the package resolves. The icon is returned so a test can
     * compare it by identity.
     */
    private Drawable installApp(String packageName) {
        Drawable icon = new ColorDrawable(0xFFFF9500);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, icon);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return icon;
    }

    @Test
    public void handleStandsAtTheStoredSideAndHidesOverFullScreenLandscape() {
        // The color is stored before start, so the handle reads it while it is being set up.
        PreferenceStore.instance.setHandlerColor(0xFF34C759);
        start("right");
        View handle = ControlOverlay.containerView;
        assertTrue(windows().contains(handle));
        // The stored color is applied to the handle background as an SRC_IN filter.
        assertEquals(new PorterDuffColorFilter(0xFF34C759, PorterDuff.Mode.SRC_IN), handle.getBackground().getColorFilter());
        assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, ((WindowManager.LayoutParams) handle.getLayoutParams()).gravity);
        // A second start with another side moves the same handle view to the start edge instead of
        // creating a new one.
        start("left");
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, ((WindowManager.LayoutParams) handle.getLayoutParams()).gravity);

        // The full-height dummy view's top is at 0: in landscape that is a full-screen app.
        View dummy = windows().get(windows().indexOf(handle) + 1);
        // The test fires the global-layout callback itself so the service rechecks the layout: in
        // portrait the handle stays visible.
        dummy.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, handle.getVisibility());
        // Switching to landscape makes the same full-height layout count as a full-screen app, so
        // the handle is hidden.
        RuntimeEnvironment.setQualifiers("+land");
        dummy.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, handle.getVisibility());
    }

    @Test
    public void dragOpensThePanelAndBackdropBackAndHomeCloseIt() {
        start("right");
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        openPanel();
        // With vibration on, opening the panel vibrates for 100 ms.
        assertTrue(shadowOf(vibrator).getMilliseconds() == 100L);
        View panel = service.controlView;
        assertTrue(windows().contains(panel));
        // The handle is hidden while the panel is open.
        assertEquals(View.GONE, ControlOverlay.containerView.getVisibility());
        // After the release, the panel root rests at the x recorded in locationOnScreen.
        assertEquals(service.locationOnScreen[0], service.rootView.getX(), 0f);

        // A tap on the panel's backdrop closes it and shows the handle again.
        touch(panel, MotionEvent.ACTION_DOWN, 1, 1);
        touch(panel, MotionEvent.ACTION_UP, 1, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(windows().contains(panel));
        assertEquals(View.VISIBLE, ControlOverlay.containerView.getVisibility());

        app.getSharedPreferences(DEFAULTS, Context.MODE_PRIVATE).edit()
                .putBoolean("com.notification.ios13.center.controlcenter.vibration.enable", false).commit();
        openPanel();
        // The recorded duration still holds the earlier 100 ms, so the check is on isVibrating
        // instead.
        assertFalse(shadowOf(vibrator).isVibrating());
        panel = service.controlView;
        // The panel's window may take focus: the window manager gives it focus and Back goes to it.
        assertEquals(0, ((WindowManager.LayoutParams) panel.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ShadowViewRootImpl window = Shadow.extract(panel.getViewRootImpl());
        // The window-manager focus change is simulated so the Back key is routed to the panel's
        // window.
        window.callWindowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        // Back is delivered through the panel's view root as a real key event would be.
        panel.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(windows().contains(panel));

        openPanel();
        panel = service.controlView;
        // CLOSE_SYSTEM_DIALOGS with reason "homekey" is the broadcast sent on a Home press; it
        // must close the panel as well.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(windows().contains(panel));
    }

    @Test
    public void landscapePanelWorksTheSame() {
        RuntimeEnvironment.setQualifiers("+land");
        start("bottom");
        // On the bottom side in landscape, a lone move with no preceding down is enough to bring
        // the panel up, as the assertions below show.
        ControlOverlay.containerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
        ShadowLooper.idleMainLooper();
        tap(service.rotateContainer);
        // Tapping rotation turns accelerometer rotation on.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "accelerometer_rotation", 0));
        View panel = service.controlView;
        assertTrue(windows().contains(panel));
        tap(panel);
        assertFalse(windows().contains(panel));
    }

    @Test
    public void togglesSwitchOrOpenTheirSettings() {
        start("right");
        openPanel();
        tap(service.wifiContainer);
        // A Wi-Fi tap at the default SDK opens Wi-Fi settings exactly once; the second read finds
        // no other activity.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextActivity().getAction());
        assertEquals(null, nextActivity());

        tap(service.bluetoothContainer);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The Bluetooth tap turns the adapter on and shows the blt_on text in the status line.
        assertEquals(app.getString(R.string.blt_on), service.statusText.getText().toString());

        // Lock icon level 2 with rotation off, level 1 after the tap turns it on.
        assertEquals(2, service.lockIcon.getDrawable().getLevel());
        tap(service.rotateContainer);
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "accelerometer_rotation", 0));
        assertEquals(1, service.lockIcon.getDrawable().getLevel());

        tap(service.screenTimeoutLayout);
        // Tapping the timeout tile only shows the chooser; picking one minute writes 60000 ms and
        // hides it.
        assertEquals(View.VISIBLE, service.screenTimeoutContainer.getVisibility());
        tap(service.timeout1mView);
        assertEquals(60000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout", 0));
        assertEquals(View.GONE, service.screenTimeoutContainer.getVisibility());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        grantNotificationAccess();
        tap(service.dndContainer);
        // With notification access granted, the do-not-disturb tile silences the ringer.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        tap(service.dndContainer);
        // Without access, the same tile opens the listener settings and closes the panel instead.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextActivity().getAction());
        assertFalse(service.controlShown);

        tap(service.airplaneContainer);
        // The airplane tile starts two screens, the wireless settings and the airplane-mode
        // settings.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextActivity().getAction());
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextActivity().getAction());
        tap(service.mobileDataContainer);
        // Mobile data opens the settings app's data usage screen by explicit class name, and
        // nothing else.
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", nextActivity().getComponent().getClassName());
        assertEquals(null, nextActivity());
    }

    @Test
    public void holdingWifiOrBluetoothOpensItsSettingsOnceAndTheReleaseTogglesNothing() {
        // Below Android 10 the Wi-Fi tile toggles on a tap and opens settings on a hold.
        int sdk = Build.VERSION.SDK_INT;
        // Build.VERSION.SDK_INT is a static field, so it is changed by reflection and restored in
        // finally before anything else runs.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            start("right");
            openPanel();
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            boolean wifiOn = wifi.isWifiEnabled();
            hold(service.wifiContainer);
            assertEquals(Settings.ACTION_WIFI_SETTINGS, nextActivity().getAction());
            assertEquals(null, nextActivity());
            // The hold opens settings once, and the release afterwards must not toggle Wi-Fi.
            assertEquals(wifiOn, wifi.isWifiEnabled());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        // Lets delayed work from the hold run before the panel is opened again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        openPanel();
        hold(service.bluetoothContainer);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextActivity().getAction());
        assertEquals(null, nextActivity());
        // Bluetooth starts off in a fresh test, so it still being off shows the release toggled
        // nothing.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void slidersSetBrightnessAndVolumeAndLongPressesOpenTheirPanels() {
        start("right");
        openPanel();
        View brightness = service.brightnessSeekBar;
        // Upright bars: a touch a fifth from the top is four fifths up.
        touch(brightness, MotionEvent.ACTION_DOWN, 10, brightness.getHeight() / 5f);
        touch(brightness, MotionEvent.ACTION_UP, 10, brightness.getHeight() / 5f);
        assertEquals(204, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(R.drawable.ic_brightness3, shadowOf(service.brightnessIcon.getDrawable()).getCreatedFromResId());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        View volume = service.volumeSeekBar;
        touch(volume, MotionEvent.ACTION_DOWN, 10, volume.getHeight() / 2f);
        touch(volume, MotionEvent.ACTION_UP, 10, volume.getHeight() / 2f);
        // Half the height sets the music volume to the slider's progress, which must be above
        // zero.
        assertEquals(service.volumeSeekBar.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(service.volumeSeekBar.getProgress() > 0);

        touch(brightness, MotionEvent.ACTION_DOWN, 10, brightness.getHeight() / 5f);
        // Holding for a second of looper time without lifting turns the press into a long press,
        // which opens the expanded brightness panel.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(brightness, MotionEvent.ACTION_UP, 10, brightness.getHeight() / 5f);
        assertEquals(View.VISIBLE, service.brightnessExpandContainer.getVisibility());
        assertEquals(R.drawable.ic_brightness3, shadowOf(service.brightnessExpandIcon.getDrawable()).getCreatedFromResId());
        // The automatic-brightness icon switches the system brightness mode to automatic.
        service.autoBrightnessIcon.performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        touch(service.controlView, MotionEvent.ACTION_DOWN, 1, 1);
        touch(service.controlView, MotionEvent.ACTION_UP, 1, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, service.brightnessExpandContainer.getVisibility());
        // A backdrop tap now closes only the expanded panel; the main panel stays visible.
        assertEquals(View.VISIBLE, service.rootView.getVisibility());
        // With automatic brightness the long press opens the panel too, its slider disabled.
        touch(brightness, MotionEvent.ACTION_DOWN, 10, brightness.getHeight() / 5f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(brightness, MotionEvent.ACTION_UP, 10, brightness.getHeight() / 5f);
        assertEquals(View.VISIBLE, service.brightnessExpandContainer.getVisibility());
        // The expanded slider is disabled while brightness is automatic.
        assertFalse(service.brightnessExpandSeekBar.isEnabled());
        touch(service.controlView, MotionEvent.ACTION_DOWN, 1, 1);
        touch(service.controlView, MotionEvent.ACTION_UP, 1, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        touch(volume, MotionEvent.ACTION_DOWN, 10, volume.getHeight() / 2f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(volume, MotionEvent.ACTION_UP, 10, volume.getHeight() / 2f);
        assertEquals(View.VISIBLE, service.soundExpandContainer.getVisibility());
        // In the expanded sound panel, the ringtone slider sets STREAM_RING directly: progress 2
        // gives volume 2.
        service.ringtoneVolumeSeekBar.setProgress(2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void musicAreaShowsThePlayingSessionAndDrivesIt() throws Exception {
        start("right");
        openPanel();
        // A session whose transport commands are written to calls, as the playing app gets them.
        StringBuilder calls = new StringBuilder();
        Class<?> binderType = Class.forName("android.media.session.ISessionController");
        // Every binder call appends its method name and returns false, 0, 0L or null to match the
        // return type, so the controller's calls succeed and can be checked in order.
        Object binder = Proxy.newProxyInstance(binderType.getClassLoader(), new Class<?>[]{binderType}, (proxy, method, args) -> {
            calls.append(method.getName()).append(' ');
            Class<?> type = method.getReturnType();
            return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
        });
        // The token is built by reflection from an int 0 and the recording binder, so the
        // controller's transport commands reach the proxy.
        MediaController session = new MediaController(app, ReflectionHelpers.callConstructor(MediaSession.Token.class,
                ClassParameter.from(int.class, 0), ClassParameter.from(binderType, binder)));
        shadowOf(session).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").build());
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(session);

        // Connecting the listener is what lets the service see the session; the playing state then
        // makes it show the title, artist and a pause icon.
        Robolectric.buildService(DummyNotificationService.class).create().get().onListenerConnected();
        shadowOf(session).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        ShadowLooper.idleMainLooper();
        assertEquals("Song", service.musicTitleView.getText().toString());
        assertEquals("Band", service.musicArtistView.getText().toString());
        assertEquals(R.drawable.ic_pause, shadowOf(service.playIcon.getDrawable()).getCreatedFromResId());

        service.playIcon.performClick();
        service.nextContainer.performClick();
        service.previousContainer.performClick();
        ShadowLooper.idleMainLooper();
        // While playing, the play icon sends pause; next and previous follow in click order.
        assertTrue(calls.toString(), calls.toString().endsWith(" pause next previous "));

        service.musicTopContainer.performClick();
        // Without notification access, the music header opens the listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextActivity().getAction());
        grantNotificationAccess();
        service.musicTopContainer.performClick();
        // With access but no music app stored, it opens the app chooser.
        assertEquals(IOSMusicAppChoosenActivity.class.getName(), nextActivity().getComponent().getClassName());
        installApp("com.example.player");
        app.getSharedPreferences(DEFAULTS, Context.MODE_PRIVATE).edit()
                .putString("com.notification.ios13.center.controlcenter.control.music.app.pkg", "com.example.player").commit();
        service.musicTopContainer.performClick();
        // With a stored package that has a launcher activity, it launches that package.
        assertEquals("com.example.player", nextActivity().getComponent().getPackageName());
    }

    @Test
    public void tilesShowTheSavedListAndRunTheirActions() {
        start("right");
        openPanel();
        View controlView = service.controlView;
        assertEquals(View.VISIBLE, controlView.findViewById(R.id.bottom_container_14).getVisibility());
        // With the default tile list, container 14 is showing and container 21 is not.
        assertEquals(View.INVISIBLE, controlView.findViewById(R.id.bottom_container_21).getVisibility());
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // A camera with id "0" is registered so the flash tile has a torch to switch on.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        service.flashContainer.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // The flash tile keeps the panel open and shows its pressed background.
        assertTrue(service.controlShown);
        assertEquals(R.drawable.control_item_bg_pressed, shadowOf(service.flashContainer.getBackground()).getCreatedFromResId());

        controlView.findViewById(R.id.bottom_container_13).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("android.media.action.STILL_IMAGE_CAMERA", nextActivity().getAction());
        // The camera tile opens the still-image camera action and closes the panel.
        assertFalse(service.controlShown);

        Drawable playerIcon = installApp("com.example.player");
        List<AppItem> tiles = Arrays.asList(new AppItem(0, "default_record", "Record", 0),
                new AppItem(0, "default_screenshot", "Screenshot", 0), new AppItem(1, "com.example.player", "Player", 0));
        app.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE).edit()
                .putString("com.notification.ios13.applist.db", new Gson().toJson(tiles)).commit();
        int[] ids = {R.id.bottom_container_11, R.id.bottom_container_12, R.id.bottom_container_13};
        String[] opened = {IOSStartRecordingActivity.class.getName(), IOSTakeScreenShotActivity.class.getName(), "com.example.player.Main"};
        ImageView playerTile = null;
        for (int i = 0; i < ids.length; i++) {
            // Each tile click closes the panel, so it is reopened, and the controlView read again,
            // on every pass.
            openPanel();
            playerTile = service.controlView.findViewById(R.id.bottom_iv_13);
            service.controlView.findViewById(ids[i]).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(opened[i], nextActivity().getComponent().getClassName());
        }
        // The third tile shows the very drawable registered for the installed package.
        assertEquals(playerIcon, playerTile.getDrawable());
    }

    @Test
    public void destroyAndTaskRemovalStartTheServiceAgain() {
        start("right");
        // Removing the task must start the service again.
        service.onTaskRemoved(new Intent());
        assertEquals(ControlService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        controller.destroy();
        ShadowLooper.idleMainLooper();
        // On destroy, the service sends an explicit broadcast to the restarter receiver, which
        // starts the service again and posts notification 7.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(intent -> intent.getComponent() != null
                && LockRestarterBroadcastReceiver.class.getName().equals(intent.getComponent().getClassName())));
        assertEquals(ControlService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The restarter tells the user that the control centre runs again.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7) != null);

        // Switched off on the main screen, the control centre stays off when it is destroyed.
        app.getSharedPreferences(DEFAULTS, Context.MODE_PRIVATE).edit().putBoolean(MainActivity.TURN_ON, false).commit();
        // A null controller makes start build a fresh service, which reads the turned-off
        // preference.
        controller = null;
        start("right");
        // The record is cleared so the start made by this second build cannot be mistaken for a
        // restart.
        shadowOf(app).clearStartedServices();
        controller.destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(app).getNextStartedService());
        // With the control centre turned off, destroy starts nothing and the handle window is
        // gone.
        assertFalse(windows().contains(ControlOverlay.containerView));
    }

    @Test
    public void destroyDuringARecordingStopsItAndKeepsTheVideo() throws Exception {
        TestDevice.addEncoders();
        TestDevice.addMicrophone();
        // The recording settings screen runs through its whole lifecycle before the service loads
        // the record settings.
        Robolectric.buildActivity(IOSRecording_Setting.class).setup().pause().stop().destroy();
        start("right");
        service.loadRecordSettings();
        service.startRecording(((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(Activity.RESULT_OK, TestDevice.consent()));
        // The start screen marks the recording as running.
        service.recordPrefs.edit().putBoolean("star_recording", false).commit();
        ShadowLooper.idleMainLooper();
        RecorderCallback recording = (RecorderCallback) service.screenRecorder.callback;
        HandlerThread recorderThread = service.screenRecorder.handlerThread;
        // Waits at most 600 × 50 ms = 30 s for the recorder to write its first bytes, so destroy
        // happens during an active recording.
        for (int wait = 0; wait < 600 && recording.bytesRecorded == 0; wait++) {
            Thread.sleep(50);
        }

        controller.destroy();
        // The recorder thread gets up to 30 s to finish after destroy; it must have ended, left a
        // non-empty file and set star_recording back to true.
        recorderThread.join(30000);
        assertFalse(recorderThread.isAlive());
        assertTrue(service.outputVideoFile.length() > 0);
        assertTrue(service.recordPrefs.getBoolean("star_recording", false));
    }
}
