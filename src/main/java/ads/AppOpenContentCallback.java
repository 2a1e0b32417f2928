/*
 * Handles full-screen events for the app-open ad held by an AppOpenManager. It keeps the manager's
 * ad reference and the static showing flags in AppOpenManager and AppConfig up to date.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tools.controlcenterios.AppOpenManager;

public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager manager = this.manager;
        // After dismissal the used ad is dropped and loadAd asks for a fresh one, so the next show
        // has an ad ready.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        AppConfig.appOpenShowing = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppConfig.appOpenShowing = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
        AppConfig.appOpenShowing = false;
    }
}
