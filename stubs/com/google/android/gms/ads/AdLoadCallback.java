// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the callback of a full-screen ad's load (AdLoadCallback).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
