/*
 * Shows an app-open ad when the app process comes to the foreground and AppConfig allows it, and
 * starts loading one when none is ready. The constructor registers the object both as the
 * application's activity callbacks and as a process lifecycle observer. The activity callbacks
 * keep currentActivity pointing at the most recently started or resumed activity, which onStart
 * uses to host the ad. loadAd fills appOpenAd asynchronously through its callback; onStart then
 * either shows that ad or asks for a new load.
 */
package com.tools.controlcenterios;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AppOpenContentCallback;
import ads.AppConfig;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Null until a load succeeds; onStart treats a non-null value as an ad ready to show.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback adLoadCallback;
    public Activity currentActivity;

    /**
     * Static, so every AppOpenManager shares it; while it is true, onStart shows nothing and
     * requests a load instead.
     */
    public static boolean isShowingAd = false;
    public final ArchLifecycleApp application;

    /**
     * Does nothing while an ad is held. Otherwise it starts an asynchronous portrait load for the
     * AppConfig.appOpenId unit, and the result arrives later in the callback.
     */
    public final void loadAd() {
        boolean hasAd = false;
        if (this.appOpenAd != null) {
            hasAd = true;
        }
        if (!hasAd) {
            this.adLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd loadedAd) {
                    // Stores the ad so the next foreground start can show it.
                    appOpenAd = loadedAd;
                    new Date().getTime();
                }

                // A failed load leaves appOpenAd null, so the next onStart takes the else branch
                // and calls loadAd again.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            };

            AdRequest request = new AdRequest(new AdRequest.Builder());
            ArchLifecycleApp myApplication = this.application;
            String adUnitId = AppConfig.appOpenId;
            AppOpenAd.AppOpenAdLoadCallback loadCallback = this.adLoadCallback;
            // The field is assigned just above, so this check cannot fail here.
            Intrinsics.checkNotNull(loadCallback);
            AppOpenAd.load(myApplication, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }

    }

    /**
     * Fires on the process-wide ON_START event, that is, when the app's first activity starts, not
     * on each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if (AppConfig.appOpenEnabled == true) {

            AppConfig.appForegrounded = true;
            boolean showingAd = isShowingAd;
            boolean canShow = false;
            if (!showingAd && this.appOpenAd != null) {
                canShow = true;
            }

            if (canShow) {
                Log.e("aaaaa", "Will show ad.");
                // With skipAppOpen set, a ready ad is neither shown nor reloaded, and it stays
                // cached for a later start.
                if (!AppConfig.skipAppOpen) {
                    AppOpenContentCallback task = new AppOpenContentCallback(this);
                    AppOpenAd ad = this.appOpenAd;
                    Intrinsics.checkNotNull(ad);
                    ad.setFullScreenContentCallback(task);
                    ad = this.appOpenAd;
                    Intrinsics.checkNotNull(ad);
                    // Set by onActivityStarted and onActivityResumed and cleared by
                    // onActivityDestroyed; if it is null here, the check throws.
                    Activity activity = this.currentActivity;
                    Intrinsics.checkNotNull(activity);
                    ad.show(activity);
                }
            } else {

                // Either no ad is ready or one is already showing, so a load is requested for a
                // later start.
                Log.e("aaaaa", "Can not show ad.");
                this.loadAd();
            }
        }

        // Logged on every start, even when app-open ads are disabled.
        Log.e("aaaaa", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both started and resumed record the activity, so the latest one to come forward becomes
        // the host for the ad.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Clears the field for any destroyed activity, even one that is not stored; the next start
        // or resume sets it again.
        this.currentActivity = null;
    }

    /**
     * Because registration happens here, creating one instance is enough to begin observing;
     * ArchLifecycleApp does this at the end of onCreate.
     */
    public AppOpenManager(ArchLifecycleApp application) {
        super();
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


}
