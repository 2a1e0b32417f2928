/*
 * Handles a native ad finishing its load on the exit screen. It stops and hides the shimmer
 * placeholder, shows the ad container, stores the ad in AdCache and asks ExitActivity to fill its
 * NativeAdView with it.
 */
package ads

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tools.controlcenterios.ExitActivity
import com.tools.controlcenterios.R
import com.tools.controlcenterios.screennew.AdCache

class AdLoadedListener(
    private val shimmerLayout: ShimmerFrameLayout,
    private val adContainer: LinearLayout,
    private val activity: ExitActivity
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        Log.e("aaaaaa", "Loading: ")
        shimmerLayout.stopShimmer()
        shimmerLayout.visibility = View.GONE
        adContainer.visibility = View.VISIBLE
        AdCache.nativeAd = nativeAd
        // The view with id ad_view_backpress must be a NativeAdView in the activity's current
        // layout, or this cast throws.
        val adView = activity.findViewById<View>(R.id.ad_view_backpress) as NativeAdView
        activity.populateNativeAdView(AdCache.nativeAd!!, adView)
    }
}
