package com.tools.controlcenterios;

/**
 * Continues from the handle settings screen while the interstitial that was asked for loads:
 * the screen closes.
 */
public final class FinishWhileAdLoadsRunnable implements Runnable {
    public final IOSHandlerSettingActivity activity;

    public FinishWhileAdLoadsRunnable(IOSHandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
