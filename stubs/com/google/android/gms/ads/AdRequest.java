// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an ad request (AdRequest) and its Builder.
package com.google.android.gms.ads;

import ads2.eo;
import ads2.fo;

public class AdRequest extends fo {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends eo {
        public Builder addTestDevice(String deviceId) {
            d.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
