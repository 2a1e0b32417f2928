/*
 * Runs an overlay control panel and screen recording from a foreground service. After onCreate
 * sets up the window manager, preferences and receivers, onStartCommand attaches a ControlOverlay
 * handle on the saved side, or a dummy window if none is saved. setupControlView inflates the
 * panel and loads system states into its tiles. The bounce methods and showControlView bring the
 * panel in; hideControlView slides it out and removes it, nulling controlView and rootView, so
 * setupControlView must run again after a hide. loadRecordSettings fills encoder fields,
 * startRecording builds a ScreenRecorder from them writing a temp file, and stopRecording moves
 * that file to the video folder.
 */
package com.tools.controlcenterios.controlservice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.projection.MediaProjection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.suke.widget.SwitchButton;
import com.tools.controlcenterios.MainActivity;
import com.tools.controlcenterios.R;
import com.tools.controlcenterios.cheak.LockRestarterBroadcastReceiver;
import com.tools.controlcenterios.customviews.VerticalSeekBar;
import com.tools.controlcenterios.screennew.IOSRecording_Setting;
import com.tools.controlcenterios.screennew.IOSStartRecordingActivity;
import com.tools.controlcenterios.screennew.NamedSpinner;
import com.tools.controlcenterios.screennew.AdCache;

import settings.AppSettingsHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ads.AppConfig;
import ads.ErrorLogger;

import window.WindowHelper;

import notifications.ForegroundNotifier;

import controlcenter.listeners.SpinnerFactory;
import controlcenter.listeners.DndTouchListener;
import controlcenter.listeners.RotationLockTouchListener;
import controlcenter.listeners.AirplaneModeTileTouchListener;
import controlcenter.listeners.MobileDataTileTouchListener;
import controlcenter.listeners.VolumeGestureTouchListener;
import controlcenter.listeners.WifiTileTouchListener;
import controlcenter.listeners.BluetoothTileTouchListener;
import controlcenter.listeners.ScaleTouchListener;
import controlcenter.listeners.ControlCenterLayoutListener;
import controlcenter.listeners.AppItemListType;
import controlcenter.listeners.HideVolumePanelAnimatorListener;
import controlcenter.listeners.RecorderCallback;
import controlcenter.listeners.ShowViewAnimatorListener;
import controlcenter.listeners.StartRecorderRunnable;
import controlcenter.listeners.AutoBrightnessClickListener;
import controlcenter.listeners.PlayPauseClickListener;
import controlcenter.listeners.ExpandedBrightnessSeekBarListener;
import controlcenter.listeners.ForwardClickListener;
import controlcenter.listeners.BrightnessSeekBarListener;
import controlcenter.listeners.BrightnessLongPressListener;
import controlcenter.listeners.BrightnessGestureTouchListener;
import controlcenter.listeners.HideBrightnessPanelAnimatorListener;
import controlcenter.listeners.ShowOverlayAnimatorListener;
import controlcenter.listeners.ScreenTimeoutTileTouchListener;
import controlcenter.listeners.PreviousTrackClickListener;
import controlcenter.listeners.MusicAppClickListener;
import controlcenter.listeners.NoOpLongClickListener;
import controlcenter.listeners.VolumeSeekBarListener;
import controlcenter.listeners.VolumePanelGestureListener;

import app.dorrorix.AppItem;

import app.controlcenter.overlay.ControlOverlay;

import app.recording.RecordingNotifier;
import app.recording.ScreenRecorder;
import app.recording.AudioEncodeConfig;
import app.recording.VideoEncodeConfig;

import position.PositionState;

import com.google.gson.Gson;

@SuppressLint("WrongConstant")
public class ControlService extends Service implements View.OnClickListener, ControlOverlay.OverlayListener {
    /**
     * Display size in pixels, overwritten on every onStartCommand from the default display's
     * metrics. Being static, it is shared by every instance. hideControlView adds 1000 to push the
     * panel off screen, so a width of 1080 sends it to x 2080.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Side the panel opens from. onStartCommand sets 1 for a saved left, 0 for right and 2 for
     * bottom, and hideControlView slides the panel right for 0, left for 1 and down for any other
     * value. The constructor value stays until one of those sides is saved.
     */
    public final PositionState positionState = new PositionState(9);
    /**
     * Returned by onBind so that bound clients can call LocalBinder.getService.
     */
    public final IBinder binder = new LocalBinder();
    /**
     * Handle overlay, created only by the first onStartCommand that finds a saved side. Later
     * starts reuse it through refreshLayout, and onDestroy removes its static container view when
     * controlAttached is set.
     */
    public ControlOverlay controlCenterOverlay;
    public SharedPreferences appPrefs;
    /**
     * True from the moment showControlView or a bounce method starts bringing the panel in until
     * hideControlView runs. hideControlView and onConfigurationChanged act only while it is set,
     * and onDestroy reads it to decide whether controlView must be removed through windowHelper.
     */
    public boolean controlShown = false;
    /**
     * Set when a ControlOverlay has attached its view, so that onDestroy knows it must remove
     * ControlOverlay.containerView.
     */
    public boolean controlAttached = false;
    /**
     * Root of the inflated panel window. hideControlView sets it to null after removing the
     * window, so any code that reaches it after a hide must expect null until setupControlView
     * inflates it again.
     */
    public View controlView;
    public WindowManager windowManager;
    /**
     * Last track text from musicReceiver, kept across panel inflations so that setupControlView
     * can show it right away. These defaults appear until a title broadcast arrives after the
     * panel's first build.
     */
    public String currentTitle = "Settings", currentArtist = "choose music";
    /**
     * Playback flag set by musicReceiver. setupControlView picks the pause icon when it is true
     * and the play icon otherwise.
     */
    public boolean musicPlaying = false;
    public TextView musicTitleView, musicArtistView;
    public View previousContainer, nextContainer, playContainer, musicTopContainer;
    public ImageView playIcon, musicAppIcon;
    public View topLeftContainer, topRightContainer;
    public View.OnTouchListener bottomTouchListener;
    public View.OnTouchListener controlTouchListener;
    public TextView statusText;
    public ImageView recordIcon;
    /**
     * Editor on recordPrefs, created in onCreate. stopRecording and onDestroy write through it, so
     * both need onCreate to have run.
     */
    public SharedPreferences.Editor prefsEditor;
    public SwitchButton audioSwitch;
    /**
     * Encoder options restored by loadRecordSettings and read by startRecording. The two ints are
     * multiplied by 1000 or passed as they are. The String fields hold the selected labels, such
     * as a resolution written as width x height, and they stay null when nothing was saved for
     * them.
     */
    public int audioBitrate;
    public int sampleRate;
    public String resolution;
    public String framerate;
    public String iframeInterval;
    public String videoBitrate;
    public String audioChannelCount;
    public String videoCodec;
    public String audioCodec;
    public String avcProfile;
    public String aacProfile;
    public String orientation;
    public List<String> appNames;
    public NamedSpinner aacProfileSpinner;
    public NamedSpinner audioChannelSpinner;
    public NamedSpinner sampleRateSpinner;
    public NamedSpinner audioBitrateSpinner;
    public NamedSpinner avcProfileSpinner;
    public NamedSpinner audioCodecSpinner;
    public NamedSpinner countdownSpinner;
    public NamedSpinner orientationSpinner;
    public NamedSpinner videoBitrateSpinner;
    public NamedSpinner iframeIntervalSpinner;
    public NamedSpinner framerateSpinner;
    public NamedSpinner resolutionSpinner;
    public NamedSpinner videoCodecSpinner;
    public List<String> packageNames;
    /**
     * Recording target while it runs, and its final place. startRecording gives both the same
     * name, one in the temp folder and one in the video folder, and stopRecording renames the
     * first to the second.
     */
    public File tempVideoFile;
    public File outputVideoFile;
    /**
     * Preferences from AdCache.prefsName that hold the star_recording flag and the shortcut
     * package names. loadRecordSettings reads the encoder choices from the default shared
     * preferences instead, through a local variable of the same name.
     */
    public SharedPreferences recordPrefs;
    public RecordingNotifier recordingNotifier;
    /**
     * Active recorder, non-null only between startRecording and stopRecording. onDestroy checks it
     * so that a recording still running is stopped.
     */
    public ScreenRecorder screenRecorder;
    public long wifiPressTime = 0L;
    public long bluetoothPressTime = 0L;
    /**
     * Legacy camera, held open while the torch is lit on releases before Marshmallow.
     * turnOnCameraFlash opens it, and releaseCamera stops its preview and releases it.
     */
    public Camera camera;
    /**
     * Shortcut items for the bottom tiles, in tile order. setupControlView replaces the list with
     * the saved one or with four built-in items. onClick maps the eight tiles to indexes 0 to 7,
     * and setupControlView expects no more than eight entries, one per container.
     */
    public List<AppItem> appList = new ArrayList<>();
    /**
     * Background image behind the panel. setupControlView starts it fully transparent, and
     * fadeInWallpaper brings it to opaque.
     */
    public ImageView wallpaperView;
    /**
     * Set to this service in onCreate; setupControlView passes it to Glide.
     */
    public ControlService instance;
    public View rootView;
    /**
     * Torch state, toggled by launchItem, which picks torch-mode or legacy-camera calls by API
     * level. onDestroy turns the torch off while it is still set.
     */
    public boolean flashOn = false;
    /**
     * Becomes true once the panel root has been laid out and its screen position stored in
     * locationOnScreen. hideControlView clears it when the window is removed.
     */
    public boolean layoutReady = false;
    public VerticalSeekBar brightnessSeekBar;
    public int state;
    /**
     * Registered on LocalBroadcastManager in onCreate for the title and state actions, and
     * unregistered in onDestroy. It updates the cached text and play state together with the panel
     * views.
     */
    public final BroadcastReceiver musicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.notification.ios13.from.music.action.change.title".equals(action)) {
                // The title branch is skipped entirely until setupControlView has built the panel
                // once, so titles broadcast before that are not cached either. A missing title or
                // artist extra shows the unknown string.
                if (musicTitleView != null) {
                    String title = intent.getStringExtra("music_title");
                    if (title == null) {
                        title = getString(R.string.unknown);
                    }
                    currentTitle = title;
                    musicTitleView.setText(title);

                    String artist = intent.getStringExtra("music_artist");
                    if (artist == null) {
                        artist = getString(R.string.unknown);
                    }
                    currentArtist = artist;
                    musicArtistView.setText(artist);
                }
            } else if ("com.notification.ios13.from.music.action.change.state".equals(action)) {
                // Only a state of 3 counts as playing. Any other value, including the -1 used when
                // the extra is missing, shows the play icon. If the play icon view does not exist
                // yet, the cached flag is left unchanged as well.
                int musicState = intent.getIntExtra("music_state_change", -1);
                if (musicState == 3) {
                    if (playIcon == null) return;
                    playIcon.setImageResource(R.drawable.ic_pause);
                    musicPlaying = true;
                } else {
                    if (playIcon == null) return;
                    playIcon.setImageResource(R.drawable.ic_play);
                    musicPlaying = false;
                }
            }
        }
    };
    /**
     * Registered with the service context by startRecording for the stop action. Any intent it
     * receives stops the recording first, and stopRecording also unregisters this receiver from
     * the context.
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ControlService.this.stopRecording();
            // For the stop action the record tile returns to its idle look. A removal from
            // LocalBroadcastManager is then tried inside a try, so any exception there is only
            // logged.
            if ("com.notification.ios13.action.STOP".equals(intent.getAction())) {
                ControlService.this.updateRecordTile();
                try {
                    LocalBroadcastManager.getInstance(ControlService.this).unregisterReceiver(stopReceiver);
                } catch (Exception e) {
                    ErrorLogger.logError(e, new StringBuilder("mmmm"), "aaaa");
                }
            }
        }
    };
    public View flashContainer, airplaneContainer, mobileDataContainer, wifiContainer, bluetoothContainer, rotateContainer, dndContainer, screenTimeoutLayout, screenTimeoutContainer;
    public ImageView bluetoothIcon, flashIcon, airplaneIcon, mobileDataIcon, lockIcon, dndIcon, rotateIcon, wifiIcon, brightnessIcon, autoBrightnessIcon;
    public VerticalSeekBar volumeSeekBar, musicVolumeSeekBar, notificationVolumeSeekBar, ringtoneVolumeSeekBar;
    public ImageView volumeIcon, musicVolumeIcon, notificationVolumeIcon, ringtoneVolumeIcon;
    public View soundExpandContainer;
    public VerticalSeekBar brightnessExpandSeekBar;
    public ImageView brightnessExpandIcon;
    public FrameLayout centerContainer21, centerContainer22;
    public View brightnessExpandContainer;
    /**
     * Labels of the six screen-timeout choices, looked up by setupControlView for the timeout
     * panel.
     */
    public TextView timeout15sView, timeout30sView, timeout1mView, timeout2mView, timeout5mView, timeout10mView;
    public long lastEventTime = 0L;
    public boolean gestureEnabled = true;
    /**
     * Screen position of rootView, captured after the panel's first layout; index 0 holds x and
     * index 1 holds y. The bounce methods use these values as the panel's rest position.
     */
    public int[] locationOnScreen = new int[2];
    public boolean handleTouchEnabled = true;
    /**
     * Created with the service and registered in onCreate for CLOSE_SYSTEM_DIALOGS.
     */
    public final HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver();
    public WindowHelper windowHelper;
    /**
     * Read from the app's preferences on each onStartCommand. When it is true, onDestroy sends an
     * extra restart broadcast.
     */
    public boolean restartOnKill;
    /**
     * Created and registered in onCreate. onDestroy unregisters it without a null check, so it
     * relies on onCreate having run.
     */
    public ScreenStateReceiver screenStateReceiver;
    /**
     * True until a drag on the handle opens the panel; ControlTouchListener sets it back on release.
     */
    public boolean awaitingFirstMove = true;
    public View.OnTouchListener timeoutOptionTouchListener;
    /**
     * The music volume read when the volume panel opened; -1 means there is nothing to restore.
     */
    public int savedMusicVolume = -1;

    /**
     * Ends a recording and files its video. The flag goes back to true first, which launchItem
     * reads as start a new recording on the next tap. With a recorder, it stops it, moves the temp
     * file into the video folder, and half a second later clears the notifier's timestamp, cancels
     * its notifications and shows the saved path. The recorder reference is cleared in every case,
     * so a repeated call only rewrites the flag and retries the unregistration.
     */
    public void stopRecording() {
        Log.e("OverlayShowService", "stopScreen record");
        prefsEditor.putBoolean("star_recording", true);
        prefsEditor.apply();
        if (screenRecorder != null) {
            screenRecorder.stop();
            AppSettingsHolder settingsHolder = AdCache.settingsHolder;
            // File.renameTo reports success only as a boolean, so a failed move is just logged and
            // the video stays in the temp folder under the same name.
            Log.e("file", tempVideoFile.renameTo(outputVideoFile) ? "Move file successful." : "Move file failed.");
            // The no-argument Handler binds to the calling thread's looper, so this method must
            // run on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // cancelAll clears all of the notifications this app posted through that
                    // manager, not only the recording one.
                    recordingNotifier.lastNotifyTime = 0L;
                    NotificationManager manager = recordingNotifier.getNotificationManager();
                    manager.cancelAll();
                    if (ControlService.this.outputVideoFile.getAbsolutePath() != null) {
                        Toast.makeText(ControlService.this, "Video Save path :" + ControlService.this.outputVideoFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    }
                }
            }, 500L);
        }
        screenRecorder = null;
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when no recording was started or it was already stopped. The
            // catch only logs it.
            unregisterReceiver(stopReceiver);
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("dfvdfvfdv"), "aaaa");
        }
    }

    /**
     * Builds the thirteen option spinners and the audio switch in memory, outside any window. From
     * the default shared preferences it restores each spinner's saved position and the option
     * values that startRecording needs. Each spinner's resource entry name is the key stem: the
     * plain name holds the position, name_int a number and name_string a label. A new
     * RecordingNotifier also replaces the one onCreate made.
     */
    public void loadRecordSettings() {
        Log.e("aaaa", "service :- create");
        recordingNotifier = new RecordingNotifier(getApplicationContext());

        // Each factory call gives the passed spinner its id and returns the next spinner of the chain.
        (audioChannelSpinner = SpinnerFactory.createSpinner(
                aacProfileSpinner = SpinnerFactory.createSpinner(
                        sampleRateSpinner = SpinnerFactory.createSpinner(
                                audioBitrateSpinner = SpinnerFactory.createSpinner(
                                        avcProfileSpinner = SpinnerFactory.createSpinner(
                                                audioCodecSpinner = SpinnerFactory.createSpinner(
                                                        countdownSpinner = SpinnerFactory.createSpinner(
                                                                orientationSpinner = SpinnerFactory.createSpinner(
                                                                        videoBitrateSpinner = SpinnerFactory.createSpinner(
                                                                                iframeIntervalSpinner = SpinnerFactory.createSpinner(
                                                                                        framerateSpinner = SpinnerFactory.createSpinner(
                                                                                                resolutionSpinner = SpinnerFactory.createSpinner(
                                                                                                        videoCodecSpinner = new NamedSpinner(this),
                                                                                                        R.id.video_codec,
                                                                                                        this),
                                                                                                R.id.resolution,
                                                                                                this),
                                                                                        R.id.framerate,
                                                                                        this),
                                                                                R.id.iframe_interval,
                                                                                this),
                                                                        R.id.video_bitrate,
                                                                        this),
                                                                R.id.orientation,
                                                                this),
                                                        R.id.countdown,
                                                        this),
                                                R.id.audio_codec,
                                                this),
                                        R.id.avc_profile,
                                        this),
                                R.id.audio_bitrate,
                                this),
                        R.id.sample_rate,
                        this),
                R.id.aac_profile,
                this)).setId(R.id.audio_channel_count);

        // The switch gets its id so that its resource entry name, with_audio, can key its saved
        // state below. Every spinner must have a resource id before the loop, since
        // getResourceEntryName throws Resources.NotFoundException for an id that names no
        // resource.
        audioSwitch = new SwitchButton(this);
        audioSwitch.setId(R.id.with_audio);
        // The order in this array does not change the result, because each spinner is matched by
        // its entry name, not by its place here.
        NamedSpinner[] allSpinners = {resolutionSpinner, framerateSpinner, iframeIntervalSpinner, videoBitrateSpinner, audioBitrateSpinner, sampleRateSpinner, audioChannelSpinner, videoCodecSpinner, audioCodecSpinner, avcProfileSpinner, aacProfileSpinner, orientationSpinner, countdownSpinner};
        SharedPreferences recordPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        for (NamedSpinner namedSpinner : allSpinners) {
            int id = namedSpinner.getId();
            String resourceEntryName = getResources().getResourceEntryName(id);
            // A saved position is applied only when it is 0 or more and the spinner has an
            // adapter; otherwise the spinner keeps its default.
            int savedInt = recordPrefs.getInt(resourceEntryName, -1);
            if (savedInt >= 0 && namedSpinner.getAdapter() != null) {
                namedSpinner.setSelectedPosition(savedInt);
            }
            int savedValInt = recordPrefs.getInt(getResources().getResourceEntryName(id) + "_int", -1);
            String savedValString = recordPrefs.getString(getResources().getResourceEntryName(id) + "_string", null);
            // A stored number with no stored label means a numeric option, and only audio_bitrate
            // and sample_rate take one; for example audio_bitrate_int 128 sets audioBitrate to
            // 128. Every other combination, including nothing saved at all, goes to the label
            // branch.
            if (savedValInt != -1 && savedValString == null) {
                if (resourceEntryName.equalsIgnoreCase("audio_bitrate")) {
                    audioBitrate = savedValInt;
                }
                if (resourceEntryName.equalsIgnoreCase("sample_rate")) {
                    sampleRate = savedValInt;
                }
            } else {
                // Here the label is copied even when it is null, so an option that was never saved
                // clears its field; for example, with no resolution_string, resolution becomes
                // null. startRecording needs resolution set before it splits it. A numeric option
                // with no saved number matches no name here and keeps its previous value.
                if (resourceEntryName.equalsIgnoreCase("resolution")) {
                    resolution = savedValString;
                }
                if (resourceEntryName.equalsIgnoreCase("framerate")) {
                    framerate = savedValString;
                }
                if (resourceEntryName.equalsIgnoreCase("iframe_interval")) {
                    iframeInterval = savedValString;
                }
                if (resourceEntryName.equalsIgnoreCase("video_bitrate")) {
                    videoBitrate = savedValString;
                }
                if (resourceEntryName.equalsIgnoreCase("audio_channel_count")) {
                    audioChannelCount = savedValString;
                }
                if (resourceEntryName.equalsIgnoreCase("video_codec")) {
                    videoCodec = savedValString;
                }
                if (resourceEntryName.equalsIgnoreCase("audio_codec")) {
                    audioCodec = savedValString;
                }
                if (resourceEntryName.equalsIgnoreCase("avc_profile")) {
                    avcProfile = savedValString;
                }
                if (resourceEntryName.equalsIgnoreCase("aac_profile")) {
                    aacProfile = savedValString;
                }
                if (resourceEntryName.equalsIgnoreCase("orientation")) {
                    orientation = savedValString;
                }
                if (resourceEntryName.equalsIgnoreCase("countdown")) {
                }
            }
        }
        // The switch defaults to checked, so audio is recorded unless the saved with_audio value
        // is false.
        audioSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getResourceEntryName(audioSwitch.getId()), true));
    }

    /**
     * Tears the service down in this order: foreground notification, restart broadcasts,
     * receivers, torch, recording, and then both overlay windows. Only the window steps sit in the
     * final try, whose catch discards any exception. An exception in an earlier step propagates
     * and skips the steps after it.
     */
    @Override
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundNotifier.cancelForegroundNotification(ControlService.this);
        }
        // The explicit broadcast carries type lockservice, and the same value is saved through
        // prefsEditor. commit writes synchronously, so the value is stored before the broadcast
        // goes out.
        Intent intent = new Intent(this, LockRestarterBroadcastReceiver.class);
        prefsEditor.putString("type", "lockservice");
        intent.putExtra("type", "lockservice");
        prefsEditor.commit();
        sendBroadcast(intent);
        unregisterReceiver(screenStateReceiver);
        // restartOnKill holds the value read by the last onStartCommand. If no start command ever
        // ran, it stays false.
        if (restartOnKill) {
            sendBroadcast(new Intent("com.aya.restart"));
        }
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
        if (musicReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(musicReceiver);
        }
        // The torch is switched off the same way launchItem toggles it: torch mode from
        // Marshmallow on, otherwise by releasing the legacy camera.
        if (flashOn) {
            flashOn = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                turnOffTorch();
            } else {
                releaseCamera();
            }
        }
        // A recording still running is stopped and its file moved, as the stop action does.
        if (screenRecorder != null) {
            stopRecording();
        }

        try {
            // controlView is removed through windowHelper's manager. A BadTokenException is
            // logged, and controlShown is reset either way.
            if (controlShown) {
                try {
                    this.windowHelper.manager.removeView(controlView);
                } catch (WindowManager.BadTokenException e) {
                    Log.e("WindowViewErr", "CheckErrorAddView3", e);
                }
                controlShown = false;
            }
            // ControlOverlay.containerView is static, and it is removed only while it still has a
            // window token, that is, while it is still attached.
            if (controlAttached) {
                View containerView = ControlOverlay.containerView;
                if (containerView.getWindowToken() != null) {
                    controlCenterOverlay.windowManager.removeView(ControlOverlay.containerView);
                }
                controlAttached = false;
            }
            // stopForeground(true) also removes the notification that was shown for the foreground
            // state.
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
        }
    }

    /**
     * Each start refreshes the foreground notification, the screen size and the overlay. The saved
     * side picks the position; the first start creates the ControlOverlay and later starts only
     * refresh it. With no known side, a dummy window is attached with a
     * ControlCenterLayoutListener on it. A null intent skips the overlay part entirely.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("aaaa", "service :- onStartCommand");
        appPrefs = getSharedPreferences(AppConfig.MADE_BY_TAG, MODE_PRIVATE);
        SharedPreferences.Editor edit = appPrefs.edit();
        restartOnKill = this.appPrefs.getBoolean(AppConfig.KILL_RESTART_TAG, AppConfig.KILL_RESTART_VALUE);
        // recordingNotifier is a ContextWrapper created in onCreate. onCreate always runs before
        // onStartCommand, so it is non-null here.
        ContextWrapper wrapper = recordingNotifier;
        Intent mainIntent = new Intent(wrapper, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification opens MainActivity in a new task and clears the activities
        // above it. From Android 12, every PendingIntent must declare a mutability flag, here
        // FLAG_IMMUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(wrapper, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        RemoteViews views = new RemoteViews(wrapper.getPackageName(), R.layout.notification_view_ru);
        views.setTextViewText(R.id.textView1, wrapper.getResources().getString(R.string.app_name));
        views.setTextViewText(R.id.text2, "Click to stop" + wrapper.getResources().getString(R.string.app_name));
        Notification notification;
        // The two builders differ in priority and defaults: from Android O the raw priority value
        // 4 and DEFAULT_ALL are set, while below O PRIORITY_HIGH is used. Both name the channel id
        // Recording, which this method does not register.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(wrapper, "Recording")
                    .setContentTitle(wrapper.getResources().getString(R.string.app_name))
                    .setContentText("Click to stop " + wrapper.getResources().getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentIntent(contentIntent)
                    .setPriority(4)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(wrapper, "Recording")
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(wrapper.getResources().getString(R.string.app_name))
                    .setContentText("Click to stop " + wrapper.getResources().getString(R.string.app_name))
                    .setContentIntent(contentIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .build();
        }
        // The service enters the foreground with id 1 first. createForegroundNotification then
        // calls startForeground again with id 8976, and that later notification is the one the
        // service keeps in the foreground.
        startForeground(1, notification);
        createForegroundNotification(null);
        Log.e("aaaa", "service :- getScreenSize");
        // Reading the metrics uses windowManager, which onCreate sets.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = Math.round(metrics.widthPixels);
        screenHeight = Math.round(metrics.heightPixels);
        Log.e("aaaa", "service :- getScreenSize " + screenWidth + " " + screenHeight);
        if (intent != null) {
            Log.e("aaaa", "service :- commandAction");
            Context myActivity = getApplicationContext();
            String value = "";
            try {
                // The side comes from a private preference file named after the package. Any
                // exception while reading leaves the empty default, which leads to the dummy
                // window below.
                SharedPreferences sp = myActivity.getSharedPreferences("var_" + myActivity.getPackageName(), Context.MODE_PRIVATE);
                value = sp.getString("control_side", "");
            } catch (Exception e) {
            }
            // left maps to position 1. On a first start the overlay is created and attached, and
            // because left is not bottom the code then also runs the dummy-window branch below. A
            // later start refreshes the overlay and returns at once.
            if (value.equals("left")) {
                positionState.setPosition(1);
                if (controlCenterOverlay == null) {
                    controlCenterOverlay = new ControlOverlay(this, windowManager, positionState, this);
                    controlCenterOverlay.attachView();
                    controlAttached = true;
                } else {
                    controlCenterOverlay.refreshLayout();
                    return START_NOT_STICKY;
                }
            }
            // right maps to position 0 and follows the same create-or-refresh pattern as left,
            // including the run through the dummy-window branch on the first start.
            if (value.equals("right")) {
                positionState.setPosition(0);
                if (controlCenterOverlay == null) {
                    controlCenterOverlay = new ControlOverlay(this, windowManager, positionState, this);
                    controlCenterOverlay.attachView();
                    controlAttached = true;
                } else {
                    controlCenterOverlay.refreshLayout();
                    return START_NOT_STICKY;
                }
            }
            // bottom maps to position 2. Unlike the two sides, a refresh here does not return
            // early, but it reaches the same START_NOT_STICKY return, and the dummy-window branch
            // is skipped in both cases.
            if (value.equals("bottom")) {
                positionState.setPosition(2);
                if (controlCenterOverlay == null) {
                    controlCenterOverlay = new ControlOverlay(this, windowManager, positionState, this);
                    controlCenterOverlay.attachView();
                    controlAttached = true;
                } else {
                    controlCenterOverlay.refreshLayout();
                }
            } else {
                // Reached for any value other than bottom. The dummy layout is inflated without a
                // parent. A failed addView, for example without overlay permission, is only
                // logged.
                Log.e("aaaa", "service :- attachDummyView");
                View dummyView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.dummy_view_ru, null);
                // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY. Older releases
                // use the phone window type. The dummy window wraps its content, stays non-focusable
                // and is translucent.
                WindowManager.LayoutParams layoutParams = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
                ) : new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
                );
                try {
                    windowManager.addView(dummyView, layoutParams);
                    // The listener is added only once the view is in the window, so its first
                    // callback comes from that window's layout pass.
                    dummyView.getViewTreeObserver().addOnGlobalLayoutListener(new ControlCenterLayoutListener(this, dummyView));
                } catch (Exception e2) {
                    ErrorLogger.logError(e2, new StringBuilder("attachDummyView: "), "aaaa");
                }
            }
        }
        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed until something starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Builds encoder configs from the fields that loadRecordSettings restored and starts a
     * ScreenRecorder on the given projection. With no video codec label, or no video codec
     * spinner, there is no video config: the settings activity opens, a toast asks for setup and
     * the projection is stopped. A required spinner field that is null throws
     * IllegalStateException, and a malformed resolution throws IllegalArgumentException; this
     * method catches neither.
     */
    public void startRecording(MediaProjection mediaProjection) {
        AudioEncodeConfig audioConfig = null;
        VideoEncodeConfig videoConfig;
        String videoCodecName = videoCodecSpinner == null ? null : videoCodec;
        if (videoCodecName == null) {
            videoConfig = null;
        } else {
            if (resolutionSpinner == null) {
                throw new IllegalStateException();
            }
            // resolution must be two numbers joined by a lowercase x; for example 1280x720 gives
            // dimens {1280, 720}. A part that is not numeric makes parseInt throw
            // NumberFormatException.
            String[] wh = resolution.split("x");
            if (wh.length != 2) {
                throw new IllegalArgumentException();
            }
            int[] dimens = {Integer.parseInt(wh[0]), Integer.parseInt(wh[1])};
            // The XOR picks the order of the pair. Portrait uses index 0, so 1280x720 becomes
            // width 720 and height 1280. Landscape uses index 1 and gives width 1280 and height
            // 720. Without the orientation spinner the portrait order is used.
            int orientationIndex = orientationSpinner != null && "Landscape".equalsIgnoreCase(this.orientation) ? 1 : 0;
            int width = dimens[orientationIndex ^ 1];
            int height = dimens[orientationIndex];
            if (framerateSpinner == null) {
                throw new IllegalStateException();
            }
            int framerate = Integer.parseInt(this.framerate);
            // Without the key-frame spinner the interval defaults to 5; otherwise the saved label
            // must parse as an integer.
            int iframe = iframeIntervalSpinner == null ? 5 : Integer.parseInt(iframeInterval);
            if (videoBitrateSpinner == null) {
                throw new IllegalStateException();
            }
            // Quality labels, compared without case, map to Lowest 800, Low 1200, Normal 5000,
            // Best 16000 and Better 25000, and these are multiplied by 1000 below, so Normal gives
            // 5000000. Any other label leaves 0, so the config gets a zero bitrate. videoBitrate
            // must be non-null for the comparisons to run.
            int bitrate = 0;
            String videoQuality = videoBitrate;
            if (videoQuality.equalsIgnoreCase("Lowest")) {
                bitrate = 800;
            } else if (videoQuality.equalsIgnoreCase("Low")) {
                bitrate = 1200;
            } else if (videoQuality.equalsIgnoreCase("Normal")) {
                bitrate = 5000;
            } else if (videoQuality.equalsIgnoreCase("Best")) {
                bitrate = 16000;
            } else if (videoQuality.equalsIgnoreCase("Better")) {
                bitrate = 25000;
            }
            MediaCodecInfo.CodecProfileLevel videoProfile;
            if (avcProfileSpinner == null) {
                videoProfile = null;
            } else {
                // AdCache.toProfileLevel turns the AVC profile label into a codec profile level;
                // without the spinner, null is passed.
                videoProfile = AdCache.toProfileLevel(avcProfile);
            }
            // The MIME type is always video/avc, whichever codec name is chosen. For example,
            // Normal at 720 by 1280 and 30 fps gives VideoEncodeConfig(720, 1280, 5000000, 30,
            // iframe, name, video/avc, profile).
            videoConfig = new VideoEncodeConfig(width, height, bitrate * 1000, framerate, iframe, videoCodecName, "video/avc", videoProfile);
        }
        // Audio is added only when the switch is on and an audio codec label exists; otherwise
        // audioConfig stays null and the recorder gets video only.
        if (this.audioSwitch.isChecked()) {
            String codecName = audioCodecSpinner == null ? null : audioCodec;
            if (codecName != null) {
                if (audioBitrateSpinner == null) {
                    throw new IllegalStateException();
                }
                // audioBitrate is scaled by 1000, so a stored 128 becomes 128000.
                int audioBitrateBps = Integer.valueOf(audioBitrate).intValue() * 1000;
                if (sampleRateSpinner == null) {
                    throw new IllegalStateException();
                }
                int samplerate = Integer.valueOf(sampleRate);
                if (audioChannelSpinner == null) {
                    throw new IllegalStateException();
                }
                // The channel-count label must parse as an integer, such as 1 or 2.
                int channelCount = Integer.parseInt(audioChannelCount);
                if (aacProfileSpinner == null) {
                    throw new IllegalStateException();
                }
                MediaCodecInfo.CodecProfileLevel profile = AdCache.toProfileLevel(aacProfile);
                Log.e("aaaa", "getSelectedAudioProfile:ssss " + aacProfile);
                // When the profile label matches nothing, profile 1 is used. The audio MIME type
                // is always audio/mp4a-latm.
                int profileNo = profile == null ? 1 : profile.profile;
                audioConfig = new AudioEncodeConfig(codecName, "audio/mp4a-latm", audioBitrateBps, samplerate, channelCount, profileNo);
            }
        }
        if (videoConfig == null) {
            try {
                Context context = getApplicationContext();
                Intent intent = new Intent(context, IOSRecording_Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
            }
            Toast.makeText(this, "Please open Record setup activity and set parameter", Toast.LENGTH_LONG).show();
            mediaProjection.stop();
            return;
        }
        // Both folders sit under the external storage root, inside a folder named by the
        // folder_name string: My Temp holds the file being written and My Video the finished
        // files.
        String tempDirPath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.folder_name) + "/My Temp";
        File tempDir = new File(tempDirPath);
        String videoDirPath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.folder_name) + "/My Video";
        File videoDir = new File(videoDirPath);
        // Only a failure to create the temp folder aborts the start, and stopRecording then runs
        // only if an earlier recorder is still set. The video folder is only used when
        // stopRecording renames the file.
        if (!tempDir.exists() && !tempDir.mkdirs()) {
            if (screenRecorder != null) {
                Toast.makeText(this, "Permission denied! Screen recorder is cancel", Toast.LENGTH_SHORT).show();
                stopRecording();
            }
            return;
        }
        tempDir.mkdirs();
        videoDir.mkdirs();

        // Names follow the pattern Rec-day-month-year_hour-minute-second_WxH.mp4, formatted with
        // US digits.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.US);
        File tempFile = new File(tempDir, "Rec-" + format.format(new Date()) + "_" + videoConfig.width + "x" + videoConfig.height + ".mp4");
        File outputFile = new File(videoDir, "Rec-" + format.format(new Date()) + "_" + videoConfig.width + "x" + videoConfig.height + ".mp4");
        this.tempVideoFile = tempFile;
        this.outputVideoFile = outputFile;
        // The recorder is created with the temp path, given a RecorderCallback that holds the temp
        // file, and stored in screenRecorder before its start is posted.
        ScreenRecorder recorder = new ScreenRecorder(videoConfig, audioConfig, 1, mediaProjection, tempFile.getAbsolutePath());
        recorder.callback = new RecorderCallback(this, tempFile);
        screenRecorder = recorder;
        // The start is posted with no delay to the calling thread's looper, so it runs only after
        // this method has returned.
        new Handler().postDelayed(new StartRecorderRunnable(this), 0L);
        // The stop receiver is registered only once a recorder exists, and stopRecording
        // unregisters it again.
        registerReceiver(stopReceiver, new IntentFilter("com.notification.ios13.action.STOP"));
    }

    /**
     * Inflates the panel for the current orientation and binds every tile. Each call creates new
     * views and listeners and overwrites the view fields, so it must run before showControlView
     * and again after hideControlView has dropped the old views. The tile highlights show the
     * system state at the moment of the call: airplane mode, mobile data, Wi-Fi, Bluetooth,
     * rotation lock, silent ringer, brightness and music volume.
     */
    public final void setupControlView(LayoutInflater layoutInflater) {
        Log.e("aaaa", "service :- setupControlView");
        // Portrait uses one layout and any other orientation uses the landscape one.
        // onConfigurationChanged hides the panel, so the next show can inflate the matching
        // layout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            controlView = layoutInflater.inflate(R.layout.control_center_view_ru, null);
            Log.e("aaaa", "service :- ORIENTATION_PORTRAIT");
        } else {
            controlView = layoutInflater.inflate(R.layout.control_center_viewlandscape, null);
            Log.e("aaaa", "service :- landscape");
        }
        statusText = (TextView) controlView.findViewById(R.id.tv_status);
        musicAppIcon = (ImageView) controlView.findViewById(R.id.playerimg);
        // Immersive sticky mode with the status and navigation bars hidden and a full-screen
        // layout, so the panel covers the whole display while it is shown.
        controlView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // On finger up, a touch that reaches the panel background closes the top layer. That is
        // the main panel if it is showing, otherwise the timeout panel, the expanded brightness
        // panel or the expanded sound panel. An expanded panel shrinks while the main panel grows
        // from scale 0 back to 1 over 150 ms. Every touch is consumed, including those that change
        // nothing.
        controlView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
                        hideControlView();
                    } else if (screenTimeoutContainer != null && screenTimeoutContainer.getVisibility() == View.VISIBLE) {
                        hideTimeoutPanel();
                    } else if (brightnessExpandContainer != null && brightnessExpandContainer.getVisibility() == View.VISIBLE) {

                        brightnessExpandContainer.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150L).setListener(new HideBrightnessPanelAnimatorListener(ControlService.this));

                        if (rootView != null) {
                            rootView.setVisibility(View.VISIBLE);
                            rootView.setScaleX(0.0f);
                            rootView.setScaleY(0.0f);
                            rootView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).setListener(new ShowOverlayAnimatorListener(ControlService.this));
                        }
                    } else if (soundExpandContainer != null && soundExpandContainer.getVisibility() == View.VISIBLE) {
                        soundExpandContainer.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150L).setListener(new HideVolumePanelAnimatorListener(ControlService.this));

                        if (rootView != null) {
                            rootView.setVisibility(View.VISIBLE);
                            rootView.setScaleX(0.0f);
                            rootView.setScaleY(0.0f);
                            rootView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).setListener(new ShowViewAnimatorListener(ControlService.this));
                        }
                    }
                }
                return true;
            }
        });

        try {
            wallpaperView = (ImageView) controlView.findViewById(R.id.iv_wallpaper);
            // Alpha starts at 0 so that fadeInWallpaper can bring the background in over 500 ms.
            wallpaperView.setAlpha(0.0f);
            // The background type comes from a separate preferences file. 0 loads the default
            // drawable with Glide, 1 shows the system wallpaper, 2 only sets a translucent black
            // background color, and 3 loads MainActivity.backgroundPath when it is set. Any other
            // value leaves the view empty. Any exception is logged and shown as the record_error
            // toast.
            int bgType = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getInt("com.notification.ios13.center.controlcenter.control.bg", 0);
            RequestBuilder<Drawable> wallpaperRequest;
            if (bgType == 0) {
                Log.e("aaaa", "custom12");
                wallpaperRequest = Glide.with(instance).load(R.drawable.defualt);
                wallpaperRequest.into(wallpaperView);
            } else if (bgType == 1) {
                Log.e("aaaa", "custom13");
                wallpaperView.setImageDrawable(WallpaperManager.getInstance(this).getDrawable());
            } else if (bgType == 2) {
                wallpaperView.setBackgroundResource(R.color.black_translucent);
                Log.e("aaaa", "custom14");
            } else if (bgType == 3) {
                Log.e("aaaa", "custom");
                if (MainActivity.backgroundPath != null) {
                    wallpaperRequest = Glide.with(this).load(MainActivity.backgroundPath);
                    wallpaperRequest.into(wallpaperView);
                }
            }
        } catch (Exception err) {
            Log.e("aaaa", "sssdavfdd" + err.getMessage());
            Toast.makeText(this, getText(R.string.record_error), Toast.LENGTH_SHORT).show();
        }

        rootView = controlView.findViewById(R.id.root_view);
        // The listener removes itself on its first call, so the location comes from the first
        // layout only, and later relayouts do not update locationOnScreen.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (rootView != null) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    rootView.getLocationOnScreen(locationOnScreen);
                    layoutReady = true;
                }
            }
        });
        // Focus in touch mode lets the panel receive the Back key, which hides it just like a tap
        // on the background; other keys pass through.
        controlView.setFocusableInTouchMode(true);
        controlView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideControlView();
                    return true;
                }
                return false;
            }
        });

        Log.e("aaaa", "service :- setupCustomBtnView");
        List<View> customViews = new ArrayList<>();
        List<ImageView> customImageViews = new ArrayList<>();
        // One ScaleTouchListener is shared by all eight tiles, while clicks go to onClick, which
        // maps each container id to an appList index.
        bottomTouchListener = new ScaleTouchListener(this);
        View customView1 = controlView.findViewById(R.id.bottom_container_11);
        customViews.add(customView1);
        customView1.setOnClickListener(this);
        customImageViews.add((ImageView) controlView.findViewById(R.id.bottom_iv_11));

        View customView2 = controlView.findViewById(R.id.bottom_container_12);
        customViews.add(customView2);
        customView2.setOnClickListener(this);
        customImageViews.add((ImageView) controlView.findViewById(R.id.bottom_iv_12));

        View customView3 = controlView.findViewById(R.id.bottom_container_13);
        customViews.add(customView3);
        customView3.setOnClickListener(this);
        customImageViews.add((ImageView) controlView.findViewById(R.id.bottom_iv_13));

        View customView4 = controlView.findViewById(R.id.bottom_container_14);
        customViews.add(customView4);
        customView4.setOnClickListener(this);
        customImageViews.add((ImageView) controlView.findViewById(R.id.bottom_iv_14));

        // The second row starts INVISIBLE, so it keeps its space and receives no touches until the
        // loop below reveals the containers that have items.
        View customView5 = controlView.findViewById(R.id.bottom_container_21);
        customViews.add(customView5);
        customView5.setOnClickListener(this);
        customView5.setVisibility(View.INVISIBLE);
        customImageViews.add((ImageView) controlView.findViewById(R.id.bottom_iv_21));

        View customView6 = controlView.findViewById(R.id.bottom_container_22);
        customViews.add(customView6);
        customView6.setOnClickListener(this);
        customView6.setVisibility(View.INVISIBLE);
        customImageViews.add((ImageView) controlView.findViewById(R.id.bottom_iv_22));

        View customView7 = controlView.findViewById(R.id.bottom_container_23);
        customViews.add(customView7);
        customView7.setOnClickListener(this);
        customView7.setVisibility(View.INVISIBLE);
        customImageViews.add((ImageView) controlView.findViewById(R.id.bottom_iv_23));

        View customView8 = controlView.findViewById(R.id.bottom_container_24);
        customViews.add(customView8);
        customView8.setOnClickListener(this);
        customView8.setVisibility(View.INVISIBLE);
        customImageViews.add((ImageView) controlView.findViewById(R.id.bottom_iv_24));

        customView1.setOnTouchListener(bottomTouchListener);
        customView2.setOnTouchListener(bottomTouchListener);
        customView3.setOnTouchListener(bottomTouchListener);
        customView4.setOnTouchListener(bottomTouchListener);
        customView5.setOnTouchListener(bottomTouchListener);
        customView6.setOnTouchListener(bottomTouchListener);
        customView7.setOnTouchListener(bottomTouchListener);
        customView8.setOnTouchListener(bottomTouchListener);

        // Clearing matters only for the default branch, because the saved branch replaces the list
        // object.
        appList.clear();

        Gson gson = new Gson();
        SharedPreferences preferences = this.getSharedPreferences("com.notification.ios13.applist.pref", MODE_PRIVATE);
        String json = preferences.getString("com.notification.ios13.applist.db", null);
        if (json != null) {
            // The saved JSON is parsed into a list of AppItem using the type from AppItemListType.
            // A malformed string makes Gson throw JsonSyntaxException, which is not caught here.
            appList = gson.fromJson(json, new AppItemListType(this).getType());
        } else {
            // Without a saved list, four built-in items fill the first row: flash, calculator,
            // camera and clock, all of type 0 with their own icons.
            appList.add(new AppItem(0, "default_flash", getResources().getString(R.string.default_flash), R.drawable.ic_flash_light));
            appList.add(new AppItem(0, "default_calculator", getResources().getString(R.string.default_calculator), R.drawable.ic_calculator));
            appList.add(new AppItem(0, "default_camera", getResources().getString(R.string.default_camera), R.drawable.ic_camera));
            appList.add(new AppItem(0, "default_clock", getResources().getString(R.string.default_clock), R.drawable.ic_clock_circular_outline));
        }

        // Item i goes into container i, and there are eight containers. Type 0 items use a
        // drawable resource, and the flash and record items also become the tiles that
        // updateFlashTile and updateRecordTile recolor. Other items show the icon of their
        // installed package, or a fallback drawable when the package is not found.
        for (int i = 0; i < appList.size(); i++) {
            customViews.get(i).setVisibility(View.VISIBLE);
            AppItem appItem = appList.get(i);
            if (appItem.type == 0) {
                customImageViews.get(i).setImageResource(appItem.iconRes);
                if ("default_flash".equalsIgnoreCase(appItem.packageName)) {
                    flashContainer = customViews.get(i);
                    flashIcon = customImageViews.get(i);
                    updateFlashTile();
                }
                if ("default_record".equalsIgnoreCase(appItem.packageName)) {
                    recordIcon = customImageViews.get(i);
                    updateRecordTile();
                }
            } else {
                ImageView logoImage = customImageViews.get(i);
                String text = appItem.packageName;
                Drawable drawable;
                try {
                    PackageManager pm = getPackageManager();
                    drawable = pm.getApplicationIcon(text);
                } catch (PackageManager.NameNotFoundException exception) {
                    Log.e("aaaa", "kkkck" + exception.getMessage());
                    exception.printStackTrace();
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_record_audio);
                }
                logoImage.setImageDrawable(drawable);
            }
        }

        Log.e("aaaa", "service :- setupTopLeftViews");
        topLeftContainer = controlView.findViewById(R.id.top_container_1);
        airplaneContainer = controlView.findViewById(R.id.layout_imAirPlaneMode);
        airplaneContainer.setOnTouchListener(new AirplaneModeTileTouchListener(this));
        airplaneIcon = (ImageView) controlView.findViewById(R.id.imAirPlaneMode);
        // When airplane mode is on, the tile background gets the accent color in OVERLAY mode.
        // When it is off, white in MULTIPLY mode is used, which leaves the drawable's colors as
        // they are.
        if (isAirplaneModeOn(this)) {
            if (airplaneContainer != null) {
                airplaneContainer.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.OVERLAY);
            }
        } else if (airplaneContainer != null) {
            airplaneContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }


        // The chosen music app package is read from the same preferences as the background type.
        // With the empty default, getApplicationIcon throws NameNotFoundException and the layout's
        // own icon stays.
        String packageName = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", "");
        Log.e("aaa", "setupTopLeftViews: " + packageName);
        try {
            Drawable icon = getPackageManager().getApplicationIcon(packageName);
            musicAppIcon.setImageDrawable(icon);

        } catch (PackageManager.NameNotFoundException exception) {
            Log.e("aaaa", "onReceive: " + exception.getMessage());
        }


        mobileDataContainer = controlView.findViewById(R.id.layout_imLocation);
        mobileDataContainer.setOnTouchListener(new MobileDataTileTouchListener(this));
        mobileDataIcon = (ImageView) controlView.findViewById(R.id.imLocation);
        ConnectivityManager conMan = (ConnectivityManager) this.getSystemService("connectivity");
        // This tile's highlight follows whether mobile data is connected or connecting, not a
        // location setting.
        NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo returns null when the device does not support the mobile network type,
        // and that null state counts as off.
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        boolean mobileDataConnected = mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING;
        if (mobileDataConnected) {
            if (mobileDataContainer != null) {
                mobileDataContainer.getBackground().setColorFilter(getResources().getColor(R.color.check_box_color_checked), PorterDuff.Mode.OVERLAY);
            }
        } else if (mobileDataContainer != null) {
            mobileDataContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }


        // Wi-Fi and Bluetooth follow the same pattern with their own highlight colors. Their
        // checks return false on any exception, so a state that cannot be read shows as off.
        wifiContainer = controlView.findViewById(R.id.layout_imWifi);
        wifiContainer.setOnTouchListener(new WifiTileTouchListener(this));
        wifiIcon = (ImageView) controlView.findViewById(R.id.imWifi);
        if (isWifiEnabled()) {
            if (wifiContainer != null) {
                wifiContainer.getBackground().setColorFilter(getResources().getColor(R.color.icon_flash_on), PorterDuff.Mode.OVERLAY);
            }
        } else if (wifiContainer != null) {
            wifiContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }


        bluetoothContainer = controlView.findViewById(R.id.layout_imBluetooth);
        bluetoothContainer.setOnTouchListener(new BluetoothTileTouchListener(this));
        bluetoothIcon = (ImageView) controlView.findViewById(R.id.imBluetooth);
        if (isBluetoothEnabled()) {
            if (bluetoothContainer != null) {
                bluetoothContainer.getBackground().setColorFilter(getResources().getColor(R.color.link_text_dark), PorterDuff.Mode.OVERLAY);
            }
        } else if (bluetoothContainer != null) {
            bluetoothContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }

        Log.e("aaaa", "service :- setupRotateView");
        rotateContainer = controlView.findViewById(R.id.layout_rotate);
        lockIcon = (ImageView) controlView.findViewById(R.id.imLock);
        rotateIcon = (ImageView) controlView.findViewById(R.id.imCircleArrow);
        // A locked rotation shows level 2 icons, a white background drawn in SRC mode and the
        // recording color on both icons. Unlocked shows level 1 icons with white tints. The touch
        // listener is set after this initial look.
        if (isRotationLocked()) {
            lockIcon.setImageLevel(2);
            rotateIcon.setImageLevel(2);
            rotateContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC);
            lockIcon.setColorFilter(getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
            rotateIcon.setColorFilter(getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
        } else {
            lockIcon.setImageLevel(1);
            rotateIcon.setImageLevel(1);
            rotateContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            lockIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            rotateIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        rotateContainer.setOnTouchListener(new RotationLockTouchListener(this));

        Log.e("aaaa", "service :- setupDND");
        dndContainer = controlView.findViewById(R.id.layout_DND);
        dndIcon = (ImageView) controlView.findViewById(R.id.imDND);
        // Only the silent ringer mode highlights this tile. It is drawn like the locked rotation
        // tile, but with the link color on the icon.
        if (isSilentMode()) {
            dndContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC);
            dndIcon.setColorFilter(getResources().getColor(R.color.link_text_dark), PorterDuff.Mode.MULTIPLY);
        } else {
            dndContainer.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            dndIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        dndContainer.setOnTouchListener(new DndTouchListener(this));

        Log.e("aaaa", "service :- setupScreenTimeOut");
        // The tile that opens the timeout choices and the container that holds the six timeout
        // labels. hideTimeoutPanel and the background tap listener close the container.
        screenTimeoutLayout = controlView.findViewById(R.id.layout_ScrTimeOut);
        screenTimeoutContainer = controlView.findViewById(R.id.screen_timeout_container);
        timeout15sView = (TextView) controlView.findViewById(R.id.tv_screen_timeout_15s);
        timeout30sView = (TextView) controlView.findViewById(R.id.tv_screen_timeout_30s);
        timeout1mView = (TextView) controlView.findViewById(R.id.tv_screen_timeout_1m);
        timeout2mView = (TextView) controlView.findViewById(R.id.tv_screen_timeout_2m);
        timeout5mView = (TextView) controlView.findViewById(R.id.tv_screen_timeout_5m);
        timeout10mView = (TextView) controlView.findViewById(R.id.tv_screen_timeout_10m);
        screenTimeoutLayout.setOnTouchListener(new ScreenTimeoutTileTouchListener(this));

        Log.e("aaaa", "service :- setupScreenBrightness");
        brightnessSeekBar = (VerticalSeekBar) controlView.findViewById(R.id.sb_brightness);
        centerContainer21 = (FrameLayout) controlView.findViewById(R.id.center_container_21);
        centerContainer22 = (FrameLayout) controlView.findViewById(R.id.center_container_22);
        // Both the collapsed brightness container and its seek bar accept long clicks; the gesture
        // detector set below works on the seek bar's touches.
        centerContainer21.setLongClickable(true);
        brightnessSeekBar.setLongClickable(true);
        brightnessIcon = (ImageView) controlView.findViewById(R.id.iv_brightness);
        brightnessExpandContainer = controlView.findViewById(R.id.brightness_expand_container);
        brightnessExpandSeekBar = (VerticalSeekBar) controlView.findViewById(R.id.sb_brightness_expand);
        brightnessExpandIcon = (ImageView) controlView.findViewById(R.id.iv_brightness_expand);
        autoBrightnessIcon = (ImageView) controlView.findViewById(R.id.iv_auto_brightness);
        autoBrightnessIcon.setOnClickListener(new AutoBrightnessClickListener(this));

        brightnessExpandSeekBar.setOnSeekBarChangeListener(new ExpandedBrightnessSeekBarListener(this));
        try {
            // screen_brightness is the 0 to 255 system value. If it cannot be read, the error is
            // logged and the seek bar and icon keep their layout defaults. The icon changes at 85
            // and 170, so 100, for example, picks the middle icon.
            int brightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
            brightnessSeekBar.setProgress(brightness);
            if (brightness < 85) {
                brightnessIcon.setImageResource(R.drawable.ic_brightness1);

            } else if (brightness >= 85 && brightness < 170) {
                brightnessIcon.setImageResource(R.drawable.ic_brightness2);

            } else {
                brightnessIcon.setImageResource(R.drawable.ic_brightness3);

            }

        } catch (Exception exception) {
            ErrorLogger.logError(exception, new StringBuilder("bghhn"), "aaaa");
        }

        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
        GestureDetector gestureDetector = new GestureDetector(new BrightnessLongPressListener(this));
        brightnessSeekBar.setOnTouchListener(new BrightnessGestureTouchListener(this, gestureDetector));
        Log.e("aaaa", "service :- setupScreenSounds");
        volumeSeekBar = (VerticalSeekBar) controlView.findViewById(R.id.sb_volume);
        musicVolumeSeekBar = (VerticalSeekBar) controlView.findViewById(R.id.sb_sound_music_expand);
        notificationVolumeSeekBar = (VerticalSeekBar) controlView.findViewById(R.id.sb_sound_notification_expand);
        ringtoneVolumeSeekBar = (VerticalSeekBar) controlView.findViewById(R.id.sb_sound_ringtone_expand);
        volumeIcon = (ImageView) controlView.findViewById(R.id.iv_volume);
        musicVolumeIcon = (ImageView) controlView.findViewById(R.id.iv_sound_music_expand);
        notificationVolumeIcon = (ImageView) controlView.findViewById(R.id.iv_sound_notification_expand);
        ringtoneVolumeIcon = (ImageView) controlView.findViewById(R.id.iv_sound_ringtone_expand);
        soundExpandContainer = controlView.findViewById(R.id.sound_expand_container);
        AudioManager audioManager = (AudioManager) getSystemService("audio");
        // The volume bar covers the music stream from 0 to its maximum. The icon thresholds are
        // thirds under integer division: a maximum of 15 gives 5 and 10, so volume 4 shows
        // ic_volume3, 7 shows ic_volume2 and 12 shows ic_volume.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVolume);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setProgress(currentVolume);

        if (currentVolume < maxVolume / 3) {
            volumeIcon.setImageResource(R.drawable.ic_volume3);

        } else if (currentVolume >= maxVolume / 3 && currentVolume < (maxVolume * 2) / 3) {
            volumeIcon.setImageResource(R.drawable.ic_volume2);

        } else {
            volumeIcon.setImageResource(R.drawable.ic_volume);
        }
        // VolumeSeekBarListener gets the same AudioManager and the same maximum that were used to
        // set up the bar.
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, audioManager, maxVolume));
        GestureDetector detector = new GestureDetector(new VolumePanelGestureListener(this));
        volumeSeekBar.setOnTouchListener(new VolumeGestureTouchListener(this, detector));

        Log.e("aaaa", "service :- setupMusicView");
        musicTitleView = (TextView) controlView.findViewById(R.id.tvMusicTitle);
        musicArtistView = (TextView) controlView.findViewById(R.id.tvMusicArtist);
        previousContainer = controlView.findViewById(R.id.iv_previous_container);
        nextContainer = controlView.findViewById(R.id.iv_next_container);
        playContainer = controlView.findViewById(R.id.iv_play_container);
        playIcon = (ImageView) controlView.findViewById(R.id.iv_play);
        musicTopContainer = controlView.findViewById(R.id.music_top_container);
        topRightContainer = controlView.findViewById(R.id.top_container_2);
        // The cached title, artist and play state are applied so that a panel built after a
        // broadcast shows it. setSelected(true) is what lets a marquee TextView scroll.
        musicTitleView.setText(currentTitle);
        musicTitleView.setSelected(true);
        musicArtistView.setText(currentArtist);
        musicArtistView.setSelected(true);
        if (musicPlaying) {
            playIcon.setImageResource(R.drawable.ic_pause);
        } else {
            playIcon.setImageResource(R.drawable.ic_play);
        }
        playIcon.setOnClickListener(new PlayPauseClickListener(this));
        nextContainer.setOnClickListener(new ForwardClickListener(this));
        previousContainer.setOnClickListener(new PreviousTrackClickListener(this));
        musicTopContainer.setOnClickListener(new MusicAppClickListener(this));
        musicTopContainer.setOnLongClickListener(new NoOpLongClickListener(this));
    }

    /**
     * Reads airplane_mode_on from Settings.System with a default of 0, so any nonzero value counts
     * as on, and an exception is logged and read as off. It is static, so any context can be
     * passed in.
     */
    public static boolean isAirplaneModeOn(Context context) {
        try {
            return android.provider.Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0;
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("fbfnfbn "), "aaaa");
            return false;
        }
    }

    /**
     * Opens the data usage settings screen by its explicit class. If the first intent, which also
     * carries the wireless settings action, is not found, a second try uses the component alone,
     * and a failure there shows a toast. Exceptions other than ActivityNotFoundException from the
     * first try are not caught here.
     */
    public static void openDataUsageSettings(Context context) {
        try {
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            intent.setClassName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent2 = new Intent();
                intent2.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            } catch (Exception e2) {
                Toast.makeText(context, "This device does not support this feature", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fades the wallpaper in over 500 ms; hideControlView fades it out over the same time.
     */
    public final void fadeInWallpaper() {
        wallpaperView.animate().alpha(1.0f).setDuration(500L);
    }

    /**
     * Brings the panel to its stored y with an overshoot, after marking it shown and hiding the
     * handle container. If y lies below the rest top, the panel goes 15 px above the rest position
     * in 350 ms, then 8 px below it in 150 ms, then settles in 50 ms. Otherwise it goes 15 px
     * below in 250 ms, 8 px above in 150 ms, then settles. With rest 400, y 900 gives 385, 408,
     * 400. Without rootView nothing moves, but controlShown is already true.
     */
    public final void bounceY(int y) {
        this.controlShown = true;
        ControlOverlay.hideContainerView();
        if (y > this.locationOnScreen[1]) {
            if (this.rootView != null) {
                // Each stage sets a new listener on the view's single ViewPropertyAnimator, which
                // keeps its listener for later animations. The next stage starts from the previous
                // stage's onAnimationEnd, so a cancelled stage ends the chain there.
                this.rootView.animate().y(this.locationOnScreen[1] - 15).setDuration(350L).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (rootView != null) {
                            rootView.clearAnimation();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (rootView != null) {
                            rootView.animate().y(locationOnScreen[1] + 8).setDuration(150L).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    if (rootView != null) {
                                        rootView.animate().y((float) locationOnScreen[1]).setDuration(50L).setListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                if (rootView != null) {
                                                    rootView.clearAnimation();
                                                }
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animator) {
                                                if (rootView != null) {
                                                    rootView.clearAnimation();
                                                }
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animator) {
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                return;
            }
            return;
        }
        if (this.rootView != null) {
            this.rootView.animate().y(this.locationOnScreen[1] + 15).setDuration(250L).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    if (rootView != null) {
                        rootView.clearAnimation();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (rootView != null) {
                        rootView.animate().y((float) (locationOnScreen[1] - 8)).setDuration(150L).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (rootView != null) {
                                    rootView.animate().y((float) locationOnScreen[1]).setDuration(50L).setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            if (rootView != null) {
                                                rootView.clearAnimation();
                                            }
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {
                                            if (rootView != null) {
                                                rootView.clearAnimation();
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
    }

    /**
     * Horizontal version of bounceY. If x is left of the rest x, the panel goes 20 px right of
     * rest in 300 ms, 10 px left of it in 150 ms, and settles in 100 ms. Otherwise it goes 15 px
     * left in 100 ms, 8 px right in 60 ms, and settles in 30 ms. With rest 50, x 10 gives 70, 40,
     * 50, and x 600 gives 35, 58, 50. It also marks the panel shown and hides the handle container
     * first.
     */
    public final void bounceX(int x) {
        this.controlShown = true;
        ControlOverlay.hideContainerView();
        if (x < this.locationOnScreen[0]) {
            if (this.rootView != null) {
                this.rootView.animate().x(this.locationOnScreen[0] + 20).setDuration(300L).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (rootView != null) {
                            rootView.clearAnimation();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (rootView != null) {
                            rootView.animate().x(locationOnScreen[0] - 10).setDuration(150L).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    if (rootView != null) {
                                        rootView.animate().x((float) locationOnScreen[0]).setDuration(100L).setListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                if (rootView != null) {
                                                    rootView.clearAnimation();
                                                }
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animator) {
                                                if (rootView != null) {
                                                    rootView.clearAnimation();
                                                }
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animator) {
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                    if (rootView != null) {
                                        rootView.clearAnimation();
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                return;
            }
            return;
        }
        if (this.rootView != null) {
            this.rootView.animate().x(this.locationOnScreen[0] - 15).setDuration(100L).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    if (rootView != null) {
                        rootView.clearAnimation();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (rootView != null) {
                        rootView.animate().x(locationOnScreen[0] + 8).setDuration(60L).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (rootView != null) {
                                    rootView.animate().x(locationOnScreen[0]).setDuration(30L).setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            if (rootView != null) {
                                                rootView.clearAnimation();
                                            }
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {
                                            if (rootView != null) {
                                                rootView.clearAnimation();
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                if (rootView != null) {
                                    rootView.clearAnimation();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
    }

    /**
     * Mirror of bounceX. If x is right of the rest x, the panel goes 20 px left of rest in 300 ms,
     * 10 px right of it in 150 ms, and settles in 100 ms. Otherwise it goes 15 px right in 100 ms,
     * 8 px left in 60 ms, and settles in 30 ms. With rest 300, x 700 gives 280, 310, 300, and x
     * 100 gives 315, 292, 300.
     */
    public final void bounceXOpposite(int x) {
        this.controlShown = true;
        ControlOverlay.hideContainerView();
        if (x > this.locationOnScreen[0]) {
            if (this.rootView != null) {
                this.rootView.animate().x(this.locationOnScreen[0] - 20).setDuration(300L).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (rootView != null) {
                            rootView.animate().x(locationOnScreen[0] + 10).setDuration(150L).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    if (rootView != null) {
                                        rootView.animate().x((float) locationOnScreen[0]).setDuration(100L).setListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                if (rootView != null) {
                                                    rootView.clearAnimation();
                                                }
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animator) {
                                                if (rootView != null) {
                                                    rootView.clearAnimation();
                                                }
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animator) {
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                    if (rootView != null) {
                                        rootView.clearAnimation();
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                return;
            }
            return;
        }
        if (this.rootView != null) {
            this.rootView.animate().x(this.locationOnScreen[0] + 15).setDuration(100L).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    if (rootView != null) {
                        rootView.clearAnimation();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (rootView != null) {
                        rootView.animate().x(locationOnScreen[0] - 8).setDuration(60L).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (rootView != null) {
                                    rootView.animate().x(locationOnScreen[0]).setDuration(30L).setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            if (rootView != null) {
                                                rootView.clearAnimation();
                                            }
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {
                                            if (rootView != null) {
                                                rootView.clearAnimation();
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                if (rootView != null) {
                                    rootView.clearAnimation();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
    }

    /**
     * Stops the preview and releases the legacy camera. With no camera opened, the exception is
     * caught and logged.
     */
    public void releaseCamera() {
        try {
            camera.stopPreview();
            camera.release();
        } catch (Exception e) {
            Log.e("aaaa", "pppp" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Turns torch mode off on the first camera id that CameraManager lists. An empty list or a
     * camera access error is caught and logged. The inner check keeps setTorchMode, which
     * Marshmallow added, from running on older releases.
     */
    public void turnOffTorch() {
        CameraManager camManager = (CameraManager) getSystemService("camera");
        try {
            String cameraId = camManager.getCameraIdList()[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                camManager.setTorchMode(cameraId, false);
            }
        } catch (Exception e) {
            Log.e("aaaa", "pppp" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Opens the default legacy camera, sets the torch flash mode and starts the preview. The
     * camera stays open in the camera field until releaseCamera. If Camera.open throws, for
     * example because another app holds the camera, the error is logged, while the caller has
     * already set flashOn.
     */
    public void turnOnCameraFlash() {
        try {
            camera = Camera.open();
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode("torch");
            camera.setParameters(params);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("aaaa", "oooo" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Turns torch mode on for the first listed camera id. It catches the same errors as
     * turnOffTorch, and the same version guard applies.
     */
    public void turnOnTorch() {
        CameraManager camManager = (CameraManager) getSystemService("camera");
        try {
            String cameraId = camManager.getCameraIdList()[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                camManager.setTorchMode(cameraId, true);
            }
        } catch (Exception e) {
            Log.e("aaaa", "nnnn" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A null controlView, as after a hide without a new setupControlView, makes addView throw, and
     * the error is only logged.
     */
    public final void showControlView() {
        this.controlShown = true;
        ControlOverlay.hideContainerView();
        // Full-screen (MATCH_PARENT) overlay with the same version-dependent window type as the
        // dummy view; it takes focus, so Back reaches the panel's key listener. controlShown is
        // already true when addView runs, and it stays true if addView throws.
        WindowManager.LayoutParams layoutParams = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ?
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_PHONE, 0, PixelFormat.TRANSLUCENT
                ) : new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT
        );
        try {
            windowManager.addView(controlView, layoutParams);
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("asfdsgg "), "aaaa");
        }
    }

    /**
     * Posts the low-importance service notification on its own channel and makes it the foreground
     * one with id 8976. Because the id is fixed, each call replaces the earlier notification
     * instead of adding another. The builder starts with one channel id and is switched by
     * setChannelId, so only the registered channel is used.
     */
    @SuppressLint({"WrongConstant"})
    public final void createForegroundNotification(String callerName) {
        Log.e("aaaa", "service :- createIncomingCallNotif");
        NotificationChannel channel = null;
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(this, MainActivity.class);
        // Request code 1 keeps this PendingIntent apart from the one onStartCommand builds with
        // code 0, although both open MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(this, "notify_001");
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(getResources().getString(R.string.app_name));
        bigTextStyle.bigText(getResources().getString(R.string.bigtxt_notif));
        String appName = getResources().getString(R.string.app_name);
        compatBuilder.setContentIntent(pendingIntent);
        compatBuilder.setSmallIcon(R.drawable.ic_notif_ru);
        compatBuilder.setContentTitle(appName);
        compatBuilder.setContentText(getResources().getString(R.string.bigtxt_notif));
        compatBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        compatBuilder.setStyle(bigTextStyle);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, a notification needs its channel registered before it is posted, and
            // registering the same id again does not create a second channel.
            channel = new NotificationChannel("magicontrollerincallid", getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(channel);
        }
        compatBuilder.setChannelId("magicontrollerincallid");
        startForeground(8976, compatBuilder.build());
    }

    /**
     * Runs a shortcut tile's action half a second after the tap. Every item except the flash
     * closes the panel first, and the 500 ms delay is longer than hideControlView's 300 ms slide,
     * so apps open after the panel has left. Type 0 items map their name to a built-in action. Any
     * other type starts its package's launch intent, and failures are shown as a toast.
     */
    public final void launchItem(AppItem appItem) {
        if (!"default_flash".equalsIgnoreCase(appItem.packageName)) {
            hideControlView();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appItem.type == 0) {
                    ControlService instance = ControlService.this;

                    try {
                        String itemPackage = appItem.packageName;
                        int type = -1;
                        // Built-in names map to actions: 0 camera, 1 alarms, 2 flashlight, 3 start
                        // or stop recording, 4 calculator, 5 screenshot. An unknown name keeps -1
                        // and does nothing.
                        switch (itemPackage) {
                            case "default_calculator":
                                type = 4;
                                break;
                            case "default_screenshot":
                                type = 5;
                                break;
                            case "default_clock":
                                type = 1;
                                break;
                            case "default_flash":
                                type = 2;
                                break;
                            case "default_camera":
                                type = 0;
                                break;
                            case "default_record":
                                type = 3;
                                break;
                            default:
                                break;
                        }
                        switch (type) {
                            case 0:
                                instance.startActivity(new Intent("android.media.action.STILL_IMAGE_CAMERA").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                return;
                            case 1:
                                try {
                                    Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    instance.startActivity(intent);
                                    return;
                                } catch (Exception e) {
                                    Log.e("aaaa", "cdgbbngfbfb" + e.getMessage());
                                    return;
                                }
                            case 2:
                                // The flash toggle updates flashOn before switching the light and
                                // then recolors the tile, which is still visible because the panel
                                // was not hidden.
                                if (instance.flashOn) {
                                    instance.flashOn = false;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        instance.turnOffTorch();
                                    } else {
                                        instance.releaseCamera();
                                    }
                                } else {
                                    instance.flashOn = true;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        instance.turnOnTorch();
                                    } else {
                                        instance.turnOnCameraFlash();
                                    }
                                }
                                instance.updateFlashTile();
                                return;
                            case 3:
                                // star_recording false means a recording is running, so this tap
                                // stops it. True or absent opens the start-recording activity.
                                // stopRecording sets the flag back to true.
                                if (!instance.recordPrefs.getBoolean("star_recording", true)) {
                                    instance.stopRecording();
                                    return;
                                } else {
                                    instance.startActivity(new Intent(instance, IOSStartRecordingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    return;
                                }
                            case 4:
                                instance.openCalculator();
                                return;
                            case 5:
                                instance.startActivity(new Intent(instance, IOSTakeScreenShotActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                return;
                            default:
                                return;
                        }
                    } catch (Exception e2) {
                        // Any exception in the built-in actions, for example when no activity
                        // handles the camera intent, is logged and shown as the record_error
                        // toast.
                        Log.e("aaaa", "" + e2.getMessage());
                        Toast.makeText(instance, instance.getText(R.string.record_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                try {
                    // Any exception while looking up or starting the app ends in the no_app_action
                    // toast.
                    Intent launchIntent3 = ControlService.this.getPackageManager().getLaunchIntentForPackage(appItem.packageName);
                    ControlService.this.startActivity(launchIntent3);
                } catch (Exception exception) {
                    ErrorLogger.logError(exception, new StringBuilder("scsavdvv"), "aaaa");
                    Toast.makeText(ControlService.this, ControlService.this.getText(R.string.no_app_action), Toast.LENGTH_SHORT).show();
                }

            }
        }, 500L);


    }

    /**
     * Closes the timeout choices and brings back the main panel, both over 150 ms. The container
     * shrinks to scale 0, then becomes GONE with its scale reset to 1, so the next opening starts
     * at full size. rootView grows from 0 to 1 at the same time. Cancel and end run the same
     * reset, so an interrupted animation leaves no half-scaled view.
     */
    public void hideTimeoutPanel() {
        this.screenTimeoutContainer.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150L).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                screenTimeoutContainer.setVisibility(View.GONE);
                screenTimeoutContainer.setScaleX(1.0f);
                screenTimeoutContainer.setScaleY(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                screenTimeoutContainer.setVisibility(View.GONE);
                screenTimeoutContainer.setScaleX(1.0f);
                screenTimeoutContainer.setScaleY(1.0f);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        if (this.rootView != null) {
            this.rootView.setVisibility(View.VISIBLE);
            this.rootView.setScaleX(0.0f);
            this.rootView.setScaleY(0.0f);
            this.rootView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    if (rootView != null) {
                        rootView.setVisibility(View.VISIBLE);
                        rootView.setScaleX(1.0f);
                        rootView.setScaleY(1.0f);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (rootView != null) {
                        rootView.setVisibility(View.VISIBLE);
                        rootView.setScaleX(1.0f);
                        rootView.setScaleY(1.0f);
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
    }

    /**
     * Slides the panel out along its opening side and removes its window. controlShown is cleared
     * first, so repeated calls, such as Back followed by a home-key broadcast, do nothing.
     * Position 0 moves rootView to x screenWidth + 1000, 1 moves it to x -screenWidth - 1000, and
     * any other value moves it to y screenHeight + 1000, all in 300 ms, while the wallpaper fades
     * over 500 ms.
     */
    public void hideControlView() {
        if (this.controlShown) {
            this.controlShown = false;
            this.wallpaperView.getLocationOnScreen(new int[2]);
            this.wallpaperView.animate().alpha(0.0f).setDuration(500L);
            int position = this.positionState.getPosition();
            if (position == 0) {
                if (this.rootView != null) {
                    this.rootView.animate().x(screenWidth + 1000).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            // Removal runs on cancel or on end, but only while the window still
                            // has a token, so a second callback cannot remove the window twice.
                            // Afterwards the handle reappears, and controlView and rootView stay
                            // null until setupControlView runs again.
                            if (controlView != null && rootView != null && controlView.getWindowToken() != null) {
                                windowManager.removeView(controlView);
                                layoutReady = false;
                                ControlOverlay.showContainerView();
                                controlView = null;
                                rootView = null;
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (controlView != null && rootView != null && controlView.getWindowToken() != null) {
                                windowManager.removeView(controlView);
                                layoutReady = false;
                                ControlOverlay.showContainerView();
                                controlView = null;
                                rootView = null;
                            }
                        }
                    });
                }
            } else if (position == 1) {
                if (this.rootView != null) {
                    this.rootView.animate().x(-screenWidth - 1000).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            if (controlView != null && rootView != null && controlView.getWindowToken() != null) {
                                windowManager.removeView(controlView);
                                layoutReady = false;
                                ControlOverlay.showContainerView();
                                controlView = null;
                                rootView = null;
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (controlView != null && rootView != null && controlView.getWindowToken() != null) {
                                windowManager.removeView(controlView);
                                layoutReady = false;
                                ControlOverlay.showContainerView();
                                controlView = null;
                                rootView = null;
                            }
                        }
                    });
                }
            } else if (this.rootView != null) {
                this.rootView.animate().y(screenHeight + 1000).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        if (controlView != null && rootView != null && controlView.getWindowToken() != null) {
                            windowManager.removeView(controlView);
                            layoutReady = false;
                            ControlOverlay.showContainerView();
                            controlView = null;
                            rootView = null;
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (controlView != null && rootView != null && controlView.getWindowToken() != null) {
                            windowManager.removeView(controlView);
                            layoutReady = false;
                            ControlOverlay.showContainerView();
                            controlView = null;
                            rootView = null;
                        }
                    }
                });
            }
        }
    }

    /**
     * No Bluetooth adapter, as on a device without Bluetooth, counts as off, and so does any
     * exception.
     */
    public boolean isBluetoothEnabled() {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                return false;
            }
            return bluetoothAdapter.isEnabled();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("cascas "), "aaaa");
            return false;
        }
    }

    /**
     * Reads the ringer mode; an exception is logged and read as not silent.
     */
    public boolean isSilentMode() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService("audio");
            // Vibrate mode does not count as silent.
            return audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("bdfsfdeg"), "aaaa");
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Maps a bottom tile to its appList entry: the first row to indexes 0 to 3 and the second row
     * to 4 to 7. Any other view is ignored. Only containers revealed by setupControlView have a
     * matching entry, since the others stay invisible and get no clicks.
     */
    @Override
    public void onClick(View v) {
        AppItem appItem;
        switch (v.getId()) {
            case R.id.bottom_container_11:
                appItem = appList.get(0);
                break;
            case R.id.bottom_container_12:
                appItem = appList.get(1);
                break;
            case R.id.bottom_container_13:
                appItem = appList.get(2);
                break;
            case R.id.bottom_container_14:
                appItem = appList.get(3);
                break;
            case R.id.bottom_container_21:
                appItem = appList.get(4);
                break;
            case R.id.bottom_container_22:
                appItem = appList.get(5);
                break;
            case R.id.bottom_container_23:
                appItem = appList.get(6);
                break;
            case R.id.bottom_container_24:
                appItem = appList.get(7);
                break;
            default:
                return;
        }
        launchItem(appItem);
    }

    /**
     * The panel is inflated for one orientation, so a configuration change closes it, and the next
     * show needs a fresh setupControlView with the matching layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (controlShown) {
            hideControlView();
        }
    }

    /**
     * Runs once before any onStartCommand and sets up what that method uses without checks.
     * recordPrefs and prefsEditor, which stopRecording, launchItem and onDestroy need, are created
     * here. The foreground notification is also posted here, before any start command arrives.
     */
    @Override
    @SuppressLint({"InlinedApi"})
    public void onCreate() {
        super.onCreate();
        Log.e("aaaa", "in service");
        screenStateReceiver = new ScreenStateReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        screenFilter.addAction("UNLOCK_ACTION");
        registerReceiver(screenStateReceiver, screenFilter);

        this.recordPrefs = getSharedPreferences(AdCache.prefsName, MODE_PRIVATE);
        this.prefsEditor = recordPrefs.edit();
        createForegroundNotification(null);
        // windowManager and recordingNotifier are set here because onStartCommand uses both
        // without checks.
        instance = this;
        this.windowManager = (WindowManager) getSystemService("window");
        this.windowHelper = new WindowHelper(windowManager);

        // CLOSE_SYSTEM_DIALOGS with the homekey reason closes the panel through HomeKeyReceiver;
        // onDestroy unregisters it.
        registerReceiver(homeKeyReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));

        IntentFilter musicFilter = new IntentFilter();
        musicFilter.addAction("com.notification.ios13.from.music.action.change.title");
        musicFilter.addAction("com.notification.ios13.from.music.action.change.state");
        // Music updates arrive only through LocalBroadcastManager, so their senders must run in
        // this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(musicReceiver, musicFilter);
        NotificationManager mManager = (NotificationManager) getSystemService("notification");

        // Six labels and a parallel list of package names. Only the calculator and clock entries
        // come from recordPrefs; the others are null.
        this.appNames = Arrays.asList("Flash light", "Calculator", "Camera", "Record setup", "ScreenShot", "Clock");
        this.packageNames = Arrays.asList(null, this.recordPrefs.getString("CalculatorPkg", null), null, null, null, this.recordPrefs.getString("ClockPkg", null));
        this.recordingNotifier = new RecordingNotifier(getApplicationContext());

        int sdk = Build.VERSION.SDK_INT;

        UsageStatsManager usage = (UsageStatsManager) getSystemService("usagestats");


        if (sdk >= Build.VERSION_CODES.O) {
            // From Android O, ForegroundNotifier also starts its own notification, and onDestroy
            // cancels it through the same class.
            ForegroundNotifier.startForegroundNotification(this, "iOS - Control Panel", "iOS - Control Panel running in background");

        }


    }

    /**
     * When the app's task is removed from recents, a new start command is sent to this service.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        startService(new Intent(this, ControlService.class));
    }

    /**
     * Returning true makes the system call onRebind, not onBind, when clients bind again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }

    /**
     * Auto-rotate off, meaning any value other than 1, counts as locked; a read error counts as
     * unlocked.
     */
    public boolean isRotationLocked() {
        try {
            int autoRotate = Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0);
            if (autoRotate != 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("ukijhyh"), "aaaa");
            return false;
        }
    }

    /**
     * WifiManager is taken from the application context, and any exception reads as off.
     */
    public boolean isWifiEnabled() {
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService("wifi");
            return wifiManager.isWifiEnabled();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("asvasvasd "), "aaaa");
            return false;
        }
    }

    /**
     * Finds installed packages whose lowercased name contains calcul and launches the first one
     * found. The order of getInstalledPackages is not defined, so with several matches it is not
     * fixed which one opens. From Android 11 the list holds only packages visible to this app. A
     * match without a launch intent opens nothing, and no match shows the no_app_action toast.
     */
    public final void openCalculator() {

        ArrayList<HashMap<String, Object>> appsList;
        appsList = new ArrayList<HashMap<String, Object>>();
        PackageManager pm = getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.packageName.toString().toLowerCase().contains("calcul")) {

                HashMap<String, Object> map = new HashMap<String, Object>();

                map.put("appName", info.applicationInfo.loadLabel(pm));
                map.put("packageName", info.packageName);
                appsList.add(map);
            }

        }
        if (appsList.size() >= 1) {
            HashMap<String, Object> map = appsList.get(0);
            String packageName = (String) map.get("packageName");
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
        } else {
            Toast.makeText(this,
                    getText(R.string.no_app_action),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Registered in onCreate for screen on, screen off and the unlock action, and unregistered in
     * onDestroy.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            // Screen-off and unlock events are received but not acted on.
            switch (intent.getAction()) {
                case "UNLOCK_ACTION":
                case Intent.ACTION_SCREEN_OFF:
                    break;
            }
        }
    }

    /**
     * Shows the flash state on its tile: the pressed background and the primary-color tint when
     * on, and the normal background with a white tint when off. Both views stay null until a flash
     * item has been bound, and each is checked on its own.
     */
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void updateFlashTile() {
        if (this.flashOn) {
            if (this.flashContainer != null) {
                this.flashContainer.setBackground(getDrawable(R.drawable.control_item_bg_pressed));
            }
            if (this.flashIcon != null) {
                this.flashIcon.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                return;
            }
            return;
        }
        if (this.flashContainer != null) {
            this.flashContainer.setBackground(getDrawable(R.drawable.control_item_bg_ru));
        }
        if (this.flashIcon != null) {
            this.flashIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Gives the record tile its idle look, with a white tint and no running view animation. It
     * does nothing until a record item has been bound.
     */
    public void updateRecordTile() {
        if (this.recordIcon != null) {
            this.recordIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            this.recordIcon.clearAnimation();
        }
    }

    /**
     * Other close reasons leave the panel open.
     */
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS") && "homekey".equals(intent.getStringExtra("reason"))) {
                hideControlView();
            }
        }
    }

    /**
     * Shows the status text and fades it out over one second. When the fade ends, the view is
     * hidden and its alpha set back to 1, so the next call starts fully visible. The listener
     * stays on the view's animator for later animations too.
     */
    public void showStatusText() {
        statusText.setVisibility(View.VISIBLE);
        statusText.animate().alpha(0f).setDuration(1000L).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                statusText.setAlpha(1f);

                statusText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }


    /**
     * onBind returns this binder; bound clients reach the service through it.
     */
    public class LocalBinder extends Binder {
        /**
         * Returns the enclosing service instance itself.
         */
        public ControlService getService() {
            return ControlService.this;
        }
    }


}
