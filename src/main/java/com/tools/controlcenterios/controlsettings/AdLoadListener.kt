/*
 * Listens to ad events for the native banner that IOSCustomizedControlActivity.loadNativeAd
 * requests. A click clears the cached ad, puts the shimmer placeholder back, and asks for a new
 * ad. A failure clears the cache and leaves the placeholder visible. onAdLoaded does nothing,
 * because the loaded ad is drawn by the native-ad listener registered next to this one.
 */
package com.tools.controlcenterios.controlsettings

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.tools.controlcenterios.screennew.AdCache

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoadListener(
    private val shimmerLayout: ShimmerFrameLayout,
    private val relativeLayout: RelativeLayout,
    private val controlActivity: IOSCustomizedControlActivity,
    private val activityContext: Activity
) : AdListener() {

    override fun onAdLoaded() {

    }

    override fun onAdClicked() {
        // With AdCache.nativeAd null, loadNativeAd takes its loading branch instead of redrawing
        // the ad that was just clicked.
        AdCache.nativeAd = null
        shimmerLayout.startShimmer()
        shimmerLayout.visibility = View.VISIBLE
        relativeLayout.visibility = View.GONE
        controlActivity.loadNativeAd(activityContext)
        Log.e("aaaaa.....", "onAdClicked: ")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Clearing the cache makes the next onResume call to loadNativeAd try a fresh load.
        AdCache.nativeAd = null
        shimmerLayout.visibility = View.VISIBLE
        relativeLayout.visibility = View.GONE
        Log.e("aaaaa.....", "onAdFailedToLoad: " + loadAdError)
    }

}
