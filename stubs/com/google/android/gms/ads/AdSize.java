// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a banner's size in dp (AdSize).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
