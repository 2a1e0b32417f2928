/*
 * Runs the settings screen: it binds each settings row to a click listener from the ads package,
 * shows the storage folder path and the app's version name, and shows a native ad at the bottom.
 * Each onResume calls loadNativeAd, which reuses the ad held in the shared AdCache when one exists
 * and otherwise requests a new one. populateNativeAdView then binds that ad's assets to the
 * NativeAdView. The MainActivity flags are raised in onCreate and cleared in onBackPressed. A
 * static helper deletes a file or directory tree.
 */
package com.tools.controlcenterios

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tools.controlcenterios.screennew.AdCache

import java.io.File

import ads.AppConfig
import ads.AsyncTaskLauncher
import ads.ShareClearListener
import ads.MoreUpdateListener
import ads.FeedbackPolicyListener
import ads.PathBackListener

class Settings : AppCompatActivity() {
    lateinit var backButton: ImageView
    lateinit var feedback: LinearLayout
    lateinit var update : LinearLayout
    lateinit var clearCache: LinearLayout
    lateinit var cacheFilePath : LinearLayout
    lateinit var filePath : TextView
    lateinit var privacyPolicy : LinearLayout
    lateinit var moreApps : ImageView
    lateinit var versionText : TextView
    lateinit var contentRipple : ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_ru)

        versionText = findViewById(R.id.versioncode)
        feedback = findViewById(R.id.feedback)
        update = findViewById(R.id.update)
        clearCache = findViewById(R.id.clearcatche)
        cacheFilePath = findViewById(R.id.filepathcc)
        filePath = findViewById(R.id.filepath)
        privacyPolicy = findViewById(R.id.privecy_policy)
        val shareall = findViewById<LinearLayout>(R.id.shareall)
        moreApps = findViewById(R.id.moreapps)
        // The same listener classes serve several rows, and the second constructor argument, 0 or
        // 1, is the only thing that tells those rows apart.
        shareall.setOnClickListener(ShareClearListener(this,0))
        moreApps.setOnClickListener(MoreUpdateListener(this,0))
        // These shared MainActivity flags stay true while this screen is open and are set back to
        // false only in onBackPressed.
        MainActivity.isAdShowing = true
        MainActivity.isRecordingEnabled = true
        backButton = findViewById(R.id.back)

        contentRipple = findViewById(R.id.contentripple)
        contentRipple.setAnimation(AnimationUtils.loadAnimation(this,R.anim.flash_leave_now))



        // Skips starting the background task when the activity is already finishing.
        if (!isFinishing) {
            AsyncTaskLauncher.runTask(
                this,
                R.drawable.logo_128
            )
        }
        // The path is the external storage root plus the folder_name string resource, with a
        // trailing slash.
        filePath.text = "${Environment.getExternalStorageDirectory().toString()}/${resources.getString(R.string.folder_name)}/"

        feedback.setOnClickListener(FeedbackPolicyListener(this,0))
        cacheFilePath.setOnClickListener(PathBackListener(this,0))
        clearCache.setOnClickListener(ShareClearListener(this,1))
        update.setOnClickListener(MoreUpdateListener(this,1))
        privacyPolicy.setOnClickListener(FeedbackPolicyListener(this,1))
        backButton.setOnClickListener(PathBackListener(this,1))

    //Version Code
        try {
            val pi = packageManager.getPackageInfo(packageName, 0)
            val version = pi.versionName
            versionText.text = "Version :- $version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

     /**
      * Shows the shimmer placeholder and hides the ad container first, so the placeholder is
      * visible until an ad is bound. The ad is then either the cached one or a newly loaded one.
      */
     fun loadNativeAd(activity: Activity) {
        val shimmer = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container_banner)
        val nativeContainer = findViewById<RelativeLayout>(R.id.relative_native_banner)
        val adView = findViewById<NativeAdView>(R.id.ad_view)

        shimmer.visibility = View.VISIBLE
        nativeContainer.visibility = View.GONE

        // AdCache is shared, so an ad loaded earlier is shown again without a new request, even
        // after several onResume calls.
        if (AdCache.nativeAd != null) {
            Log.e("aaaaa.....", "Already Show...")
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
            nativeContainer.visibility = View.VISIBLE

            Log.e("aaaaa.....", "Already Show...")
            populateNativeAdView(AdCache.nativeAd!!, adView)
            return
        }

        val unitId = AppConfig.nativeId
        val adLoaderBuilder = AdLoader.Builder(activity, unitId)

        // On a successful load, the shimmer is swapped for the container and the ad is cached for
        // later calls.
        adLoaderBuilder.forNativeAd { nativeAd ->
            Log.e("aaaaa.....", "Loading: ")
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
            nativeContainer.visibility = View.VISIBLE

            AdCache.nativeAd = nativeAd
            populateNativeAdView(nativeAd, adView)
        }

        adLoaderBuilder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // After a failed load the shimmer stays visible and nothing is cached, so the next
                // onResume tries the network again.
                AdCache.nativeAd = null
                shimmer.visibility = View.VISIBLE
                nativeContainer.visibility = View.GONE

                Log.e("aaaaa.....", "onAdFailedToLoad: $loadAdError")
            }

             override fun onAdImpression() {
             }

             // A clicked ad is dropped from the cache and a fresh one is loaded
             override fun onAdClicked() {
                AdCache.nativeAd = null
                shimmer.startShimmer()
                shimmer.visibility = View.VISIBLE
                nativeContainer.visibility = View.GONE

            contentRipple
            // The cache was just cleared, so this recursive call skips the cached branch and sends
            // a new ad request.
            loadNativeAd(activity)
            Log.e("aaaaa.....", "onAdClicked: ")
        }
        })

        val adLoader = adLoaderBuilder.build()
        adLoader.loadAd(AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build())
    }

     /**
      * Binds the media, headline, body and call-to-action views, then hands the ad to the
      * NativeAdView.
      */
     fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {

        val mediaView: MediaView = adView.findViewById(R.id.ad_media)
        adView.mediaView = mediaView

        // The media content is set only when the layout provides an ad_media view.
        if (adView.mediaView != null) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            mediaView.mediaContent = nativeAd.mediaContent
        }

         val headline = adView.findViewById<TextView>(R.id.ad_headline)
         val priceView = adView.findViewById<TextView>(R.id.ad_notification_view)
         val bodyView = adView.findViewById<TextView>(R.id.ad_body)
         val callToActionButton = adView.findViewById<Button>(R.id.ad_call_to_action)

        adView.headlineView = headline
         adView.bodyView = bodyView
         adView.callToActionView = callToActionButton

         headline.text = nativeAd.headline
         bodyView.text = nativeAd.body
         callToActionButton.text = nativeAd.callToAction

        // setNativeAd is called last, after every asset view is assigned, so the SDK receives the
        // complete set of views.
        adView.setNativeAd(nativeAd)
    }

    /**
     * super finishes the activity, and then the shared flags raised in onCreate are cleared.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        MainActivity.isAdShowing = false
        MainActivity.isRecordingEnabled = false


    }
    /**
     * The ad is reloaded each time the screen returns to the front, but a cache hit costs no
     * request.
     */
    override fun onResume() {
        super.onResume()
        loadNativeAd(this@Settings)
    }

    companion object{
        @JvmStatic
        fun deleteRecursively(file: File?): Boolean {
            return if (file != null && file.isDirectory) {
                // list() returns null when the directory cannot be read, and that counts as a
                // failure.
                val files = file.list() ?: return false
                for (i in files.indices) {
                    if (!deleteRecursively(File(file, files[i]))) {
                        return false
                    }
                }
                file.delete()
            } else {
                // Not a directory: the result is true only for an existing regular file that was
                // actually deleted. A null, missing or special file gives false.
                file != null && file.isFile && file.delete()
            }
        }
    }
}
