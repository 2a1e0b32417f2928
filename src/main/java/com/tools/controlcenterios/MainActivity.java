package com.tools.controlcenterios;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen, opened by the splash and the permission screen once the permissions are
 * granted.
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ru);
    }

    /** Called by the config response (CompositeCallback kind 3) while no native ad is loaded. */
    public void loadNativeAd(Activity activity) {
    }
}
