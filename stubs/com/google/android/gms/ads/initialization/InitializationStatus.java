// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the status that a completed start-up reports.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
