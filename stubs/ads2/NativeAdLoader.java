// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a native ad loader: loadAd(request) loads one ad
// and tells the listeners it was built with.
package ads2;

import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;

public final class NativeAdLoader {
    private final NativeAdLoaderSetup builder;

    public NativeAdLoader(NativeAdLoaderSetup builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) throws RemoteException {
        Handlers.postLoad(builder.adUnitId, error -> {
            if (builder.adListener != null) {
                builder.adListener.listener.onAdFailedToLoad(error);
            }
        }, () -> {
            LoadedNativeAd ad = new LoadedNativeAd(builder.adUnitId);
            if (builder.nativeListener != null) {
                builder.nativeListener.listener.onNativeAdLoaded(ad);
            }
            if (builder.adListener != null) {
                builder.adListener.listener.onAdLoaded();
            }
        });
    }
}
