/*
 * Application entry point. Its onCreate runs the app's startup in a fixed order: it initializes
 * Firebase, gives any secondary process its own WebView data directory, and binds the shared
 * PreferenceStore to its preferences file. It then starts the Google Mobile Ads setup through
 * MobileAdsSettingManager and finally creates the AppOpenManager. The class also registers itself
 * as a process lifecycle observer for foreground and background events.
 */
package com.tools.controlcenterios;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.RemoteException;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.Objects;

import ads.ErrorLogger;

import ads2.AdapterCreator;
import kotlin.jvm.internal.Intrinsics;
import ads2.ConfigKey;
import ads2.Handlers;
import ads2.InitStatusListener;
import ads2.InitializationMonitor;
import ads2.MobileAdsConfig;
import ads2.SdkBridge;
import ads2.SdkConfig;

import app.controlcenter.overlay.PreferenceStore;

import tasks.InitRunnable;

import logging.Logger;

public class ArchLifecycleApp extends Application implements LifecycleObserver {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // From API 28, WebView refuses to share one data directory across processes, so each
        // non-main process gets a suffix named after that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Keeps its initial value if the lookup throws or no running process matches this
            // process id.
            String processName = "";
            try {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    // Matching on this process's pid yields the name of the process running this
                    // onCreate; for the main process that name is the package name.
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                        break;
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logError(e, new StringBuilder("erertyysssu"), "aaaa");
            }
            // The main process keeps the default directory; only other processes get a suffix.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // The shared store must exist and have its preferences set before anything reads
        // PreferenceStore.instance.prefs.
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = new PreferenceStore(null);
        }
        PreferenceStore preferenceStore = PreferenceStore.instance;
        Objects.requireNonNull(preferenceStore);
        Intrinsics.checkNotNullParameter(this, "context");
        // MODE_PRIVATE limits the file to this app's user id.
        preferenceStore.prefs = getSharedPreferences("control_center_custom_view_preferences", MODE_PRIVATE);
        FirebaseApp.initializeApp(this);

        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        };
        MobileAdsSettingManager settings = MobileAdsSettingManager.getInstance();
        // The else branch sets isInitializing before starting setup, so a later call takes the first
        // branch and only adds the listener. Setup therefore runs at most once per process.
        synchronized (settings.lock) {
            if (settings.isInitializing) {
                MobileAdsSettingManager.getInstance().listeners.add(listener);
            } else if (settings.isInitialized) {
                // Already initialized: only the status is queried, and the listener is not added.
                settings.getInitializationStatus();
            } else {
                settings.isInitializing = true;
                MobileAdsSettingManager.getInstance().listeners.add(listener);
                try {
                    // Creates the shared bridge singleton lazily before its first use.
                    if (SdkBridge.instance == null) {
                        SdkBridge.instance = new SdkBridge();
                    }
                    SdkBridge.instance.init(this, null);
                    settings.attachContext(this);
                    // Registers the status listener and the adapter creator on the bridge before
                    // calling initialize.
                    settings.bridge.registerStatusListener(new InitStatusListener(settings));
                    settings.bridge.setAdapterCreator(new AdapterCreator());
                    settings.bridge.initialize();
                    settings.bridge.loadWrapped(null, ObjectWrapper.wrap(null));
                    Objects.requireNonNull(settings.context);
                    Objects.requireNonNull(settings.context);
                    // SdkConfig is initialized before initializationKey is read from
                    // MobileAdsConfig below.
                    SdkConfig.initialize(this);
                    ConfigKey<Boolean> initializationKey = SdkConfig.initializationKey;
                    // Without the flag, only SDK versions ending in "0" keep initialization enabled
                    if (!MobileAdsConfig.instance.flags.get(initializationKey).booleanValue()
                            && !settings.getVersionString().endsWith("0")) {
                        Logger.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        // Stores a monitor as the status and posts InitRunnable with the listener
                        // to the main handler. Because onCreate runs on the main thread, the
                        // runnable executes only after onCreate returns.
                        settings.initializationStatus = new InitializationMonitor(settings);
                        Handlers.mainHandler.post(new InitRunnable(settings, listener));
                    }
                } catch (RemoteException e) {
                    Logger.warn("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // The manager registers itself with the application and with ProcessLifecycleOwner, which
        // keep references to it, so no field is needed here.
        new AppOpenManager(this);

    }

    /**
     * Process-wide start event from ProcessLifecycleOwner, registered in onCreate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        // App in foreground
    }


    /**
     * ProcessLifecycleOwner dispatches this after the last activity stops, with a short delay.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
    }
}
