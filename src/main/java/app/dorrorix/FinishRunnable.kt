package app.dorrorix

import android.app.Activity

/**
 * Closes the tile or music-app screen at the end of its back or OK flow, whichever step (mode)
 * of the interstitial flow ran it. The classes below are the names each step's caller uses.
 */
open class FinishRunnable(private val activity: Activity, mode: Int) : Runnable {
    override fun run() {
        activity.finish()
    }
}

/** Back on the tile screen with interstitials off (0) or after the ad failed to load (2). */
class DismissRunnable(activity: Activity, mode: Int) : FinishRunnable(activity, mode)

/** Back on the tile screen inside the interval between interstitials. */
class ShowInterstitialRunnable(activity: Activity, mode: Int) : FinishRunnable(activity, mode)

/** OK on the tile screen once the next interstitial is loading. */
class ControlOpenRunnable(activity: Activity, mode: Int) : FinishRunnable(activity, mode)

/** OK on the tile screen inside the interval between interstitials. */
class ControlSkipRunnable(activity: Activity, mode: Int) : FinishRunnable(activity, mode)

/** Back on the music-app screen without an interstitial id. */
class BackRunnable(activity: Activity, mode: Int) : FinishRunnable(activity, mode)

/** Back on the music-app screen with interstitials off (0) or after the ad failed to load (2). */
class AdDismissRunnable(activity: Activity, mode: Int) : FinishRunnable(activity, mode)

/** Back on the music-app screen inside the interval between interstitials. */
class ShowRunnable(activity: Activity, mode: Int) : FinishRunnable(activity, mode)

/** OK on the music-app screen once the next interstitial is loading. */
class MusicOpenRunnable(activity: Activity, mode: Int) : FinishRunnable(activity, mode)

/** OK on the music-app screen inside the interval between interstitials. */
class MusicSkipRunnable(activity: Activity, mode: Int) : FinishRunnable(activity, mode)
