/*
 * Handles the result of the interstitial load that onBackPressed starts in
 * IOSCustomizedControlActivity. Both outcomes dismiss the loading dialog first. On success the ad
 * is shown and its full-screen events go to InterstitialDismissCallback. On failure
 * AppConfig.interstitialShowing is cleared and DismissRunnable is posted to the UI thread.
 */
package com.tools.controlcenterios.controlsettings

import android.app.Dialog

import androidx.lifecycle.Lifecycle

import ads.AppConfig

import app.dorrorix.DismissRunnable

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import prefs.AppPreferences

class AdLoadCallback(
    private val pDialog: Dialog,
    private val mContext: IOSCustomizedControlActivity,
    private val preferences: AppPreferences
) :
    InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        pDialog.dismiss()
        // The ad is shown only while the activity is at least STARTED. If the user has left, the
        // loaded ad is dropped, and the dialog is already closed either way.
        if (mContext.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Show the interstitial ad.
            AppConfig.interstitialShowing = true
            ad.show(mContext)
            ad.setFullScreenContentCallback(
                InterstitialDismissCallback(
                    preferences,
                    mContext
                )
            )
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {

        pDialog.dismiss()
        AppConfig.interstitialShowing = false
        // The code 2 sets this path apart from the 0 that onBackPressed passes to the same
        // runnable type.
        mContext.runOnUiThread(
            DismissRunnable(
                mContext, 2
            )
        )
    }
}
