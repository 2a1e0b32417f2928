// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a mediation adapter's callback.
package adsapi;

public interface MediationCallback {
}
