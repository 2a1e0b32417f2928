package com.tools.controlcenterios.controlsettings

import android.app.Dialog

import androidx.lifecycle.Lifecycle

import ads.AppConfig

import app.dorrorix.DismissRunnable

import com.google.android.gms.ads.LoadAdError

import prefs.AppPreferences

import z2.a_2
import z2.b_2

class AdLoadCallback(
    private val pDialog: Dialog,
    private val mContext: IOSCustomizedControlActivity,
    private val m: AppPreferences
) :
    b_2() {
    /**
     * The loading dialog is always dismissed. The ad shows only if the activity is at least
     * STARTED; otherwise it is dropped.
     */
    override fun b(ad: a_2) {
        pDialog.dismiss()
        if (mContext.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Show the interstitial ad.
            AppConfig.interstitialShowing = true
            ad.d(mContext)
            ad.b(
                InterstitialDismissCallback(
                    m,
                    mContext
                )
            )
        }
    }

    /**
     * On failure the showing flag is cleared and DismissRunnable runs with 2.
     */
    override fun a(adError: LoadAdError) {

        pDialog.dismiss()
        AppConfig.interstitialShowing = false
        mContext.runOnUiThread(
            DismissRunnable(
                mContext, 2
            )
        )
    }
}
