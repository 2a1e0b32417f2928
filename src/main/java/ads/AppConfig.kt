package ads

import android.content.Context
import android.net.ConnectivityManager

import app.downloads.DownloadItem
import com.google.android.gms.ads.AdView

/**
 * The app's ad configuration, shared by every screen: the ad unit ids and the interval that the
 * config response sets (CompositeCallback), and the flags the ad screens raise and read.
 */
object AppConfig {
    const val MADE_BY_TAG = "made_by"
    const val KILL_RESTART_TAG = "kill_restart"
    const val KILL_RESTART_VALUE = true

    @JvmField var nativeId = ""
    @JvmField var bannerId = ""
    @JvmField var interstitialId = ""
    @JvmField var interstitialSplashId = ""
    @JvmField var appOpenSplashId = ""
    @JvmField var appOpenId = ""
    @JvmField var interstitialBackId = ""
    @JvmField var nativeBannerId = ""
    @JvmField var mediumRectangleId = ""
    @JvmField var splashAdId = ""
    @JvmField var rewardedAdId = ""
    @JvmField var exitAdId = ""
    @JvmField var openAdId = ""
    @JvmField var exitNativeAdId = ""

    /** Seconds that must pass after an interstitial before the next one. */
    @JvmField var ad_interval_seconds = 0

    @JvmField var ads_loaded = false
    @JvmField var adsEnabled = false
    @JvmField var appOpenEnabled = true
    @JvmField var interstitialEnabled = true
    @JvmField var showDataAds = true
    @JvmField var shouldRefreshData = false
    @JvmField var skipAppOpen = false
    @JvmField var appForegrounded = false
    @JvmField var appOpenShowing = false
    @JvmField var interstitialShowing = false
    @JvmField var interstitialLoaded = false
    @JvmField var nativeLoaded = false
    @JvmField var dataShown = false

    /** The exit screen's banner, kept while that screen lives once it has loaded (bannerCached). */
    @JvmField var cachedBanner: AdView? = null
    @JvmField var bannerCached = false

    /** The exit screen's other apps, fetched once per process (DataResponseListener). */
    @JvmField var dataItems = ArrayList<DownloadItem>()

    /** Whether the device has a connected network. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
