/*
 * Shows a screen for choosing a music app, with a small native ad banner and an interstitial gate
 * on back navigation. onCreate inflates the layout, wires the back view and the R.id.okkbtn view,
 * shows a loading view and starts LoadRunnable on a new thread, while onSelected forces the list
 * to rebind. Each onResume calls loadNativeAd, which either renders the ad held in
 * AdCache.GoogleNativeSmall or builds a loader whose listeners, NativeAdLoadListener and the
 * nested AdCallback, switch between the shimmer placeholder and the banner. onBackPressed picks a
 * navigation runnable from network state, AppConfig flags and the time stored under "mytime", or
 * loads an interstitial first.
 */
package com.tools.controlcenterios.controlsettings

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.internal.Preconditions
import com.tools.controlcenterios.R
import com.tools.controlcenterios.screennew.AdCache

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import ads.ActivityClickListener
import ads.AppConfig
import ads.ConnectionClickListener
import ads.ControlCenterApp

import ads2.AdListenerWrapper
import ads2.AdLoaderBuilderFactory
import ads2.AdRequestPreparer
import ads2.AdapterCreator
import ads2.AdsEntryPoint
import ads2.NativeAdListenerWrapper
import ads2.NativeAdLoader
import ads2.NativeAdLoaderSetup

import logging.Logger

import app.dorrorix.AdDismissRunnable
import app.dorrorix.AppItem
import app.dorrorix.BackRunnable
import app.dorrorix.FinishRunnable
import app.dorrorix.LoadRunnable
import app.dorrorix.MusicAppAdapter
import app.dorrorix.NativeAdLoadListener
import app.dorrorix.ShowRunnable


import prefs.AppPreferences

class IOSMusicAppChoosenActivity : AppCompatActivity(), MusicAppAdapter.SelectionListener {

    /**
     * Starts null and is only replaced in onSelected, and only after it is already non-null.
     */
    var adapter: MusicAppAdapter? = null
    var recyclerView: RecyclerView? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var loadingView: View? = null
    /**
     * Starts as an empty list, so reading it before any load never sees null.
     */
    var items: List<AppItem> = ArrayList()
    /**
     * Assigned in onCreate to a handler on the main looper, before the loading thread is started.
     */
    var handler: Handler? = null


    /**
     * Assigned in onCreate; onBackPressed reads it, so a back press before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences : AppPreferences

    /**
     * Called from onResume and again from AdCallback.onAdClicked. It first shows the shimmer and
     * hides the banner, so every call starts from the loading state and only the cached branch or
     * a listener reveals the banner.
     */
    fun loadNativeAd(activity: Activity){
        val nativeAdContainer = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container_banner)
        val relativeNativeBanner = findViewById<RelativeLayout>(R.id.relative_native_banner)
        val adView = findViewById<NativeAdView>(R.id.ad_view)
        nativeAdContainer.visibility = View.VISIBLE
        relativeNativeBanner.visibility = View.GONE
        // A null cache takes the request branch. Any cached ad, including one cached by another
        // screen sharing AdCache, is reused without a network request.
        if(AdCache.GoogleNativeSmall == null) {
            // Builds the native ad loader through the ads SDK's internal classes and starts loading
            val adUnitId = AppConfig.nativeId
            // Both checks throw before any loader is built, so a null activity or a null ads
            // client stops the load with an exception rather than a log line.
            Preconditions.checkNotNull(activity, "context cannot be null")
            val adClient = AdsEntryPoint.instance.client
            val adapterCreator = AdapterCreator()
            Objects.requireNonNull(adClient)
            val loaderBuilder = AdLoaderBuilderFactory(adClient, activity, adUnitId, adapterCreator).create(activity, false)
            // The load listener gets the shimmer, the banner, this activity and adView so it can
            // act on the same views this method just toggled.
            val loadedListener = NativeAdLoadListener(nativeAdContainer, relativeNativeBanner, this, adView)
            // A failure to attach either listener is only logged; loading continues without that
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
            // If building fails, a loader made from NativeAdLoader(NativeAdLoaderSetup()) is used instead, so the load call
            // below still has an object to call.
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
                // The preparer turns the request into the form the loader takes for its context. A
                // RemoteException here is logged, and the shimmer stays visible with the banner
                // hidden.
                adLoader.loader.loadAd(adLoader.requestPreparer.prepare(adLoader.context, adRequest))
            } catch (e: RemoteException) {
                Logger.error("Failed to load ad.", e)
            }
        }else{
            Log.e("aaaaa.....", "Already Show...")
            // Cached path: the shimmer is stopped and hidden, the banner shown, and the same
            // cached NativeAd object is bound again into adView.
            nativeAdContainer.stopShimmer()
            nativeAdContainer.visibility = View.GONE
            relativeNativeBanner.visibility = View.VISIBLE
            Log.e("aaaaa.....", "Already Show...")
            AdCache.GoogleNativeSmall?.let { populateNativeAdView(it, adView) }

        }


    }

    /**
     * A nested class, not an inner one, so it holds the activity explicitly to call loadNativeAd
     * on it. onAdLoaded does nothing; showing the loaded ad is left to the load listener.
     */
    class AdCallback internal constructor(
        private val adsShimmerLayout: ShimmerFrameLayout,
        private val relativeNativeBanner: RelativeLayout,
        private val activity: IOSMusicAppChoosenActivity,
        private val mContext: Activity
    ) :
        AdListener() {
        /**
         * Clearing the cache before calling loadNativeAd makes that call take the request branch.
         * A click therefore replaces the shown ad with a newly requested one while the shimmer
         * runs.
         */
        override fun onAdClicked() {
            AdCache.GoogleNativeSmall = null
            adsShimmerLayout.startShimmer()
            adsShimmerLayout.visibility = View.VISIBLE
            relativeNativeBanner.visibility = View.GONE
            val defaultValue = baseValue
            activity.loadNativeAd(mContext)
            Log.e("aaaaa.....", "onAdClicked: ")
        }

        /**
         * Clears the cache and leaves the placeholder visible with the banner hidden. No retry is
         * made here, so the next request comes from the next onResume.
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
     * Registers the asset views with adView and fills them from nativeAd. setNativeAd runs last,
     * after the headline, body, call-to-action and media views are all assigned.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.setMediaView(mediaView)
        // Media content and the center-crop scale type are set only when adView reports a media
        // view after registration.
        if (adView.mediaView != null) {

            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            mediaView.setMediaContent(nativeAd.mediaContent)
        }
        val headlineView: TextView = adView.findViewById(R.id.ad_headline)
        val textBody: TextView = adView.findViewById(R.id.ad_body)
        val callToAction: Button = adView.findViewById(R.id.ad_call_to_action)
        adView.headlineView = headlineView
        adView.bodyView = textBody
        adView.callToActionView = callToAction
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction
        adView.setNativeAd(nativeAd)

    }


    /**
     * Runs on every return to the screen. A cached ad is rendered again, and a request is made
     * only when the cache is empty.
     */
    override fun onResume() {
        super.onResume()
        val defaultValue = ControlCenterApp.DEFAULT_VALUE
        loadNativeAd(this)
    }



    override fun onPause() {
        super.onPause()
        val defaultValue = ControlCenterApp.DEFAULT_VALUE
    }

    override fun onDestroy() {
        super.onDestroy()

    }




    companion object {
        const val baseValue = 0
    }



    /**
     * Back is handled in this order. An empty interstitial id leads to BackRunnable. No network
     * shows a toast and closes the screen. Interstitials turned off lead to AdDismissRunnable.
     * Inside the interval leads to ShowRunnable. Otherwise an interstitial is loaded.
     */
    override fun onBackPressed() {
        // Assigned on every branch that reaches the final runOnUiThread. The interstitial-loading
        // branch returns instead, so it never assigns it.
        val runnable: Runnable
        if (AppConfig.interstitialId != "") {
            if (AppConfig.isNetworkAvailable(this@IOSMusicAppChoosenActivity)) {
                if (AppConfig.interstitialEnabled) {
                    // Current epoch seconds as Int. With "mytime" at 1000 and ad_interval_seconds
                    // at 30, a time of 1030 gives 30 >= 30 and loads an interstitial, while 1029
                    // gives 29 and picks ShowRunnable.
                    val current_time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                        .toInt()
                    if (current_time - preferences.getInt("mytime") >= AppConfig.ad_interval_seconds) {
                        // A separate AppPreferences instance, handed to the dismiss callback
                        // rather than the preferences field.
                        val pref = AppPreferences(this)
                        // A non-cancellable dialog with a transparent background covers the wait.
                        // Both load callbacks dismiss it.
                        val dialog = Dialog(this)
                        val inflater = LayoutInflater.from(this)
                        val v = inflater.inflate(R.layout.ad_load_dialog_ru, null)
                        dialog.setContentView(v)
                        dialog.setCancelable(false)
                        dialog.show()
                        val window = dialog.window
                        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val adRequest = AdRequest(AdRequest.Builder())
                        InterstitialAd.load(
                            this,
                            AppConfig.interstitialId,
                            adRequest,
                            object : InterstitialAdLoadCallback() {
                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    dialog.dismiss()
                                    // If the activity has dropped below STARTED when the ad
                                    // arrives, only the dialog is dismissed: no ad is shown and no
                                    // navigation runnable runs.
                                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                        // The flag is set before show and is set back to false
                                        // only in the failure callback here.
                                        AppConfig.interstitialShowing = true
                                        interstitialAd.show(this@IOSMusicAppChoosenActivity)
                                        interstitialAd.setFullScreenContentCallback(
                                            InterstitialDismissCallback(
                                                pref,
                                                this@IOSMusicAppChoosenActivity
                                            )
                                        )
                                    }
                                }


                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    dialog.dismiss()
                                    AppConfig.interstitialShowing = false
                                    // On a load failure, navigation goes through AdDismissRunnable
                                    // with 2 instead of the baseValue used on the other paths.
                                    runOnUiThread(
                                        AdDismissRunnable(
                                            this@IOSMusicAppChoosenActivity,
                                            2
                                        )
                                    )
                                }
                            })
                        // Returning here keeps the final runOnUiThread from running, because
                        // navigation is left to the load callbacks above.
                        return
                    } else {
                        runnable = ShowRunnable(
                            this@IOSMusicAppChoosenActivity,
                            baseValue
                        )
                    }
                } else {
                    runnable = AdDismissRunnable(
                        this@IOSMusicAppChoosenActivity,
                        baseValue
                    )
                }
            } else {
                // Offline: a toast is shown, then FinishRunnable runs, and no ad is tried.
                Toast.makeText(this, "Please Connect The Internet", Toast.LENGTH_SHORT).show()
                runnable = FinishRunnable(this@IOSMusicAppChoosenActivity, baseValue)
            }
        } else {
            runnable = BackRunnable(this@IOSMusicAppChoosenActivity, baseValue)
        }
        runOnUiThread(runnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_app_choosen_ru)

        val prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        val almostOnTheMap = prefs!!.edit()

        // Must run before the user can press back, since onBackPressed reads preferences.
        preferences = AppPreferences(this)


        val action_bar_iv_back = findViewById<View>(R.id.action_bar_iv_back)
        action_bar_iv_back.setOnClickListener(ActivityClickListener(this))
        val floatingActionButton = findViewById<View>(R.id.okkbtn)
        floatingActionButton.setOnClickListener(ConnectionClickListener(this))
        recyclerView = findViewById(R.id.rcvAllApps)
        loadingView = findViewById(R.id.loading_container)
        // The loading view is made visible before LoadRunnable starts on a plain thread, so the
        // list load stays off the main thread. The handler already exists when that thread runs.
        loadingView!!.visibility = View.VISIBLE
        handler = Handler(Looper.getMainLooper())
        Thread(LoadRunnable(this, 0)).start()
    }

    /**
     * Detaching and reattaching the same adapter makes the RecyclerView rebind all its rows so
     * selection changes are redrawn. Nothing happens until adapter and recyclerView are both
     * non-null.
     */
    override fun onSelected() {
        if (adapter != null && recyclerView != null) {
            adapter = recyclerView!!.adapter as MusicAppAdapter?
            recyclerView!!.adapter = null
            recyclerView!!.adapter = adapter

        }
    }

    /**
     * Replaces only the stored reference; the visibility set in onCreate applies to the view found
     * there.
     */
    fun setAvLoadingIndicatorView(loadingView: View?) {
        this.loadingView = loadingView
    }
}
