package com.tools.controlcenterios;

/**
 * Proceeds without an ad. The constructor used fixes type, and run casts target back to that
 * screen: the splash (offline) opens its next screen as after a closed ad; the handle settings
 * screen, inside the ad interval, continues by closing.
 */
public final class ProceedWithoutAdRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ProceedWithoutAdRunnable(SpleshActivity activity) {
        this.type = 0;
        this.target = activity;
    }

    public ProceedWithoutAdRunnable(IOSHandlerSettingActivity activity) {
        this.type = 1;
        this.target = activity;
    }

    @Override
    public void run() {
        if (type == 0) {
            new AdDismissedRedirect((SpleshActivity) target).onAdDismissedFullScreenContent();
        } else {
            ((IOSHandlerSettingActivity) target).finish();
        }
    }
}
