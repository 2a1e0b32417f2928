package com.tools.controlcenterios.controlsettings

import android.app.Activity
import ads.AppConfig
import app.dorrorix.FinishRunnable
import q2.j_2
import prefs.AppPreferences
import java.util.concurrent.TimeUnit

/**
 * The interstitial that back loaded on the tile or music-app screen: once it is dismissed, clears
 * the showing flag, restamps "mytime" for the interval check and closes the screen.
 */
open class InterstitialDismissCallback(
    private val preferences: AppPreferences,
    private val activity: Activity
) : j_2() {
    override fun a() {
        AppConfig.interstitialShowing = false
        preferences.putInt("mytime", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toInt())
        activity.runOnUiThread(FinishRunnable(activity, 1))
    }
}
