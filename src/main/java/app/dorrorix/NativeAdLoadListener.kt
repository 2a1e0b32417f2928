package app.dorrorix

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tools.controlcenterios.controlsettings.IOSCustomizedControlActivity
import com.tools.controlcenterios.controlsettings.IOSMusicAppChoosenActivity
import com.tools.controlcenterios.more.PlayStoreActivity
import com.tools.controlcenterios.screennew.AdCache

/**
 * A loaded native ad: keeps it in the screen's cache (the tile screen's AdCache.nativeAd, the small
 * one the music-app and app-list screens share), binds it to the ad view and swaps the shimmer for
 * the banner.
 */
class NativeAdLoadListener(
    private val shimmerLayout: ShimmerFrameLayout,
    private val relativeLayout: RelativeLayout,
    private val activity: Activity,
    private val adView: NativeAdView
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (activity) {
            is IOSCustomizedControlActivity -> {
                AdCache.nativeAd = nativeAd
                activity.populateNativeAdView(nativeAd, adView)
            }
            is IOSMusicAppChoosenActivity -> {
                AdCache.GoogleNativeSmall = nativeAd
                activity.populateNativeAdView(nativeAd, adView)
            }
            is PlayStoreActivity -> {
                AdCache.GoogleNativeSmall = nativeAd
                activity.populateNativeAdView(nativeAd, adView)
            }
        }
        shimmerLayout.stopShimmer()
        shimmerLayout.visibility = View.GONE
        relativeLayout.visibility = View.VISIBLE
    }
}
