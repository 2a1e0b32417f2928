/*
 * Reacts to native ad events for ExitActivity's exit screen. A click clears the cached ad and
 * starts a fresh load, and a failed load clears the cache and leaves the shimmer placeholder
 * showing.
 */
package com.tools.controlcenterios

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.tools.controlcenterios.screennew.AdCache
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class ExitAdListener(private val shimmerLayoutback: ShimmerFrameLayout, private val linear_ads_shows_backpress: LinearLayout, private val exitActivity: ExitActivity, private val hostActivity: Activity) :
    AdListener() {
    /**
     * Clears the cached ad, restarts the shimmer and requests a replacement through loadNativeAd.
     */
    override fun onAdClicked() {
        // Drop the cached ad and load a fresh one
        AdCache.GoogleNativeBig = null

        shimmerLayoutback.startShimmer()

        shimmerLayoutback.visibility = View.VISIBLE
        linear_ads_shows_backpress.visibility = View.GONE

        exitActivity.loadNativeAd(hostActivity)
        Log.e("aaaaaa", "onAdClicked: ")
    }

    /**
     * Clears the cache and shows the placeholder with the shimmer left as it was; no retry is made
     * here.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdCache.GoogleNativeBig = null


        shimmerLayoutback.setVisibility(View.VISIBLE);
        linear_ads_shows_backpress.setVisibility(View.GONE)
        Log.e("aaaaaa", "onAdFailedToLoad: $loadAdError")
    }

    override fun onAdLoaded() {}

}
