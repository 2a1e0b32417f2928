/*
 * Runs the splash screen. onCreate resets the shared ad settings in AppConfig and waits for the
 * splash animation to finish. When it ends, an online device queues a SplashConfigRequest through
 * Volley, and an offline one posts ProceedWithoutAdRunnable. loadAdThenNavigate shows either an
 * interstitial or an app open ad. Load failures and ad dismissal both lead to MainActivity or
 * PermissionActivity, depending on seven runtime permissions. When the screen is not STARTED at
 * that moment, navigateOnResume is set instead, and onResume completes the move by calling
 * AdDismissedRedirect directly.
 */
package com.tools.controlcenterios;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.dispatch.CompositeCallback;
import app.dispatch.ReportCallback;

import net.bohush.geometricprogressview.GeometricProgressView;

import ads.AesHexDecryptor;
import ads.AppConfig;
import ads.SplashConfigRequest;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import prefs.AppPreferences;

public final class SpleshActivity extends AppCompatActivity {
    public static final int START_FLAG = 0;

    /**
     * Set by appOpenLoadCallback when an app open ad arrives, so the ad can be given its dismiss
     * callback and then shown.
     */
    public AppOpenAd appOpenAd;
    /**
     * Built inside loadAdThenNavigate on the app open path and passed to AppOpenAd.load.
     */
    public AppOpenAd.AppOpenAdLoadCallback appOpenLoadCallback;


    public LottieAnimationView splashAnimationView;
    public LottieAnimationView loadingAnimationView;
    public GeometricProgressView loadingProgressView;
    /**
     * Created in onCreate before any other use; onCreate writes "mytime" to it.
     */
    public AppPreferences prefManager;
    /** Set when the ad step ends while this screen is stopped; onResume then opens the next screen. */
    public boolean navigateOnResume;

    /**
     * The ad type depends on interstitialSplashId. A non-empty value loads an interstitial with that id. An
     * empty value loads an app open ad with appOpenSplashId. Both paths end in the same
     * permission-based navigation.
     */
    public final void loadAdThenNavigate() {
        Log.e("aaaaa","onResponse: "+AppConfig.interstitialSplashId);
        if (!Intrinsics.areEqual(AppConfig.interstitialSplashId,"")){
            AdRequest adRequest = new AdRequest.Builder().build();
            // Both flags are raised before the load starts. onAdFailedToLoad later lowers only
            // interstitialShowing.
            AppConfig.interstitialShowing = true;
            AppConfig.interstitialLoaded = true;
            InterstitialAd.load(
                    this,
                    AppConfig.interstitialSplashId,
                    adRequest,
                    new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                            Log.e("aaaa", "onAdFailedToLoad: " + loadAdError.getMessage());
                            AppConfig.interstitialShowing = false;
                            // Navigation happens only while this screen is at least STARTED. If
                            // the user has left, the next screen opens when the splash resumes.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                Log.e("aaaaaaa", "inactivity: 1");

                                final Intent intent;
                                // This is the same seven-permission test that AdDismissedRedirect
                                // uses; every permission must pass to reach MainActivity.
                                if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.READ_PHONE_STATE) && hasPermission(Manifest.permission.READ_CONTACTS) && hasPermission(Manifest.permission.WRITE_CONTACTS) && hasPermission(Manifest.permission.CALL_PHONE)) {
                                    intent = new Intent(SpleshActivity.this, MainActivity.class);
                                } else {
                                    intent = new Intent(SpleshActivity.this, PermissionActivity.class);

                                }
                                startActivity(intent);
                            } else {
                                navigateOnResume = true;
                            }
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // A loaded ad is shown only while this screen is STARTED. Otherwise it
                            // is dropped and the next screen opens when the splash resumes.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                AppConfig.interstitialShowing = true;

                                interstitialAd.show(SpleshActivity.this);
                                // The dismiss callback is what moves the flow on: when the ad
                                // closes, AdDismissedRedirect lowers interstitialShowing and
                                // navigates, or defers to onResume.
                                interstitialAd.setFullScreenContentCallback(new AdDismissedRedirect(SpleshActivity.this));
                            } else {
                                navigateOnResume = true;
                            }

                        }

                    }
            );

        }else {
            appOpenLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd ad) {
                    // Unlike the interstitial path, this success callback makes no lifecycle check
                    // and shows the ad straight away.
                    appOpenAd = ad;
                    AppConfig.interstitialShowing = true;
                    AppConfig.interstitialLoaded = true;
                    AppConfig.interstitialLoaded = true;
                    appOpenAd.setFullScreenContentCallback(new AdDismissedRedirect(SpleshActivity.this));
                    appOpenAd.show(SpleshActivity.this);

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle ad loading failures
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)){
                        Log.e("aaaaaaa","inactivity: 2");
                        final Intent intent;
                        // This is the same all-or-nothing check over seven permissions used in the
                        // other paths.
                        if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.READ_PHONE_STATE) && hasPermission(Manifest.permission.READ_CONTACTS) && hasPermission(Manifest.permission.WRITE_CONTACTS) && hasPermission(Manifest.permission.CALL_PHONE)) {
                            intent = new Intent(SpleshActivity.this, MainActivity.class);
                        } else {
                            intent = new Intent(SpleshActivity.this, PermissionActivity.class);

                        }
                        startActivity(intent);
                    } else {
                        navigateOnResume = true;
                    }
                }
            };
            AdRequest adRequest = new AdRequest.Builder().build();
            // The app open ad is requested in portrait orientation with appOpenSplashId, and the
            // result is delivered to appOpenLoadCallback.
            AppOpenAd.load(this, AppConfig.appOpenSplashId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenLoadCallback);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity_splash_ru);
        // interstitialShowing is raised for the whole splash, and every ad id is blanked. While
        // interstitialSplashId stays empty, loadAdThenNavigate takes the app open path.
        AppConfig.interstitialShowing = true;
        AppConfig.nativeLoaded = false;
        AppConfig.interstitialLoaded = false;
        AppConfig.adsEnabled = true;
        AppConfig.nativeId = "";
        AppConfig.splashAdId = "";
        AppConfig.interstitialSplashId = "";
        AppConfig.bannerId = "";
        AppConfig.rewardedAdId = "";
        AppConfig.exitAdId = "";
        AppConfig.openAdId = "";
        AppConfig.appOpenSplashId = "";
        AppConfig.exitNativeAdId = "";
        // Initialize preferences
        prefManager = new AppPreferences(this);

        // Find views
        loadingAnimationView = findViewById(R.id.animationViewload);
        // splashAnimationView must be found before the listener below is attached to it; the other
        // two views are only stored in fields.
        splashAnimationView = findViewById(R.id.animationView);
        loadingProgressView = findViewById(R.id.loadingdataofline);



        // Stores 800 under "mytime" every time the splash is created.
        prefManager.putInt("mytime", 800);

        // Add an animation listener to the splash animation view
        splashAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            // Of the four listener methods, only onAnimationEnd does work, so the next step waits
            // for the animation to finish.
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Online, a request is queued carrying the key and the callbacks. Offline,
                // ProceedWithoutAdRunnable runs on the main thread after 3000 ms.
                if (AppConfig.isNetworkAvailable(SpleshActivity.this)) {
                    // A new request queue is created each time the animation ends.
                    RequestQueue queue = Volley.newRequestQueue(SpleshActivity.this);
                    Ref.ObjectRef<String> keyRef = new Ref.ObjectRef<>();
                    // If decrypt throws, keyRef keeps the undecrypted hex string, so it is never
                    // null when handed to SplashConfigRequest.
                    keyRef.element = "53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B";

                    try {
                        keyRef.element = AesHexDecryptor.decrypt("53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // keyRef is passed as the holder object, not as its string. This activity is
                    // passed twice to CompositeCallback and once to ReportCallback.
                    SplashConfigRequest splashConfigRequest = new SplashConfigRequest(SpleshActivity.this, keyRef, new CompositeCallback(SpleshActivity.this, SpleshActivity.this), new ReportCallback(SpleshActivity.this));
                    queue.add(splashConfigRequest);
                    // The cache of this new queue is cleared right after the request is queued.
                    queue.getCache().clear();



                } else {
                    Handler splashHandler = new Handler(Looper.getMainLooper());
                    splashHandler.postDelayed(new ProceedWithoutAdRunnable(SpleshActivity.this), 3000L);
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }

        });
    }

    // Method to check if a permission is granted
    public final boolean hasPermission(String permission) {
        // Any result other than PERMISSION_DENIED counts as granted. With the platform's two
        // results, this is the same as checking for PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(SpleshActivity.this, permission) != PackageManager.PERMISSION_DENIED;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the redirect runs, so a later resume does not navigate a
        // second time. During onResume the activity is already STARTED, so the redirect's
        // lifecycle check passes and it starts the next screen.
        if (navigateOnResume) {
            navigateOnResume = false;
            new AdDismissedRedirect(this).onAdDismissedFullScreenContent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
