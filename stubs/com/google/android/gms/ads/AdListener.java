// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the ad listener under its real name.
package com.google.android.gms.ads;

import q2.b_2;
import com.google.android.gms.ads.LoadAdError;

public abstract class AdListener extends b_2 {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    @Override
    public void c(LoadAdError loadAdError) {
        onAdFailedToLoad(loadAdError);
    }

    @Override
    public void w() {
        onAdClicked();
    }
}
