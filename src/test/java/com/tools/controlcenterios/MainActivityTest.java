/*
 * Robolectric tests of MainActivity. They cover the stored switch values, the no-internet dialog
 * and the config answer that loads ads. They also cover the charging and control services the
 * switches start and stop, the background chooser, the recording codec lists, the back-press exit
 * flow and the entry buttons. Before each test the network is removed and test encoders are
 * registered. After each test the static ad state that a test may fill is cleared. Stored values
 * are read from the activity's own MainActivity.VALUES file, so a click's effect can be checked
 * right after it.
 */
package com.tools.controlcenterios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.suke.widget.SwitchButton;
import com.tools.controlcenterios.charge.IOSChargingService;
import com.tools.controlcenterios.controlservice.ControlService;
import com.tools.controlcenterios.controlsettings.IOSCustomizedControlActivity;
import com.tools.controlcenterios.controlsettings.IOSMusicAppChoosenActivity;
import com.tools.controlcenterios.screennew.AdCache;
import com.tools.controlcenterios.screennew.IOSRecording_Setting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import ads.AppConfig;
import ads.InterstitialAds;
import app.dispatch.CompositeCallback;
import app.recording.TestDevice;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same file the activity reads and writes, so tests can seed values before open() and
     * check what clicks stored.
     */
    private final SharedPreferences values = app.getSharedPreferences(MainActivity.VALUES, Context.MODE_PRIVATE);

    /** Offline, so that no test sends the config request to the network; the device has its encoders. */
    @Before
    public void offlineWithEncoders() {
        // A null active network makes the activity see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TestDevice.addEncoders();
    }

    @After
    public void forgetTheAds() {
        // AppConfig, AdCache and InterstitialAds hold ads in static fields; clearing them keeps
        // one test's loaded ads from affecting another test.
        AppConfig.interstitialBackId = "";
        AppConfig.ads_loaded = false;
        AdCache.nativeAd = null;
        InterstitialAds.interstitial = null;
    }

    /**
     * Runs pending main-looper tasks after setup, so work posted during create or resume has
     * finished before any assertion.
     */
    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private SwitchButton switchOf(MainActivity main, int id) {
        return main.findViewById(id);
    }

    @Test
    public void showsTheStoredValuesAndOfflineAsksToConnect() {
        // Vibration false and background index 2 are seeded before the activity exists. The other
        // switches have no stored value and are expected to show as checked, and index 2 is
        // expected to read "Translucent black".
        values.edit().putBoolean("com.notification.ios13.center.controlcenter.vibration.enable", false)
                .putInt(MainActivity.BACKGROUND, 2).apply();
        MainActivity main = open();
        assertTrue(switchOf(main, R.id.switch_control).isChecked());
        assertFalse(switchOf(main, R.id.switch_vibration).isChecked());
        assertTrue(switchOf(main, R.id.switch_hide_full).isChecked());
        assertEquals("Translucent black", ((TextView) main.findViewById(R.id.background_value)).getText().toString());

        // Offline, the dialog is shown at start. Retry while still offline shows a toast and keeps
        // the dialog; retry once a connected Wi-Fi network is set dismisses it.
        assertTrue(main.noInternetDialog.isShowing());
        main.noInternetDialog.findViewById(R.id.retry).performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.noInternetDialog.findViewById(R.id.retry).performClick();
        assertFalse(main.noInternetDialog.isShowing());
    }

    @Test
    public void theConfigAnswerLoadsTheScreensAds() {
        MainActivity main = open();
        // With ads_status on plus a native and an interstitial id, this answer is expected to fill
        // AdCache.nativeAd and InterstitialAds.interstitial once the looper has run.
        new CompositeCallback(main, main).onResponse("{\"ads_status\":\"on\",\"ads_second\":30,"
                + "\"data\":{\"google_native\":\"native-unit\",\"google_interstitial\":\"interstitial-unit\",\"ads_click\":\"many\"}}");
        ShadowLooper.idleMainLooper();
        assertNotNull(AdCache.nativeAd);
        assertNotNull(InterstitialAds.interstitial);
    }

    /**
     * Takes the next started service intent, requires it to target IOSChargingService and returns
     * its command extra, or -1 when that extra is missing.
     */
    private int chargeCommand() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(IOSChargingService.class.getName(), started.getComponent().getClassName());
        return started.getIntExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", -1);
    }

    @Test
    public void eachSwitchStoresItsValueAndTheChargeSwitchStartsOrStopsTheChargingService() {
        MainActivity main = open();
        // Charging starts enabled, so opening the screen is expected to send command 1. Turning
        // the charge switch off sends 0 and turning it on again sends 1.
        assertEquals(1, chargeCommand());
        // Each switch starts on, so one click each must store false. The reads below default to
        // true, so a missing key fails the check.
        switchOf(main, R.id.switch_vibration).performClick();
        switchOf(main, R.id.switch_hide_full).performClick();
        switchOf(main, R.id.switch_assistant).performClick();
        switchOf(main, R.id.switch_charge).performClick();
        assertFalse(values.getBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true));
        assertFalse(values.getBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", true));
        assertFalse(values.getBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", true));
        assertFalse(values.getBoolean(MainActivity.CHARGE, true));
        assertEquals(0, chargeCommand());
        switchOf(main, R.id.switch_charge).performClick();
        assertTrue(values.getBoolean(MainActivity.CHARGE, false));
        assertEquals(1, chargeCommand());
    }

    @Test
    public void theBackgroundChooserStoresAChoiceAndTakesAGalleryPicture() {
        MainActivity main = open();
        main.findViewById(R.id.background).performClick();
        ((AlertDialog) main.dialog).getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, values.getInt(MainActivity.BACKGROUND, 0));
        assertFalse(main.dialog.isShowing());
        assertEquals("Wallpaper", ((TextView) main.findViewById(R.id.background_value)).getText().toString());

        main.findViewById(R.id.background).performClick();
        ((AlertDialog) main.dialog).getListView().performItemClick(null, 3, 3);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1982, picker.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picture/7")));
        assertEquals("content://media/picture/7", MainActivity.backgroundPath);
        assertEquals(3, values.getInt(MainActivity.BACKGROUND, 0));
    }

    /**
     * Other services, such as the charging one, are also started during setup. This skips them
     * until a ControlService start is found, and returns null once the queue is empty.
     */
    private Intent nextControlServiceStart() {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(ControlService.class.getName()));
        return started;
    }

    @Test
    public void theControlCentreSwitchStartsAndStopsControlServiceOnceItMayDrawOverApps() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Without the overlay permission, setup records no ControlService start.
        assertEquals(null, nextControlServiceStart());
        // The switch starts on. The first click stores TURN_ON false and stops ControlService. The
        // second stores true and, lacking the permission, opens the overlay-permission settings
        // for this package instead of starting the service.
        switchOf(main, R.id.switch_control).performClick();
        assertFalse(values.getBoolean(MainActivity.TURN_ON, true));
        assertEquals(ControlService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        switchOf(main, R.id.switch_control).performClick();
        assertTrue(values.getBoolean(MainActivity.TURN_ON, false));
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertEquals("package:com.tools.controlcenterios", asked.getDataString());
        assertEquals(null, nextControlServiceStart());

        // Back from the permission screen with the permission granted, the control centre starts.
        controller.pause();
        ShadowSettings.setCanDrawOverlays(true);
        controller.resume();
        // Resuming with overlays allowed is expected to start ControlService with COMMAND 3.
        assertEquals(3, nextControlServiceStart().getIntExtra("com.notification.ios13.COMMAND", -1));
    }

    @Test
    public void theCodecListsFillFromTheEncodersAndKeepTheSavedChoices() {
        // Recording settings live in the default preferences. Seeding countdown 2, AAC profile 1
        // and bitrate 0 shows the spinners select saved positions: "5 sec", "AACObjectLC" and
        // "Lowest".
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(app);
        saved.edit().putInt("countdown", 2).putInt("aac_profile", 1).putInt("video_bitrate", 0).apply();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity main = controller.get();
        assertEquals(TestDevice.AVC_ENCODER, main.videoCodecSpinner.getSelectedItem());
        // Item 1 of the AVC profile list is expected to be the high profile at level 3.1 that the
        // test encoder offers.
        assertEquals("AVCProfileHigh-AVCLevel31", main.avcProfileSpinner.getAdapter().getItem(1));
        // The encoder takes sizes up to 1280 pixels: portrait 720x1280 is the largest.
        assertEquals("1280x720", main.resolutionSpinner.getSelectedItem());
        // The saved bitrate stays, though the encoder takes higher ones.
        assertEquals("Lowest", main.videoBitrateSpinner.getSelectedItem());
        assertEquals(TestDevice.AAC_ENCODER, main.audioCodecSpinner.getSelectedItem());
        assertEquals("5 sec", main.countdownSpinner.getSelectedItem());
        assertEquals("AACObjectLC", main.aacProfileSpinner.getSelectedItem());

        // A resolution chosen here, then the screen left: the recorder reads it.
        main.resolutionSpinner.setSelectedPosition(1);
        controller.pause();
        assertEquals(1, saved.getInt("resolution", -1));
        assertEquals(TestDevice.AVC_ENCODER, saved.getString("video_codec_string", null));
        ControlService service = Robolectric.buildService(ControlService.class).create().get();
        service.loadRecordSettings();
        assertEquals("854x480", service.resolution);
        assertEquals(TestDevice.AVC_ENCODER, service.videoCodec);
        // Back on this screen, it shows what the recording settings screen stored meanwhile.
        saved.edit().putInt("resolution", 0).commit();
        controller.resume();
        assertEquals("640x360", main.resolutionSpinner.getSelectedItem());
    }

    @Test
    public void backShowsTheExitAdThenTheExitScreen() {
        MainActivity main = open();
        AppConfig.interstitialBackId = "exit-unit";
        // Epoch seconds before the press. The stored mytime must be at least this value, showing
        // the press recorded the time.
        long before = System.currentTimeMillis() / 1000;
        // With an exit interstitial id set, back is expected to show that ad and then open
        // ExitActivity. MainActivity stays running and interstitialShowing is false afterwards.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(ExitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConfig.interstitialShowing);
        assertTrue(new AppPreferences(app).getInt("mytime") >= before);
        assertFalse(main.isFinishing());

        // Without an exit ad the exit screen opens at once.
        AppConfig.interstitialBackId = "";
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(ExitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity main = open();
        // entries[i] must open screens[i]; the two arrays are paired by index.
        int[] entries = {R.id.open_handler, R.id.open_controls, R.id.open_music_app, R.id.open_recording, R.id.open_settings};
        Class<?>[] screens = {IOSHandlerSettingActivity.class, IOSCustomizedControlActivity.class,
                IOSMusicAppChoosenActivity.class, IOSRecording_Setting.class, Settings.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
