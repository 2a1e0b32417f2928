// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the SDK's start-up settings: the listeners
// waiting for start-up, their lock, the SDK bridge, whether start-up runs or is complete, the app's context and
// the start-up status.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import ads2.InitializationMonitor;
import ads2.SdkBridge;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public final Object lock = new Object();
    public SdkBridge bridge;
    public boolean isInitializing;
    public boolean isInitialized;
    public Context context;
    public InitializationMonitor initializationStatus;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** The SDK's version. */
    public String getVersionString() {
        return "1.0.0";
    }

    public InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    /** Attaches the app's context and the SDK bridge it was set up with. */
    public void attachContext(Context context) {
        this.context = context.getApplicationContext();
        bridge = SdkBridge.instance;
    }
}
