package com.tools.controlcenterios.controlsettings

import android.app.Activity
import ads.AppConfig
import app.dorrorix.FinishRunnable
import com.google.android.gms.ads.FullScreenContentCallback
import prefs.AppPreferences
import java.util.concurrent.TimeUnit

/**
 * The interstitial that back loaded on the tile or music-app screen: once it is dismissed, clears
 * the showing flag, restamps "mytime" for the interval check and closes the screen.
 */
open class InterstitialDismissCallback(
    private val preferences: AppPreferences,
    private val activity: Activity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AppConfig.interstitialShowing = false
        preferences.putInt("mytime", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toInt())
        activity.runOnUiThread(FinishRunnable(activity, 1))
    }
}
