// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a banner ad view (AdView): loadAd(request) loads
// a plain ad, which shows its ad unit id at the set size.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads2.Handlers;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Handlers.postLoad(adUnitId, error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        }, () -> {
            float density = getResources().getDisplayMetrics().density;
            TextView ad = new TextView(getContext());
            ad.setText(adUnitId);
            removeAllViews();
            addView(ad, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
