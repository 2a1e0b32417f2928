// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): told when the SDK's start-up is complete.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
