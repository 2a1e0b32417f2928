// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an app open ad and its LoadCallback.
package appopen;

import android.app.Activity;
import android.content.Context;

import ads2.Handlers;
import ads2.fo;
import adsapi.AdLoadCallback;
import q2.j_2;

public class AppOpenAd {
    private j_2 callback;

    public static void load(Context context, String adUnitId, fo request, int orientation, LoadCallback callback) {
        deliver(adUnitId, callback, new AppOpenAd());
    }

    protected static void deliver(String adUnitId, LoadCallback callback, AppOpenAd ad) {
        Handlers.postLoad(adUnitId, callback::onAdFailedToLoad, () -> callback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(j_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Handlers.postShow(() -> callback);
    }

    public abstract static class LoadCallback extends AdLoadCallback {
    }
}
