package com.tools.controlcenterios;

/**
 * Continues from the handle settings screen once its interstitial has closed: the screen
 * closes.
 */
public final class FinishAfterAdRunnable implements Runnable {
    public final IOSHandlerSettingActivity activity;

    public FinishAfterAdRunnable(IOSHandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
