// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the callback of a full-screen ad's load (AdLoadCallback).
package adsapi;

public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
