package androidx.core.widget;

import com.tools.controlcenterios.AdDismissedRedirect;
import com.tools.controlcenterios.IOSHandlerSettingActivity;
import com.tools.controlcenterios.SpleshActivity;

/**
 * Proceeds without an ad. The constructor used fixes type, and run casts target back to that
 * screen: the splash (offline) opens its next screen as after a closed ad; the handle settings
 * screen, inside the ad interval, continues by closing.
 */
public final class b_2 implements Runnable {
    public final int type;
    public final Object target;

    public b_2(SpleshActivity activity) {
        this.type = 0;
        this.target = activity;
    }

    public b_2(IOSHandlerSettingActivity activity) {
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
