// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an interstitial ad (InterstitialAd):
// static a(...) loads, d(activity) shows, b(callback) sets the full-screen content callback.
package z2;

import android.app.Activity;
import android.content.Context;

import ads2.Handlers;
import ads2.fo;
import com.google.android.gms.ads.FullScreenContentCallback;

public class a_2 {
    private FullScreenContentCallback callback;

    public static void a(Context context, String adUnitId, fo request, b_2 callback) {
        deliver(adUnitId, callback, new a_2());
    }

    protected static void deliver(String adUnitId, b_2 callback, a_2 ad) {
        Handlers.postLoad(adUnitId, callback::a, () -> callback.b((Object) ad));
    }

    public void b(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        Handlers.postShow(() -> callback);
    }
}
