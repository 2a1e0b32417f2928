// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the interstitial ad's load callback under its
// real name.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

import z2.a_2;
import z2.b_2;

public abstract class InterstitialAdLoadCallback extends b_2 {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void b(a_2 ad) {
        onAdLoaded((InterstitialAd) ad);
    }

    @Override
    public void a(LoadAdError loadAdError) {
        onAdFailedToLoad(loadAdError);
    }
}
