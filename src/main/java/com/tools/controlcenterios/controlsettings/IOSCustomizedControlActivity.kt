/*
 * Lets the user choose which apps make up the default list, moving items between it and the full
 * app list. The lists are filled by AppLoadTask on a background thread started in onCreate, with
 * the loading container shown meanwhile. Each move refreshes both adapters and saves the default
 * list as JSON in shared preferences. Each onResume draws the native banner, reusing AdCache when
 * it holds an ad. Back presses are routed through interstitial checks (id set, network, enabled,
 * time elapsed), not through the superclass.
 */
package com.tools.controlcenterios.controlsettings

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.internal.Preconditions
import com.tools.controlcenterios.R
import com.tools.controlcenterios.screennew.AdCache

import java.util.concurrent.TimeUnit


import ads.ActivityClickListener
import ads.AppConfig
import ads.ConnectionClickListener
import ads.ControlCenterApp
import ads.NoOpDialogClickListener

import app.dorrorix.AllAppsAdapter
import app.dorrorix.AppItem
import app.dorrorix.AppLoadTask
import app.dorrorix.DefaultAppsAdapter
import app.dorrorix.DismissRunnable
import app.dorrorix.FinishRunnable
import app.dorrorix.NativeAdLoadListener
import app.dorrorix.ShowInterstitialRunnable


import prefs.AppPreferences

import ads2.AdListenerWrapper
import ads2.AdLoaderBuilderFactory
import ads2.AdRequestPreparer
import ads2.AdapterCreator
import ads2.AdsEntryPoint
import ads2.NativeAdListenerWrapper
import ads2.NativeAdLoader
import ads2.NativeAdLoaderSetup

import logging.Logger


import com.google.gson.Gson


class IOSCustomizedControlActivity : AppCompatActivity(), AllAppsAdapter.AllAppsClickListener,
    DefaultAppsAdapter.DefaultAppsClickListener {
    /**
     * The adapters are not created in this class. The click handlers dereference them with !!, so
     * they must be assigned before any item is clicked.
     */
    var allAppsAdapter: AllAppsAdapter? = null
    /**
     * Shown in onCreate. setAvLoadingIndicatorView can replace this reference but does not change
     * the view's visibility.
     */
    var loadingContainer: View? = null
    var defaultAppsAdapter: DefaultAppsAdapter? = null
    var defaultLayoutManager: RecyclerView.LayoutManager? = null
    var allAppsLayoutManager: RecyclerView.LayoutManager? = null




    /**
     * Created in onCreate on the main thread, so it is bound to the main looper.
     */
    var handler: Handler? = null
    var allAppsRecyclerView: RecyclerView? = null
    var defaultAppsRecyclerView: RecyclerView? = null
    @JvmField var preferences: AppPreferences? = null
    /**
     * Source list for onItemClick2 and destination for onItemClick. Items only move between the
     * two lists and are never copied, so together they keep the same set of apps.
     */
    var allAppList: ArrayList<AppItem> = ArrayList()
    var defaultAppList = mutableListOf<AppItem>()

    /**
     * Both branches first show the shimmer and hide the banner. A cached ad is redrawn at once.
     * Otherwise a loader is built with two listeners: NativeAdLoadListener, which gets adView, and
     * AdLoadListener for clicks and failures. A RemoteException at any step is only logged, so the
     * code goes on to the next step.
     */
    fun loadNativeAd(mContext: Activity) {
        var shimmerLayout: ShimmerFrameLayout = findViewById(R.id.shimmer_view_container_banner)
        var relativeLayout: RelativeLayout = findViewById(R.id.relative_native_banner)
        val adView = findViewById<NativeAdView>(R.id.ad_view)
        shimmerLayout.visibility = View.VISIBLE
        relativeLayout.visibility = View.GONE

        if (AdCache.nativeAd == null) {

            // create the native ad loader for the ad unit
            val adUnitId = AppConfig.nativeId
            Preconditions.checkNotNull(mContext, "context cannot be null")
            // The loader builder is made from the shared AdsEntryPoint client and the ad unit id
            // in AppConfig.nativeId.
            val clientFactory = AdsEntryPoint.instance.client
            val builder = AdLoaderBuilderFactory(clientFactory, mContext, adUnitId, AdapterCreator()).create(mContext, false)
            val nativeAdListener = NativeAdLoadListener(shimmerLayout, relativeLayout, this, adView)
            try {
                builder.addNativeAdListener(NativeAdListenerWrapper(nativeAdListener))
            } catch (e: RemoteException) {
                Logger.warn("Failed to add google native ad listener", e)
            }

            val adListener = AdLoadListener(
                shimmerLayout,
                relativeLayout,
                this,
                mContext
            )
            try {
                builder.setAdListener(AdListenerWrapper(adListener))
            } catch (e: RemoteException) {
                Logger.warn("Failed to set AdListener.", e)
            }

            // If building fails, the loader is built from NativeAdLoader(NativeAdLoaderSetup()) so the load call below still
            // has an object to call.
            val adLoader = try {
                AdLoader(mContext, builder.buildLoader(), AdRequestPreparer.instance)
            } catch (e: RemoteException) {
                Logger.error("Failed to build AdLoader.", e)
                AdLoader(mContext, NativeAdLoader(NativeAdLoaderSetup()), AdRequestPreparer.instance)
            }

            // request with a registered test device
            val requestBuilder = AdRequest.Builder()
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            val adRequest = AdRequest(requestBuilder)
            try {
                // The request is passed through the loader's request preparer with the loader's
                // own context before loadAd.
                adLoader.loader.loadAd(adLoader.requestPreparer.prepare(adLoader.context, adRequest))
            } catch (e: RemoteException) {
                Logger.error("Failed to load ad.", e)
            }

        } else {

            Log.e("aaaaa.....", "Already Show...")
            // Cache hit: no request is made. The placeholder is swapped straight for the banner,
            // and the !! below holds because of the null check above.
            shimmerLayout.stopShimmer()
            shimmerLayout.visibility = View.GONE
            relativeLayout.visibility = View.VISIBLE
            Log.e("aaaaa.....", "Already Show...")
            populateNativeAdView(AdCache.nativeAd!!, adView)

        }
    }

    override fun onPause() {
        super.onPause()
        ControlCenterApp.DEFAULT_VALUE
    }

    override fun onResume() {
        super.onResume()
        ControlCenterApp.DEFAULT_VALUE

        // Runs on every resume, including the return after an ad click, which has emptied the
        // cache so a fresh ad is requested.
        loadNativeAd(this)
    }

    /**
     * Decision order: an empty interstitial id finishes via FinishRunnable. No network shows a
     * toast and finishes. Ads disabled posts DismissRunnable. Interval elapsed loads an
     * interstitial behind a dialog. Otherwise ShowInterstitialRunnable is posted.
     * super.onBackPressed is not called, so leaving the screen depends on these runnables.
     */
    override fun onBackPressed() {
        if (AppConfig.interstitialId != "") {
            if (AppConfig.isNetworkAvailable(this@IOSCustomizedControlActivity)) {
                if (AppConfig.interstitialEnabled) {
                    // Wall-clock seconds, truncated to Int so they can be compared with the stored
                    // "mytime" value.
                    val currentTime = TimeUnit.MILLISECONDS.toSeconds(
                        System.currentTimeMillis()
                    ).toInt()
                    // Elapsed time in whole seconds since "mytime". For example, stored 1000, now
                    // 1030 and an interval of 30 gives 30 >= 30, so an ad loads. preferences is set
                    // in onCreate, so it is non-null here.
                    if (currentTime - preferences!!.getInt("mytime") >= AppConfig.ad_interval_seconds) {
                        // A separate AppPreferences instance is handed to the load callback; the
                        // preferences field is not passed.
                        val adPrefs = AppPreferences(this@IOSCustomizedControlActivity)

                        // Show a loading dialog while the ad loads
                        val pDialog = Dialog(this@IOSCustomizedControlActivity)
                        val inflater = LayoutInflater.from(this@IOSCustomizedControlActivity)
                        val AdDialogView = inflater.inflate(R.layout.ad_load_dialog_ru, null)
                        pDialog.setContentView(AdDialogView)
                        // Not cancelable, so only AdLoadCallback's dismiss() in either outcome
                        // closes it.
                        pDialog.setCancelable(false)
                        pDialog.show()
                        val window = pDialog.window
                        // A transparent window background leaves only the inflated layout visible.
                        // window is non-null once the dialog has been shown.
                        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                        // Load the interstitial ad.
                        val adRequest = AdRequest(AdRequest.Builder())

                        // AdLoadCallback gets this dialog and activity, dismisses the dialog, and
                        // either shows the ad or posts DismissRunnable.
                        InterstitialAd.load(
                            this@IOSCustomizedControlActivity,
                            AppConfig.interstitialId, adRequest,
                            AdLoadCallback(pDialog, this@IOSCustomizedControlActivity, adPrefs)
                        )
                    } else {
                        runOnUiThread(ShowInterstitialRunnable(this@IOSCustomizedControlActivity, 0))
                    }
                } else {
                    runOnUiThread(DismissRunnable(this@IOSCustomizedControlActivity, 0))
                }
            } else {
                Toast.makeText(
                    this@IOSCustomizedControlActivity,
                    "Please Connect The Internet",
                    Toast.LENGTH_SHORT
                ).show()
                runOnUiThread(FinishRunnable(this@IOSCustomizedControlActivity, 0))
            }
        } else {
            runOnUiThread(FinishRunnable(this@IOSCustomizedControlActivity, 0))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customized_control_ru)
        // Must be assigned here, because onBackPressed dereferences preferences with !!.
        preferences = AppPreferences(this)


        findViewById<View>(R.id.action_bar_iv_back).setOnClickListener(
            ActivityClickListener(
                this@IOSCustomizedControlActivity
            )
        )
        findViewById<View>(R.id.okkbtn)
            .setOnClickListener(ConnectionClickListener(this@IOSCustomizedControlActivity))

        defaultAppsRecyclerView = findViewById<View>(R.id.rcvDefaultApps) as RecyclerView;
        allAppsRecyclerView = findViewById<View>(R.id.rcvAllApps) as RecyclerView;
        // Nested scrolling is turned off on both lists.
        ViewCompat.setNestedScrollingEnabled(defaultAppsRecyclerView!!, false)
        ViewCompat.setNestedScrollingEnabled(allAppsRecyclerView!!, false)

        loadingContainer = findViewById(R.id.loading_container)
        // Stays visible while AppLoadTask runs. Nothing in this class hides it.
        loadingContainer!!.visibility = View.VISIBLE

        handler = Handler()
        // The app list is loaded on a new thread, so onCreate returns without waiting for it.
        Thread(
            AppLoadTask(
                this@IOSCustomizedControlActivity, 0
            )
        ).start()


        val defaultPrefs =
            getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE)
        // The default of true means a missing key counts as the first visit.
        val isFirstTime =
            defaultPrefs.getBoolean("com.notification.ios13.center.controlcenter.fisrt.time.custom.control", true)
        if (isFirstTime) {
            // One span colors both the whole title and the whole message with colorBlueTick.
            val cs: ForegroundColorSpan =
                ForegroundColorSpan(resources.getColor(R.color.colorBlueTick))
            val ssBuilder: SpannableStringBuilder =
                SpannableStringBuilder(getText(R.string.notice_fisrt_time))
            // The span covers the whole text.
            ssBuilder.setSpan(cs, 0, getText(R.string.notice_fisrt_time).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val ssBuilder1: SpannableStringBuilder =
                SpannableStringBuilder(getText(R.string.notice_fisrt_time_text))
            ssBuilder1.setSpan(cs, 0, getText(R.string.notice_fisrt_time_text).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            AlertDialog.Builder(this)
                .setTitle(ssBuilder)
                .setMessage(ssBuilder1)
                .setPositiveButton(android.R.string.yes, NoOpDialogClickListener())
                .show()
            // The flag is cleared right after the dialog is shown, so the notice appears only once
            // for this preferences file.
            defaultPrefs.edit()
                .putBoolean("com.notification.ios13.center.controlcenter.fisrt.time.custom.control", false)
                .apply()
        }
    }


    /**
     * Moves a default app to the front of the all-apps list.
     */
    override fun onItemClick(position: Int) {
        // clicking a default app moves it back to the all-apps list
        try {
            // Enforces a minimum of four: with exactly 4 items the removal is refused. For
            // example, 5 items allow one removal, down to 4, and the next click is refused.
            if (defaultAppList!!.size == 4) {
                Toast.makeText(this, resources.getString(R.string.min_default_app), Toast.LENGTH_SHORT)
                    .show()
                return
            }

            // The item is read and inserted before removeAt. Both use the same position in
            // defaultAppList, which is unchanged until the removal.
            allAppList!!.add(
                0, defaultAppList!![position]
            )
            defaultAppList!!.removeAt(position)
            defaultAppsAdapter!!.notifyDataSetChanged()
            allAppsAdapter!!.notifyDataSetChanged()
            // Only the default list is saved. The all-apps list is not saved here.
            saveAppList(defaultAppList!!)
        } catch (e: Exception) {
            // Errors in the move, such as a bad position or an unset adapter, are logged and
            // swallowed.
            Log.e("ytyty", "aaaa", e)
        }
    }

    /**
     * Appends an app from the all-apps list to the end of the default list.
     */
    override fun onItemClick2(position: Int) {
        // Enforces a maximum of eight. This check sits outside the try, unlike in onItemClick.
        if (defaultAppList!!.size == 8) {
            Toast.makeText(this, resources.getString(R.string.max_default_app), Toast.LENGTH_SHORT)
                .show()
            return
        }
        try {
            // Like onItemClick, the item is read before removeAt from the other list, so position
            // is still valid.
            defaultAppList!!.add(
                allAppList!![position]
            )
            allAppList!!.removeAt(position)
            defaultAppsAdapter!!.notifyDataSetChanged()
            allAppsAdapter!!.notifyDataSetChanged()
            saveAppList(defaultAppList!!)
        } catch (ee: java.lang.Exception) {
            Log.e("kknhkk", "aaaa", ee)
        }
    }

    /**
     * Fills the banner's views from the native ad and then binds the ad to the view.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {

        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.mediaView = mediaView
        // The media view gets the content only if the layout contains ad_media.
        if (adView.mediaView != null) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            mediaView.setMediaContent(nativeAd.mediaContent)
        }

        val headline = adView.findViewById<TextView>(R.id.ad_headline)

        val icon = adView.findViewById<TextView>(R.id.ad_notification_view)

        val body = adView.findViewById<TextView>(R.id.ad_body)

        val callToAction = adView.findViewById<Button>(R.id.ad_call_to_action)

        // Asset views are assigned before setNativeAd, the call that binds the ad to this view.
        adView.headlineView = headline
        adView.bodyView = body
        adView.callToActionView = callToAction

        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction

        adView.setNativeAd(nativeAd)
    }


    // save current applist
    fun saveAppList(newList: List<AppItem>) {
        // Gson turns the list into a JSON array with one object per item. For example, two apps
        // give a two-element array.
        val gson = Gson().toJson(newList)
        // The key is removed and then written, each with a synchronous commit(). Afterwards it
        // holds only the new JSON.
        getSharedPreferences("com.notification.ios13.applist.pref", MODE_PRIVATE).edit()
            .remove("com.notification.ios13.applist.db").commit()
        getSharedPreferences("com.notification.ios13.applist.pref", MODE_PRIVATE).edit()
            .putString("com.notification.ios13.applist.db", gson).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Replaces the loadingContainer reference. The new view's visibility is left as it is.
     */
    fun setAvLoadingIndicatorView(view: View?) {
        loadingContainer = view
    }
}
