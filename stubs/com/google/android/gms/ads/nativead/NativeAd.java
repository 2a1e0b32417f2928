// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a native ad (NativeAd), the type of its images
// (Image) and its loaded listener (OnNativeAdLoadedListener). The plain ad carries no media, and each of its texts
// is its ad unit id.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String text;

    public NativeAd(String text) {
        this.text = text;
    }

    public String getHeadline() {
        return text;
    }

    public String getBody() {
        return text;
    }

    public String getCallToAction() {
        return text;
    }

    public Drawable getMediaContent() {
        return null;
    }

    public abstract static class Image {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
