/*
 * Runs the steps before a screen recording starts. It binds to ControlService, reads the stored
 * countdown choice, and registers a receiver for the end of the countdown. It then makes sure the
 * runtime permissions are held before asking the user for screen capture consent. A consent result
 * with countdown "No" starts recording through the bound service at once. Any other countdown
 * hides the control view and starts CountDownService, and the CountdownEndReceiver starts
 * recording when it is told the countdown ended. The projection, service reference, binding flag
 * and preferences editor are shared by these callbacks, and a "star_recording" flag is written on
 * each outcome.
 */
package com.tools.controlcenterios.screennew;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

import app.recording.CountDownService;
import app.recording.RecordingNotifier;

import settings.AppSettingsHolder;

public class IOSStartRecordingActivity extends AppCompatActivity {
    /**
     * One request code serves both the permission request and the consent activity, which report
     * through different callbacks.
     */
    private static final int PERMISSION_CODE = 1;
    public SharedPreferences.Editor prefsEditor;
    public NamedSpinner countdownSpinner;
    public ControlService controlService;
    /**
     * The consent result is kept here so the countdown receiver can start recording later.
     */
    public MediaProjection mediaProjection;
    public MediaProjectionManager projectionManager;
    public RecordingNotifier recordingNotifier;
    public boolean permissionsGranted;
    public CountdownEndReceiver countdownEndReceiver;
    /** From Android 13 the legacy storage permissions are always denied, so only the microphone is asked for there. */
    public String[] requiredPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.RECORD_AUDIO"}
            : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    /**
     * This becomes null when onCreate finds no stored countdown label, and onActivityResult then
     * treats null as "No".
     */
    public String countdownValue = "No"; // Default to "No"

    /**
     * This is true only between onServiceConnected and an unbind. Every unbind checks it first, so
     * the connection is released at most once.
     */
    public boolean serviceBound = false;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to ControlService.LocalBinder, so the service must return that
            // type from onBind.
            serviceBound = true;
            ControlService.LocalBinder binder = (ControlService.LocalBinder) service;
            controlService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            controlService = null;
        }
    };

    @Override
    public void onBackPressed() {
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onStart() {
        super.onStart();

        // BIND_AUTO_CREATE creates ControlService if it is not already running. The binding is
        // released in onActivityResult, not in onStop, or else in onDestroy.
        Intent intent = new Intent(this, ControlService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /** A denied permission or a consent result that never came leaves the binding and the receiver; they go here. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
            // The receiver is unregistered only while the binding is still held.
            unregisterReceiver(this.countdownEndReceiver);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        AppSettingsHolder holder = AppConstants.settingsHolder;

        Window window = getWindow();
        // The status bar is made transparent, and the window draws the system bar backgrounds
        // itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        SharedPreferences prefs = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
        // One editor is kept and reused by every later write in this activity and its receiver.
        prefsEditor = prefs.edit();

        this.projectionManager = (MediaProjectionManager) getApplicationContext().getSystemService("media_projection");
        this.recordingNotifier = new RecordingNotifier(getApplicationContext());
        this.countdownEndReceiver = new CountdownEndReceiver();
        // The spinner is built without attributes, so it may have no adapter. It exists to supply
        // the view id whose entry name is used as the preferences key.
        this.countdownSpinner = new NamedSpinner(this);
        this.countdownSpinner.setId(R.id.countdown);

        NamedSpinner[] spinners = {this.countdownSpinner};

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        for (NamedSpinner spinner : spinners) {
            int viewId = spinner.getId();
            String key = getResources().getResourceEntryName(viewId);
            // With the id countdown, the keys read are "countdown", "countdown_int" and
            // "countdown_string". The stored position is applied only when a value exists and the
            // spinner has an adapter.
            int position = defaultPrefs.getInt(key, -1);

            if (position >= 0 && spinner.getAdapter() != null) {
                spinner.setSelectedPosition(position);
            }

            String selectedKey = getResources().getResourceEntryName(viewId) + "_int";
            String selectedKeyString = getResources().getResourceEntryName(viewId) + "_string";

            int selectedValue = defaultPrefs.getInt(selectedKey, -1);
            String selectedStringValue = defaultPrefs.getString(selectedKeyString, null);
            AppConstants.logValue("selectedStringValue", "" + selectedKeyString);

            // If a "_int" value exists but no "_string" label does, this branch is taken and
            // countdownValue keeps "No". If no label is stored, the countdown branch below sets
            // countdownValue to null.
            if (selectedValue != -1 && selectedStringValue == null) {
                if (key.equalsIgnoreCase("audio_bitrate")) {
                } else if (key.equalsIgnoreCase("sample_rate")) {
                }
            } else if (key.equalsIgnoreCase("resolution")) {
            } else if (key.equalsIgnoreCase("framerate")) {
            } else if (key.equalsIgnoreCase("iframe_interval")) {
            } else if (key.equalsIgnoreCase("video_bitrate")) {
            } else if (key.equalsIgnoreCase("audio_channel_count")) {
            } else if (key.equalsIgnoreCase("video_codec")) {
            } else if (key.equalsIgnoreCase("audio_codec")) {
            } else if (key.equalsIgnoreCase("avc_profile")) {
            } else if (key.equalsIgnoreCase("aac_profile")) {
            } else if (key.equalsIgnoreCase("orientation")) {
            } else if (key.equalsIgnoreCase("countdown")) {
                this.countdownValue = selectedStringValue;
            }

        }
        // If registration throws, the error is logged and the permission flow still runs.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ioscontrol.centerpanel.action.SECOND_TIME_CALL");
            // From API 33 RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; below
            // it the receiver is registered without it, so other apps' broadcasts reach it too. If
            // registration throws, the error is logged and the permission flow still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(this.countdownEndReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(this.countdownEndReceiver, intentFilter);
            }
        } catch (Exception e) {
            Log.e("aaaa", "sfsa" + e.getMessage());
            e.printStackTrace();
        }

        // The permission check, and then the consent request, starts on every creation of this
        // activity.
        checkPermissionsAndStart();
    }

    /**
     * Consent is asked for only when every required permission is already held. Otherwise the
     * missing permissions are requested, and onRequestPermissionsResult calls back into this
     * method once all are granted.
     */
    public final void checkPermissionsAndStart() {
        boolean permissionsGranted = true;
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false;
                break;
            }
        }

        if (permissionsGranted) {
            Intent captureIntent = projectionManager.createScreenCaptureIntent();
            startActivityForResult(captureIntent, PERMISSION_CODE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(requiredPermissions, PERMISSION_CODE);
            } else {
                ActivityCompat.requestPermissions(this, requiredPermissions, PERMISSION_CODE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PERMISSION_CODE) {
            // getMediaProjection returns null unless the result code is RESULT_OK, so a declined
            // consent falls through to the final else branch.
            this.mediaProjection = this.projectionManager.getMediaProjection(resultCode, data);
            if (mediaProjection != null) {
                if (countdownValue != null) {
                    if (countdownValue.equalsIgnoreCase("No")) {
                        Log.e("aaaa", "helloo no" + controlService);
                        // Settings are reloaded before each recording start, so changes made since
                        // the service started are applied.
                        this.controlService.loadRecordSettings();
                        this.controlService.startRecording(mediaProjection);
                        Log.e("aaaa", "helloo no 11" + controlService);
                        Log.e("aaaa", "helloo no 22" + mediaProjection);
                        // The flag is cleared before leaving, because recording has begun.
                        prefsEditor.putBoolean("star_recording", false);
                        prefsEditor.apply();
                        if (serviceBound) {
                            unbindService(serviceConnection);
                            serviceBound = false;
                            unregisterReceiver(this.countdownEndReceiver);
                        }
                        // finishAffinity closes this task's activities, and finishAndRemoveTask
                        // also drops the task from recents.
                        finishAffinity();
                        AppSettingsHolder holder = AppConstants.settingsHolder;
                        finishAndRemoveTask();
                    } else {
                        // On the countdown path the receiver stays registered.
                        // CountdownEndReceiver starts recording with the projection kept in
                        // mediaProjection.
                        controlService.hideControlView();
                        Intent intent = new Intent(IOSStartRecordingActivity.this, CountDownService.class);
                        // The countdown label is passed to CountDownService unchanged, for example
                        // "5 sec".
                        intent.putExtra("count_down_time", this.countdownValue);
                        startService(intent);
                        if (serviceBound) {
                            unbindService(serviceConnection);
                            serviceBound = false;
                        }
                    }

                } else {
                    // A missing label is treated as no countdown, so this block always takes the
                    // first branch below.
                    countdownValue = "No";
                    if (countdownValue.equalsIgnoreCase("No")) {
                        this.controlService.loadRecordSettings();
                        this.controlService.startRecording(mediaProjection);
                        prefsEditor.putBoolean("star_recording", false);
                        prefsEditor.apply();
                        if (serviceBound) {
                            unbindService(serviceConnection);
                            serviceBound = false;
                            unregisterReceiver(this.countdownEndReceiver);
                        }
                        finishAffinity();
                        AppSettingsHolder holder = AppConstants.settingsHolder;
                        finishAndRemoveTask();
                    } else {
                        controlService.hideControlView();
                        Intent intent = new Intent(IOSStartRecordingActivity.this, CountDownService.class);
                        intent.putExtra("count_down_time", this.countdownValue);
                        startService(intent);
                        if (serviceBound) {
                            unbindService(serviceConnection);
                            serviceBound = false;
                        }
                    }

                }

            } else {
                // The flag is set to true when the user declines, the reverse of the successful
                // paths.
                prefsEditor.putBoolean("star_recording", true);
                prefsEditor.apply();
                if (serviceBound) {
                    unbindService(serviceConnection);
                    serviceBound = false;
                    unregisterReceiver(this.countdownEndReceiver);
                }
                AppSettingsHolder holder = AppConstants.settingsHolder;
                finishAndRemoveTask();
            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            // An empty result array, as when the request is interrupted, leaves this true, and the
            // check below then requests the permissions again.
            permissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On the first denied result a dialog is shown and the method returns
                        // without asking again. Because back is ignored, the activity then stays
                        // open.
                        DialogInterface.OnClickListener okListener = (dialogInterface, i) -> dialogInterface.dismiss();
                        new AlertDialog.Builder(this)
                                .setMessage("You need to allow access all the permissions")
                                .setPositiveButton("OK", okListener)
                                .create()
                                .show();
                    }
                    return;
                }
            }
            if (permissionsGranted) {
                checkPermissionsAndStart();
            }
        }
    }

    /**
     * Started recording at the end of a countdown, using the projection and bound service kept by
     * the activity. A broadcast without the "service_stop" extra set to true does nothing and
     * leaves the receiver registered.
     */
    public class CountdownEndReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // An intent with no extras throws NullPointerException here, which the catch below
                // logs.
                if (intent.getExtras().getBoolean("service_stop")) {
                    // Notifications are reset before recording starts, so any left over from the
                    // countdown are cancelled.
                    recordingNotifier.lastNotifyTime = 0L;
                    recordingNotifier.getNotificationManager().cancelAll();
                    controlService.hideControlView();
                    if (mediaProjection != null) {
                        prefsEditor.putBoolean("star_recording", false);
                        prefsEditor.apply();
                        controlService.loadRecordSettings();
                        controlService.startRecording(mediaProjection);
                    }


                    // The receiver unregisters itself, because after this branch the activity
                    // finishes.
                    unregisterReceiver(IOSStartRecordingActivity.this.countdownEndReceiver);
                    finishAffinity();
                    AppSettingsHolder holder = AppConstants.settingsHolder;
                    finishAndRemoveTask();
                }
            } catch (Exception e) {
                Log.e("aaaa", "xaxa" + e.getMessage());
                e.printStackTrace();
            }

        }
    }


}
