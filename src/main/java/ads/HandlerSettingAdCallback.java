/*
 * Ends the handle settings screen's interstitial. Only dismissal acts: it reloads the shared ad,
 * clears the showing flag, stores the time and then finishes the screen on the UI thread. A failed
 * or shown ad changes no flag here.
 */
package ads;

import com.tools.controlcenterios.FinishAfterAdRunnable;
import com.tools.controlcenterios.IOSHandlerSettingActivity;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import prefs.AppPreferences;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class HandlerSettingAdCallback extends FullScreenContentCallback {
    public final IOSHandlerSettingActivity activity;

    public HandlerSettingAdCallback(IOSHandlerSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the next interstitial and clears the showing flag. It then stores the current epoch
     * second under "mytime", which the interval check in SwitchClickListener subtracts from.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // The reload only starts here; InterstitialAds.interstitial is replaced when its load
        // callback fires.
        InterstitialAds.load(this.activity);
        AppConfig instance = AppConfig.INSTANCE;
        AppConfig.interstitialShowing = false;
        // Truncates milliseconds to whole seconds, e.g. 1,700,000,000,999 ms gives 1,700,000,000.
        int timeInSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        AppPreferences preferences = this.activity.prefs;
        // A null prefs throws here, after the reload and flag change but before the time is stored
        // or the screen finishes.
        Intrinsics.checkNotNull(preferences);
        preferences.putInt("mytime", timeInSeconds);
        IOSHandlerSettingActivity activity = this.activity;
        activity.runOnUiThread(new FinishAfterAdRunnable(activity));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
