// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an ad request and its Builder, under their adsapi names.
package adsapi;

public class AdRequest extends com.google.android.gms.ads.AdRequest {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends com.google.android.gms.ads.AdRequest.Builder {
    }
}
