package com.tools.controlcenterios;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import ads.ActionClickListener;
import ads.ActivityClickListener;
import ads.SwitchClickListener;
import app.controlcenter.overlay.PreferenceStore;
import prefs.AppPreferences;

/**
 * The edge handle's settings: the screen edge it sits on, stored as "control_side" where
 * ControlService reads it when it starts, and its colour, kept in the shared PreferenceStore.
 * "Continue" closes the screen through the interstitial flow.
 */
public class IOSHandlerSettingActivity extends AppCompatActivity {
    public static final int INDEX_NONE = -1;

    public AppPreferences prefs;
    public PreferenceStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handler_setting_ru);
        prefs = new AppPreferences(this);
        preferences = PreferenceStore.instance;

        String side = sidePreferences(this).getString("control_side", "");
        RadioGroup sideGroup = findViewById(R.id.rgControlSide);
        sideGroup.check(side.equals("left") ? R.id.rbLeft : side.equals("right") ? R.id.rbRight
                : side.equals("bottom") ? R.id.rbBottom : View.NO_ID);
        for (int id : new int[]{R.id.rbLeft, R.id.rbRight, R.id.rbBottom}) {
            findViewById(id).setOnClickListener(new ActionClickListener(this));
        }

        findViewById(R.id.viewHandlerColor).setBackgroundColor(preferences.getHandlerColor());
        findViewById(R.id.layoutHandlerColor).setOnClickListener(new ActivityClickListener(this));
        findViewById(R.id.btnContinue).setOnClickListener(new SwitchClickListener(this));
    }

    /** Stores the edge of the tapped side button as "control_side". */
    public static void onSettingClick(IOSHandlerSettingActivity activity, View view) {
        int id = view.getId();
        String side = id == R.id.rbLeft ? "left" : id == R.id.rbRight ? "right" : "bottom";
        sidePreferences(activity).edit().putString("control_side", side).apply();
    }

    private static SharedPreferences sidePreferences(Context context) {
        return context.getSharedPreferences("var_" + context.getPackageName(), Context.MODE_PRIVATE);
    }
}
