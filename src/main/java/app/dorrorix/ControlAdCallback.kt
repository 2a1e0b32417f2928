package app.dorrorix

import android.app.Activity
import ads.InterstitialAds
import com.tools.controlcenterios.controlsettings.InterstitialDismissCallback
import prefs.AppPreferences

/**
 * The held interstitial that OK showed on the tile screen: once it is dismissed, loads the next
 * one, then does what the back interstitial's end does (InterstitialDismissCallback).
 */
open class ControlAdCallback(private val activity: Activity) : InterstitialDismissCallback(AppPreferences(activity), activity) {
    override fun onAdDismissedFullScreenContent() {
        InterstitialAds.load(activity)
        super.onAdDismissedFullScreenContent()
    }
}

/** The same for OK on the music-app screen. */
class MusicAdCallback(activity: Activity) : ControlAdCallback(activity)
