package com.tools.controlcenterios;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen, opened by the splash and the permission screen once the permissions are
 * granted.
 */
public final class MainActivity extends AppCompatActivity {
    /** Raised by the settings screen while it is open (its native ad is on screen). */
    public static boolean isAdShowing;
    public static boolean isRecordingEnabled;
    /** The gallery image chosen as the panel's background (background 3). */
    public static String backgroundPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ru);
    }

    /** Called by the config response (CompositeCallback kind 3) while no native ad is loaded. */
    public void loadNativeAd(Activity activity) {
    }
}
