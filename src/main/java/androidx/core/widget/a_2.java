package androidx.core.widget;

import com.tools.controlcenterios.IOSHandlerSettingActivity;

/**
 * Continues from the handle settings screen while the interstitial that was asked for loads:
 * the screen closes.
 */
public final class a_2 implements Runnable {
    public final IOSHandlerSettingActivity activity;

    public a_2(IOSHandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
