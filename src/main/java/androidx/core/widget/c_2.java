package androidx.core.widget;

import com.tools.controlcenterios.IOSHandlerSettingActivity;

/**
 * Continues from the handle settings screen once its interstitial has closed: the screen
 * closes.
 */
public final class c_2 implements Runnable {
    public final IOSHandlerSettingActivity activity;

    public c_2(IOSHandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
