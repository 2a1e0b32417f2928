// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a failed ad load (LoadAdError), the one error
// every load failure hands on.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
