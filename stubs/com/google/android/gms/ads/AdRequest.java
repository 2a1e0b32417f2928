// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an ad request (AdRequest) and its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    /** The stand-in serves no real ads, so nothing of the builder (its test devices) is kept. */
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
