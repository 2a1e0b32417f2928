package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The interstitial that the screens share: load(activity) requests one with the interstitial id
 * and keeps it in interstitial; a failed load leaves it null.
 */
public final class InterstitialAds {
    public static InterstitialAd interstitial;

    public static void load(Activity activity) {
        InterstitialAd.load(activity, AppConfig.interstitialId, new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitial = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitial = null;
            }
        });
    }
}
