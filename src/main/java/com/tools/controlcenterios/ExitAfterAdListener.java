/*
 * When the exit ad closes, clears the shared ad-showing flag and records the current time in whole
 * seconds under "mytime" in MainActivity's timeStore. It then opens ExitActivity from the
 * MainActivity reached through the ExitAdCallback.
 */
package com.tools.controlcenterios;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.concurrent.TimeUnit;

import ads.AppConfig;

public class ExitAfterAdListener extends FullScreenContentCallback {
    public final MainActivity.ExitAdCallback parent;
    public ExitAfterAdListener(MainActivity.ExitAdCallback mAda) { parent = mAda; }

    /**
     * Called when the ad is dismissed: stores the current time and opens the exit screen.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        AppConfig.interstitialShowing = false;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Milliseconds are converted to seconds first, and the long result is then cast to int for
        // putInt.
        parent.mainActivity.timeStore.putInt("mytime", (int) unit.toSeconds(System.currentTimeMillis()));
        parent.mainActivity.startActivity(new Intent(parent.mainActivity, ExitActivity.class));

    }
}
