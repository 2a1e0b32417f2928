package com.tools.controlcenterios;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.suke.widget.SwitchButton;
import com.tools.controlcenterios.charge.IOSChargingService;
import com.tools.controlcenterios.controlservice.ControlService;
import com.tools.controlcenterios.controlsettings.IOSCustomizedControlActivity;
import com.tools.controlcenterios.controlsettings.IOSMusicAppChoosenActivity;
import com.tools.controlcenterios.screennew.AdCache;
import com.tools.controlcenterios.screennew.CodecSpinnerActivity;
import com.tools.controlcenterios.screennew.IOSRecording_Setting;
import com.tools.controlcenterios.screennew.NamedSpinner;

import ads.AppConfig;
import ads.AppKeyRequest;
import ads.AssistantSwitchListener;
import ads.BackgroundPickerListener;
import ads.ChargeSwitchListener;
import ads.CodecListBinder;
import ads.ConnectionCheckClickListener;
import ads.DismissListener;
import ads.ErrorLogListener;
import ads.HideFullSwitchListener;
import ads.VibrationSwitchListener;
import ads.VideoCodecListener;
import app.dispatch.CompositeCallback;
import crash.files.ServiceHelper;
import prefs.AppPreferences;

/**
 * The main screen, opened by the splash and the permission screen once the permissions are
 * granted: the control centre's switches, the panel background, the ways into the other settings
 * screens and the recording encoder choices. Back leads out through the exit ad.
 */
public final class MainActivity extends CodecSpinnerActivity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {
    /** Raised by the settings screen while it is open (its native ad is on screen). */
    public static boolean isAdShowing;
    public static boolean isRecordingEnabled;
    /** The gallery image chosen as the panel's background (background 3). */
    public static String backgroundPath;

    /** The file and keys the switches and the background chooser store their values under. */
    public static final String VALUES = "com.ulsan.androidtools.colorfulphonecall.defaultvalues";
    public static final String TURN_ON = "com.notification.ios13.center.controlcenter.turn.on";
    public static final String BACKGROUND = "com.notification.ios13.center.controlcenter.control.bg";
    public static final String CHARGE = "com.tools.controlcenterios.charge.enable";

    /** The background chooser and the offline notice. */
    public Dialog dialog;
    public Dialog noInternetDialog;
    /** Holds "mytime", when the last interstitial closed. */
    public AppPreferences timeStore;
    /** The charging service's commands (ads/ChargeSwitchListener): controlStopper makes them, chargeController sends them. */
    public ChargeCommands chargeController;
    public ChargeCommands controlStopper;

    /** The device's AAC and AVC encoders, once the codec lists have come. */
    public MediaCodecInfo[] encoders;
    public MediaCodecInfo[] avcEncoders;
    public NamedSpinner audioCodecSpinner;
    public NamedSpinner audioChannelSpinner;
    public NamedSpinner videoCodecSpinner;
    public NamedSpinner resolutionSpinner;
    public NamedSpinner framerateSpinner;
    public NamedSpinner iframeIntervalSpinner;
    public NamedSpinner videoBitrateSpinner;
    public NamedSpinner countdownSpinner;
    public NamedSpinner orientationSpinner;

    private SharedPreferences values;
    private TextView backgroundValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ru);
        timeStore = new AppPreferences(this);
        values = getSharedPreferences(VALUES, MODE_PRIVATE);
        chargeController = controlStopper = new ChargeCommands();

        showSwitch(R.id.switch_control, TURN_ON, this);
        showSwitch(R.id.switch_vibration, "com.notification.ios13.center.controlcenter.vibration.enable", new VibrationSwitchListener(this));
        showSwitch(R.id.switch_hide_full, "com.notification.ios13.center.controlcenter.hide.full.enable", new HideFullSwitchListener(this));
        showSwitch(R.id.switch_assistant, "com.notification.ios13.center.controlcenter.assistant.turn.on", new AssistantSwitchListener(this));
        showSwitch(R.id.switch_charge, CHARGE, new ChargeSwitchListener(this));
        backgroundValue = findViewById(R.id.background_value);
        for (int entry : new int[]{R.id.background, R.id.open_handler, R.id.open_controls, R.id.open_music_app, R.id.open_recording, R.id.open_settings}) {
            findViewById(entry).setOnClickListener(this);
        }

        audioCodecSpinner = findViewById(R.id.audio_codec);
        aacProfileSpinner = findViewById(R.id.aac_profile);
        sampleRateSpinner = findViewById(R.id.sample_rate);
        audioBitrateSpinner = findViewById(R.id.audio_bitrate);
        audioChannelSpinner = findViewById(R.id.audio_channel_count);
        videoCodecSpinner = findViewById(R.id.video_codec);
        avcProfileSpinner = findViewById(R.id.avc_profile);
        resolutionSpinner = findViewById(R.id.resolution);
        framerateSpinner = findViewById(R.id.framerate);
        iframeIntervalSpinner = findViewById(R.id.iframe_interval);
        videoBitrateSpinner = findViewById(R.id.video_bitrate);
        countdownSpinner = findViewById(R.id.countdown);
        orientationSpinner = findViewById(R.id.orientation);
        // The orientation decides which sizes the video codec's answer selects, so it is shown
        // as saved before that answer comes.
        restoreSpinnerPositions(orientationSpinner);
        AdCache.requestCodecs("audio/mp4a-latm", new CodecListBinder(this));
        AdCache.requestCodecs("video/avc", new VideoCodecListener(this));

        // Online, the ad configuration is asked for again; its answer loads this screen's ads.
        if (AppConfig.isNetworkAvailable(this)) {
            Volley.newRequestQueue(this).add(new AppKeyRequest("https://www.app-service.example/third_party_service/app_service.php",
                    new CompositeCallback(this, this), ErrorLogListener.instance));
        } else {
            noInternetDialog = new Dialog(this);
            noInternetDialog.setContentView(R.layout.dialog_no_internet_ru);
            noInternetDialog.setCancelable(false);
            noInternetDialog.findViewById(R.id.retry).setOnClickListener(new ConnectionCheckClickListener(this, this));
            noInternetDialog.show();
        }
    }

    /** Shows the stored value (on unless stored off) before the listener comes, so showing it stores nothing. */
    private void showSwitch(int id, String key, SwitchButton.OnCheckedChangeListener listener) {
        SwitchButton switchButton = findViewById(id);
        switchButton.setChecked(values.getBoolean(key, true));
        switchButton.setOnCheckedChangeListener(listener);
    }

    private void showBackground() {
        backgroundValue.setText(getResources().getStringArray(R.array.control_backgrounds)[values.getInt(BACKGROUND, 0)]);
    }

    private boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || android.provider.Settings.canDrawOverlays(this);
    }

    /** The recording choices, as the recording settings screen stores them, for the recorder and this screen. */
    private NamedSpinner[] recordingSpinners() {
        return new NamedSpinner[]{resolutionSpinner, framerateSpinner, iframeIntervalSpinner, videoBitrateSpinner, audioBitrateSpinner, sampleRateSpinner, audioChannelSpinner, videoCodecSpinner, audioCodecSpinner, avcProfileSpinner, aacProfileSpinner, orientationSpinner, countdownSpinner};
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        saveSpinnerChoices(editor, recordingSpinners());
        editor.apply();
    }

    /**
     * The services that are turned on run, as after boot: the control centre once it may draw over
     * other apps. The recording choices show what the recording settings screen may have stored since.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showBackground();
        restoreSpinnerPositions(recordingSpinners());
        if (values.getBoolean(TURN_ON, true) && canDrawOverlays()) {
            startControlService();
        }
        if (values.getBoolean(CHARGE, true)) {
            startChargeService();
        }
    }

    /** The control centre switch: stores its value and starts or stops ControlService, asking for the overlay permission when it is missing. */
    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean on) {
        values.edit().putBoolean(TURN_ON, on).apply();
        if (!on) {
            stopService(new Intent(this, ControlService.class));
        } else if (canDrawOverlays()) {
            startControlService();
        } else {
            startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
    }

    private void startControlService() {
        ContextCompat.startForegroundService(this, new ServiceHelper(this, 1).commandIntent(3));
    }

    /** Starts the charging service, which opens the charging screen whenever power is connected. */
    public void startChargeService() {
        ContextCompat.startForegroundService(this, controlStopper.getIntent(1));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.background) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.main_background)
                    .setSingleChoiceItems(R.array.control_backgrounds, values.getInt(BACKGROUND, 0), new BackgroundPickerListener(this))
                    .setNegativeButton(android.R.string.cancel, new DismissListener(this))
                    .setOnDismissListener(shown -> showBackground())
                    .show();
            return;
        }
        Class<? extends Activity> screen = id == R.id.open_handler ? IOSHandlerSettingActivity.class
                : id == R.id.open_controls ? IOSCustomizedControlActivity.class
                : id == R.id.open_music_app ? IOSMusicAppChoosenActivity.class
                : id == R.id.open_recording ? IOSRecording_Setting.class : Settings.class;
        startActivity(new Intent(this, screen));
    }

    /** The gallery's answer to the background chooser: the picture becomes background 3. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1982 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            backgroundPath = data.getData().toString();
            values.edit().putInt(BACKGROUND, 3).apply();
            showBackground();
        }
    }

    /** Back opens the exit flow: the exit ad, then the exit screen. */
    @Override
    public void onBackPressed() {
        InterstitialAd.load(this, AppConfig.interstitialBackId, new AdRequest.Builder().build(), new ExitAdCallback(this));
    }

    /** Loads a native ad into the cache that the settings and tile screens show. */
    public void loadNativeAd(Activity activity) {
        try {
            new AdLoader.Builder(activity, AppConfig.nativeId).forNativeAd(ad -> AdCache.nativeAd = ad).build()
                    .loadAd(new AdRequest.Builder().build());
        } catch (RemoteException e) {
            Log.e("aaaaa", "Failed to load ad.", e);
        }
    }

    /** The AVC encoder of that name, or null. */
    public MediaCodecInfo findCodecByName(String name) {
        videoCodecInfos = avcEncoders;
        return findCodecInfo(name);
    }

    /** Intents to the charging service: command 0 stops it, 1 starts it as after boot. */
    public final class ChargeCommands {
        public Intent getIntent(int command) {
            return new Intent(MainActivity.this, IOSChargingService.class).putExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", command);
        }

        public void stopCharge(Intent intent) {
            startService(intent);
        }
    }

    /** The exit ad's load: a loaded ad shows and ExitAfterAdListener opens the exit screen once it closes; without one, the exit screen opens at once. */
    public static final class ExitAdCallback extends InterstitialAdLoadCallback {
        public final MainActivity mainActivity;

        public ExitAdCallback(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            AppConfig.interstitialShowing = true;
            interstitialAd.setFullScreenContentCallback(new ExitAfterAdListener(this));
            interstitialAd.show(mainActivity);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            mainActivity.startActivity(new Intent(mainActivity, ExitActivity.class));
        }
    }
}
