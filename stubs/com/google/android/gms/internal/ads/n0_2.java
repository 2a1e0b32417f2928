// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the SDK's start-up settings: a the listeners
// waiting for start-up, b their lock, c the SDK bridge, d started, e complete, f the app's
// context, g the start-up status.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;

import ads2.InitializationMonitor;
import ads2.SdkBridge;
import initialization.InitializationListener;
import initialization.InitializationStatus;

public final class n0_2 {
    private static n0_2 instance;

    public final ArrayList<InitializationListener> a = new ArrayList<>();
    public final Object b = new Object();
    public SdkBridge c;
    public boolean d;
    public boolean e;
    public Context f;
    public InitializationMonitor g;

    public static synchronized n0_2 a() {
        if (instance == null) {
            instance = new n0_2();
        }
        return instance;
    }

    /** The SDK's version. */
    public String b() {
        return "1.0.0";
    }

    public InitializationStatus c() {
        return g;
    }

    /** Attaches the app's context and the SDK bridge it was set up with. */
    public void d(Context context) {
        f = context.getApplicationContext();
        c = SdkBridge.instance;
    }
}
