/*
 * Shows a store-style screen with a small native ad banner, an auto-scrolling pager with a dot
 * indicator, and a four-column grid of app entries. onCreate starts the ad at once through
 * loadNativeAd, which uses the AdCache.GoogleNativeSmall cache and the same shimmer and banner
 * switching as the nested AdCallback. The app list lives in AdCache.allAppList: when it is empty,
 * a Volley request is queued with AppDataListener; otherwise setupViews builds the pager and grid
 * straight from the cached list.
 */
package com.tools.controlcenterios.more

import android.app.Activity
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.internal.Preconditions
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tools.controlcenterios.R
import com.tools.controlcenterios.screennew.AdCache

import java.util.ArrayList
import java.util.Objects

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import ads.AppConfig
import ads.AppKeyRequest
import ads.ConnectionClickListener
import ads.ErrorLogListener

import ads2.AdListenerWrapper
import ads2.AdLoaderBuilderFactory
import ads2.AdRequestPreparer
import ads2.AdapterCreator
import ads2.AdsEntryPoint
import ads2.NativeAdListenerWrapper
import ads2.NativeAdLoader
import ads2.NativeAdLoaderSetup

import logging.Logger

import app.downloads.DownloadItem
import app.downloads.DownloadListAdapter
import app.downloads.ItemsAdapter

import app.dorrorix.NativeAdLoadListener

import com.android.volley.toolbox.Volley


import listeners.AppDataListener

class PlayStoreActivity : AppCompatActivity() {


    /**
     * Called from onCreate and from AdCallback.onAdClicked. Because AdCache.GoogleNativeSmall is
     * shared, an ad cached by another screen is rendered here without a new request.
     */
    fun loadNativeAd(activity: Activity){
        val nativeAdContainer = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container_banner)
        val relativeNativeBanner = findViewById<RelativeLayout>(R.id.relative_native_banner)
        val adView = findViewById<NativeAdView>(R.id.ad_view)
        nativeAdContainer.visibility = View.VISIBLE
        relativeNativeBanner.visibility = View.GONE
        if(AdCache.GoogleNativeSmall == null) {
            // Builds the native ad loader through the ads SDK's internal classes and starts loading
            val adUnitId = AppConfig.nativeId
            // Both checks throw before a loader exists, so a null activity or a null ads client
            // ends the call with an exception.
            Preconditions.checkNotNull(activity, "context cannot be null")
            val adClient = AdsEntryPoint.instance.client
            val adapterCreator = AdapterCreator()
            Objects.requireNonNull(adClient)
            val loaderBuilder = AdLoaderBuilderFactory(adClient, activity, adUnitId, adapterCreator).create(activity, false)
            val loadedListener = NativeAdLoadListener(nativeAdContainer, relativeNativeBanner, this, adView)
            // Listener attachment failures are only logged, and the load goes on without that
            // listener.
            try {
                loaderBuilder.addNativeAdListener(NativeAdListenerWrapper(loadedListener))
            } catch (e: RemoteException) {
                Logger.warn("Failed to add google native ad listener", e)
            }
            val adCallback = AdCallback(nativeAdContainer, relativeNativeBanner, this, activity)
            try {
                loaderBuilder.setAdListener(AdListenerWrapper(adCallback))
            } catch (e: RemoteException) {
                Logger.warn("Failed to set AdListener.", e)
            }
            // If building the loader throws, a loader made from
            // NativeAdLoader(NativeAdLoaderSetup()) stands in, so the load call below still has an
            // object to call.
            val adLoader = try {
                AdLoader(activity, loaderBuilder.buildLoader(), AdRequestPreparer.instance)
            } catch (e: RemoteException) {
                Logger.error("Failed to build AdLoader.", e)
                AdLoader(activity, NativeAdLoader(NativeAdLoaderSetup()), AdRequestPreparer.instance)
            }
            val requestBuilder = AdRequest.Builder()
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            val adRequest = AdRequest(requestBuilder)
            try {
                // A RemoteException here is only logged, leaving the shimmer visible and the
                // banner hidden.
                adLoader.loader.loadAd(adLoader.requestPreparer.prepare(adLoader.context, adRequest))
            } catch (e: RemoteException) {
                Logger.error("Failed to load ad.", e)
            }
        }else{
            Log.e("aaaaa.....", "Already Show...")
            // Cached path: the shimmer is stopped and hidden, the banner shown, and the cached ad
            // bound into adView.
            nativeAdContainer.stopShimmer()
            nativeAdContainer.visibility = View.GONE
            relativeNativeBanner.visibility = View.VISIBLE
            Log.e("aaaaa.....", "Already Show...")
            AdCache.GoogleNativeSmall?.let { populateNativeAdView(it, adView) }

        }


    }

    /**
     * A nested class holding the activity explicitly, so a click can start a new load. onAdLoaded
     * does nothing here.
     */
    class AdCallback internal constructor(
        private val adsShimmerLayout: ShimmerFrameLayout,
        private val relativeNativeBanner: RelativeLayout,
        private val activity: PlayStoreActivity,
        private val mContext: Activity
    ) :
        AdListener() {
        /**
         * Clearing the cache first makes the following loadNativeAd call request a fresh ad
         * instead of re-rendering the clicked one.
         */
        override fun onAdClicked() {
            AdCache.GoogleNativeSmall = null
            adsShimmerLayout.startShimmer()
            adsShimmerLayout.visibility = View.VISIBLE
            relativeNativeBanner.visibility = View.GONE
            val defaultValue = defaultIndex
            activity.loadNativeAd(mContext)
            Log.e("aaaaa.....", "onAdClicked: ")
        }

        /**
         * Clears the cache and keeps the placeholder shown with the banner hidden. No retry is
         * made from here.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AdCache.GoogleNativeSmall = null
            adsShimmerLayout.visibility = View.VISIBLE
            relativeNativeBanner.visibility = View.GONE
            Log.e("aaaaa.....", "onAdFailedToLoad: $loadAdError")
        }

        override fun onAdLoaded() {
        }


    }


    /**
     * Registers headline, body, call-to-action and media views with adView and fills them from
     * nativeAd.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.setMediaView(mediaView)
        if (adView.mediaView != null) {

            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            mediaView.setMediaContent(nativeAd.mediaContent)
        }
        val headlineView: TextView = adView.findViewById(R.id.ad_headline)
        val ad_notification_view: TextView = adView.findViewById(R.id.ad_notification_view)
        val textBody: TextView = adView.findViewById(R.id.ad_body)
        val callToAction: Button = adView.findViewById(R.id.ad_call_to_action)
        adView.headlineView = headlineView
        adView.bodyView = textBody
        adView.callToActionView = callToAction
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction
        // Binding happens last, after every asset view has been assigned to adView.
        adView.setNativeAd(nativeAd)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_store_ru)
        // The ad load starts before the back button and list are set up, and runs once per
        // creation of the activity.
        loadNativeAd(this)
        val action_bar_iv_back = findViewById<ImageView>(R.id.img_back)
        action_bar_iv_back.setOnClickListener(ConnectionClickListener(this))
        // A null list becomes an empty one, so the size check below never dereferences null.
        if (AdCache.allAppList == null) {
            AdCache.allAppList = ArrayList()
        }
        if (AdCache.allAppList!!.size < 1) {
            // The request starts from a new empty list. A non-empty list skips the network
            // entirely and builds the views at once.
            AdCache.allAppList = ArrayList()
            Volley.newRequestQueue(this).add(
                AppKeyRequest(
                    "https://www.appvendor.example/appdata/all_native_data.php",
                    AppDataListener(this, this),
                    ErrorLogListener.instance
                )
            )
        } else {
            setupViews()
        }
    }

    /**
     * Builds the pager and the grid from AdCache.allAppList as it stands when called.
     */
    fun setupViews() {
        val viewPager: AutoScrollViewPager = findViewById(R.id.viewpager)
        viewPager.startAutoScroll()
        // The pager advances every 3000 ms, wraps around from the last page (cycle), and stops
        // scrolling when touched.
        viewPager.interval = 3000
        viewPager.cycle = true
        viewPager.setStopScrollWhenTouch(true)
        val adapter = ItemsAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        val dotsIndicator = findViewById<DotsIndicator>(R.id.dots_indicator)
        dotsIndicator.setViewPager(viewPager)
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        val listDataHeader: MutableList<DownloadItem> = ArrayList()
        // With a null or empty list, the grid gets neither a layout manager nor an adapter.
        if (AdCache.allAppList != null && AdCache.allAppList!!.size > 0) {
            // The grid skips the first four entries: with 10 entries, i runs 4 through 9 and the
            // grid holds 6 items. With 4 or fewer entries, the grid gets an empty adapter.
            var i = defaultIndex + 4
            if (i < AdCache.allAppList!!.size) {
                while (i < AdCache.allAppList!!.size) {
                    listDataHeader.add(AdCache.allAppList!![i])
                    i += 1
                }
            }
            // Four columns per row.
            recyclerView.setLayoutManager(GridLayoutManager(this, 4))
            recyclerView.setAdapter(DownloadListAdapter(this, listDataHeader))
        }
    }

    companion object {
        /**
         * The base that setupViews adds 4 to when picking the first grid entry.
         */
        const val defaultIndex = 0
    }
}
