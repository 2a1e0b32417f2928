/*
 * Runs the exit screen: confirm and cancel buttons, a four-column grid of download items, a rating
 * dialog, and either a native ad or a banner at the bottom. onCreate wires the click listeners and
 * shows the item panel only when the network is up, AppConfig.showDataAds is set and the screen is
 * taller than 1400 pixels. It then either requests the items or copies them from the shared
 * AppConfig.dataItems. onResume reshuffles that shared list when a refresh is flagged, and uses an
 * empty AppConfig.bannerId to choose the native ad over the banner. The native ad is reused from
 * AdCache.GoogleNativeBig when present, and the banner lives in AppConfig.cachedBanner until
 * onDestroy releases it.
 */
package com.tools.controlcenterios

import ads.ActionClickListener
import ads.ActivityClickListener
import ads.AdLoadedListener
import ads.AppConfig
import ads.AppKeyRequest
import ads.BannerAdListener
import ads.ConnectionClickListener
import ads.ErrorLogListener
import ads.RateAppDialog
import ads.SwitchClickListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.internal.Preconditions
import com.tools.controlcenterios.screennew.AdCache
import app.downloads.DownloadItem
import app.downloads.DownloadPreviewAdapter
import listeners.DataResponseListener
import com.android.volley.toolbox.Volley
import ads2.AdListenerWrapper
import ads2.AdLoaderBuilderFactory
import ads2.AdRequestPreparer
import ads2.AdapterCreator
import ads2.AdsEntryPoint
import ads2.LoadedNativeAd
import ads2.NativeAdListenerWrapper
import ads2.NativeAdLoader
import ads2.NativeAdLoaderSetup

import logging.Logger
import java.util.ArrayList
import java.util.Collections

class ExitActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate from R.id.exityes and R.id.exitno; null before that.
     */
    var yesButton: TextView? = null
    var noButton: TextView? = null

//////////////////////Native ADS////////////
    /**
     * Populates a [NativeAdView] object with data from a given native ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        //Set the media view.
        val mediaView: MediaView = adView.findViewById(R.id.ad_media_backpress)
        // The media view is registered on the ad view before content is set, so the ad view can
        // track it.
        adView.mediaView = mediaView
        mediaView.apply {
            if (adView.mediaView != null) {
                setMediaContent(nativeAd.mediaContent)
            }
            setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        }

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline_backpress)
        adView.bodyView = adView.findViewById(R.id.ad_body_backpress)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action_backpress)
        adView.iconView = adView.findViewById(R.id.ad_app_icon_backpress)

        (adView.headlineView as TextView).text = nativeAd.headline

        (adView.bodyView as TextView).text = nativeAd.body

        (adView.callToActionView as Button).text = nativeAd.callToAction

        // Hide the icon view when the ad has no icon
        if ((nativeAd as LoadedNativeAd).iconImage == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.iconImage!!.icon)
            adView.iconView!!.visibility = View.VISIBLE
        }

        // Called last, once every asset view has been assigned, so the ad is bound to the
        // populated views.
        adView.setNativeAd(nativeAd)
    }


    /**
     * Shows the shimmer placeholder and hides the ad container first. It then either starts a new
     * load through the two listeners or, when an ad is cached, stops the shimmer at once and fills
     * R.id.ad_view_backpress from the cache. Both listeners get the same shimmer and container, so
     * they can swap the two views when the load ends.
     */
    fun loadNativeAd(activity: Activity) {
        val shimmerLayoutback =
            findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container_backpress)
        val linear_ads_shows_backpress =
            findViewById<LinearLayout>(R.id.linear_ads_shows_backpress)

        shimmerLayoutback.visibility = View.VISIBLE
        linear_ads_shows_backpress.visibility = View.GONE
        shimmerLayoutback.startShimmer()

        // A new request is made only while nothing is cached; ExitAdListener clears the cache on a
        // click or a failed load, which sends the next call down this branch.
        if (AdCache.GoogleNativeBig == null) {

            // Build the native ad loader
            val adUnitId = AppConfig.nativeId
            Preconditions.checkNotNull(activity, "context cannot be null")
            // The builder is created for the AppConfig.nativeId unit, through the shared
            // AdsEntryPoint client.
            val loaderBuilder = AdLoaderBuilderFactory(AdsEntryPoint.instance.client, activity, adUnitId, AdapterCreator()).create(activity, false)

            val adLoadedListener = AdLoadedListener(
                shimmerLayoutback,
                linear_ads_shows_backpress,
                this
            )
            // A RemoteException here is only logged, and the load still goes ahead without the
            // native listener attached.
            try {
                loaderBuilder.addNativeAdListener(NativeAdListenerWrapper(adLoadedListener))
            } catch (e: RemoteException) {
                Logger.warn("Failed to add google native ad listener", e)
            }

            val adListener = ExitAdListener(
                shimmerLayoutback,
                linear_ads_shows_backpress,
                this,
                activity
            )
            try {
                loaderBuilder.setAdListener(AdListenerWrapper(adListener))
            } catch (e: RemoteException) {
                Logger.warn("Failed to set AdListener.", e)
            }

            // If building fails, a loader made from a fresh NativeAdLoaderSetup is used, so the
            // request step below still has an AdLoader to call.
            val adLoader: AdLoader = try {
                AdLoader(activity, loaderBuilder.buildLoader(), AdRequestPreparer.instance)
            } catch (e: RemoteException) {
                Logger.error("Failed to build AdLoader.", e)
                AdLoader(activity, NativeAdLoader(NativeAdLoaderSetup()), AdRequestPreparer.instance)
            }

            // Request an ad, registering the test device
            val requestBuilder = AdRequest.Builder()
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            val adRequest = AdRequest(requestBuilder)
            try {
                // The request goes through AdRequestPreparer against the loader's context before
                // loadAd; a RemoteException is logged and the shimmer keeps running.
                adLoader.loader.loadAd(adLoader.requestPreparer.prepare(adLoader.context, adRequest))
            } catch (e: RemoteException) {
                Logger.error("Failed to load ad.", e)
            }

        } else {

                // Cached path: no request is made, so the placeholder is swapped for the ad
                // container straight away.
                shimmerLayoutback.stopShimmer()
                shimmerLayoutback.visibility = View.GONE
                linear_ads_shows_backpress.visibility = View.VISIBLE

            Log.e("aaaaaa", "Already Show...")
            // populateNativeAdView casts the ad to LoadedNativeAd, so a cached object of any other
            // type throws ClassCastException there.
            populateNativeAdView(AdCache.GoogleNativeBig, findViewById<NativeAdView>(R.id.ad_view_backpress))
        }



    }


 /////////////////////////////Native ADs ends/////////////

    @SuppressLint("WrongViewCast", "MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_exit_ru)

        // Both casts assume the layout declares these ids as TextView subclasses; any other view
        // type throws ClassCastException.
        yesButton = findViewById<View>(R.id.exityes) as TextView
        noButton = findViewById<View>(R.id.exitno) as TextView

        yesButton!!.setOnClickListener(ActivityClickListener(this))
        noButton!!.setOnClickListener(ConnectionClickListener(this))

        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val scrrenheight = Resources.getSystem().displayMetrics.heightPixels

        // Height comes from the activity's default display and is kept in screenHeight for the
        // 1400-pixel check below.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels

        findViewById<TextView>(R.id.moredata).setOnClickListener(
            ActionClickListener(
                this
            )
        )

        findViewById<ImageView>(R.id.cloasebtn).setOnClickListener(
            SwitchClickListener(
                this
            )
        )

        recyclerView = findViewById(R.id.recyclerviewdata)

        // Example: online with showDataAds set and a 1920-pixel height shows the card; a
        // 1280-pixel height, no network or the flag off all hide it.
        if (AppConfig.isNetworkAvailable(this@ExitActivity) && AppConfig.showDataAds) {
            if (screenHeight!! > 1400) {
                // An empty shared list triggers a network request through AppKeyRequest; items
                // already loaded on an earlier visit are reused without another request.
                if (AppConfig.dataItems.size < 1) {
                    // The shared list is replaced with a new empty list before the request is
                    // queued.
                    AppConfig.dataItems = ArrayList<DownloadItem>()

                    val remoteUrl = "https://www.app-service.example/third_party_service/app_service.php"
                    val stringRequest = AppKeyRequest(remoteUrl,
                        DataResponseListener(
                            this@ExitActivity,
                            this
                        ), ErrorLogListener.instance
                    )

                    // Each call builds its own Volley queue for this single request.
                    val requestQueue = Volley.newRequestQueue(this@ExitActivity)
                    requestQueue.add(stringRequest)
                } else {
                    // Copies the shared items into this activity's own list, so the adapter reads
                    // a list the activity controls.
                    for (i in 0..<AppConfig.dataItems.size) {
                        Log.e("aaaa", "LoadDataForAd:2 $i")
                        dataList.add(AppConfig.dataItems[i])
                    }

                    // Four columns per row; for example, 10 items fill 3 rows, the last holding 2.
                    recyclerView?.let { recyclerView ->
                        // Set layout manager
                        recyclerView.layoutManager = GridLayoutManager(this@ExitActivity, 4)
                        // Set adapter
                        recyclerView.adapter = DownloadPreviewAdapter(
                            this@ExitActivity,
                            dataList
                        )
                    }
                }
                // The card is shown on both branches, including while the request is still
                // pending.
                findViewById<CardView>(R.id.data).visibility = View.VISIBLE
            } else {
                findViewById<CardView>(R.id.data).visibility = View.GONE
            }
        } else {
            findViewById<CardView>(R.id.data).visibility = View.GONE
        }

        //////////////Rating Panel Code///////////////
        val prefs = getSharedPreferences("RatingApps", MODE_PRIVATE)
        val edit = prefs.edit()
        val rateAllow = prefs.getBoolean("RateAllow", false)
        val count = prefs.getInt("RateAllow_count", 0)

        if (!rateAllow) {
            if (count >= 0) {
                // Resets the count to 0, then opens the dialog.
                edit.putInt("RateAllow_count", 0)
                edit.apply()
                edit.commit()

                val exampleDialog = RateAppDialog(this@ExitActivity)

                // Clearing the window background lets only the dialog's own layout show.
                exampleDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent);
                exampleDialog.show()
            } else {
                // Increments the count without showing the dialog.
                edit.putInt("RateAllow_count", count + 1)
                edit.apply()
                edit.commit()
            }
        }

        //////////////Rating Panel Code ends///////////////
    }

    override fun onResume() {
        super.onResume()

        // Runs only when a refresh is flagged and items exist. The shuffle reorders the shared
        // AppConfig.dataItems in place, so anything else reading that list sees the new order too.
        if(AppConfig.shouldRefreshData && AppConfig.dataItems.size!=0){
            dataList.clear()
            Collections.shuffle(AppConfig.dataItems)

            for (i in 0 ..< AppConfig.dataItems.size) {
                Log.e("aaaa", "LoadDataForAd:2 $i")
                dataList.add(AppConfig.dataItems[i])

            }

            // Set layout manager
            recyclerView!!.layoutManager = GridLayoutManager(this@ExitActivity, 4)
            // Set adapter
            recyclerView!!.adapter = DownloadPreviewAdapter(this@ExitActivity, dataList)
        }

        // An empty banner id selects the native-ad panel; any other value selects the banner panel
        // and hides the native one.
        if (AppConfig.bannerId == "") {
            findViewById<View>(R.id.native_backpress).visibility = View.VISIBLE
            findViewById<View>(R.id.relative_bottom1).visibility = View.GONE

            loadNativeAd(this@ExitActivity)

        } else {
            findViewById<View>(R.id.native_backpress).visibility = View.GONE
            findViewById<View>(R.id.relative_bottom1).visibility = View.VISIBLE

            // Find the RelativeLayout
            val adContainer = findViewById<RelativeLayout>(R.id.mrads)

            // No banner is kept: a new AdView is stored in AppConfig.cachedBanner, placed in
            // R.id.mrads and asked to load a standard BANNER-size ad.
            if (!AppConfig.bannerCached) {
                    // Initialize the banner view
                AppConfig.cachedBanner = AdView(this@ExitActivity)
                    AppConfig.cachedBanner!!.adUnitId = AppConfig.bannerId

                    // Load an ad into the banner view
                val adRequest = AdRequest(AdRequest.Builder())
                    AppConfig.cachedBanner!!.setAdSize(AdSize.BANNER)
                    adContainer.addView(AppConfig.cachedBanner) // Add the banner view to the container
                AppConfig.cachedBanner!!.loadAd(adRequest)
                    // Set an optional listener for ad events
                AppConfig.cachedBanner!!.setAdListener(BannerAdListener())
            } else {

                    // Reuse path: a view can have only one parent, so the kept banner is removed
                    // from its old container before it is added here.
                    AppConfig.cachedBanner?.apply {
                        if (parent != null) {
                        (parent as ViewGroup).removeView(AppConfig.cachedBanner)

                        }
                        adContainer.addView(AppConfig.cachedBanner) // Add the banner view to the container
                    }

                }

        }


    }
    /**
     * Pixel height of the default display, set in onCreate before it is read.
     */
    var screenHeight: Int? = null
    /**
     * Backing list for the grid adapter; cleared and refilled in onResume.
     */
    private val dataList= ArrayList<DownloadItem>()

    var recyclerView: RecyclerView? = null


    override fun onBackPressed() {


        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner holds this activity, so it is let go with it; the next visit loads a new one.
        AppConfig.cachedBanner?.setAdListener(null)
        // Resetting bannerCached makes the next onResume build and load a new banner.
        AppConfig.cachedBanner = null
        AppConfig.bannerCached = false
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
