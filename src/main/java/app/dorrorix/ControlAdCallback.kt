package app.dorrorix

import android.app.Activity
import ads.AppConfig
import ads.InterstitialAds
import prefs.AppPreferences
import q2.j_2
import java.util.concurrent.TimeUnit

/**
 * The held interstitial that OK showed on the tile screen: once it is dismissed, loads the next
 * one, clears the showing flag, restamps "mytime" for the interval check and closes the screen.
 */
open class ControlAdCallback(private val activity: Activity) : j_2() {
    override fun a() {
        InterstitialAds.load(activity)
        AppConfig.interstitialShowing = false
        AppPreferences(activity).putInt("mytime", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toInt())
        activity.runOnUiThread(FinishRunnable(activity, 1))
    }
}

/** The same for OK on the music-app screen. */
class MusicAdCallback(activity: Activity) : ControlAdCallback(activity)
