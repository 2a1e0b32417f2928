// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the SDK's main-thread handler, through which
// every ad load and show reports back, as a real SDK does.
package ads2;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Supplier;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class Handlers {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts the outcome of a load, with no network: an empty ad unit id fails, any other id loads
     * a plain ad.
     */
    public static void postLoad(String adUnitId, Consumer<LoadAdError> failed, Runnable loaded) {
        mainHandler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new LoadAdError("No ad unit id: no ad to load."));
            } else {
                loaded.run();
            }
        });
    }

    /**
     * Posts a full-screen ad's show: shown, then dismissed, to the callback that the ad holds when
     * the post runs.
     */
    public static void postShow(Supplier<FullScreenContentCallback> callback) {
        mainHandler.post(() -> {
            FullScreenContentCallback current = callback.get();
            if (current != null) {
                current.onAdShowedFullScreenContent();
                current.onAdDismissedFullScreenContent();
            }
        });
    }
}
