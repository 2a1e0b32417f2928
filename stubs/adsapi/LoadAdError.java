// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a failed ad load, under its adsapi name.
package adsapi;

public class LoadAdError extends q2.a_2 {
    public LoadAdError(String message) {
        super(message);
    }
}
