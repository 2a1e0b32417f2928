// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an interstitial ad under its real name.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.FullScreenContentCallback;
import z2.a_2;

public class InterstitialAd extends a_2 {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(adUnitId, callback, new InterstitialAd());
    }

    public void show(Activity activity) {
        d(activity);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        b(callback);
    }
}
