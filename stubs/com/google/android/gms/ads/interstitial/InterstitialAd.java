// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an interstitial ad (InterstitialAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads2.Handlers;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    /**
     * Unlike the public SDK, this stub ignores the context and request.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        InterstitialAd ad = new InterstitialAd();
        Handlers.postLoad(adUnitId, callback::onAdFailedToLoad, () -> callback.onAdLoaded(ad));
    }

    public void show(Activity activity) {
        Handlers.postShow(() -> callback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
