// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a failed ad load, under its real name.
package com.google.android.gms.ads;

public class LoadAdError extends adsapi.LoadAdError {
    public LoadAdError(String message) {
        super(message);
    }
}
