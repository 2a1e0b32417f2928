// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an app open ad under its real name, with its
// AppOpenAdLoadCallback.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends appopen.AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        deliver(adUnitId, callback, new AppOpenAd());
    }

    public abstract static class AppOpenAdLoadCallback extends appopen.AppOpenAd.LoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }

        @Override
        public void onAdLoaded(Object ad) {
            onAdLoaded((AppOpenAd) ad);
        }

        @Override
        public void onAdFailedToLoad(adsapi.LoadAdError loadAdError) {
            onAdFailedToLoad((LoadAdError) loadAdError);
        }
    }
}
