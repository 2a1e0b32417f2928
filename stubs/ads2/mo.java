// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a native ad loader: f0(request) loads one ad
// and tells the listeners it was built with.
package ads2;

import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;

public final class mo {
    private final no builder;

    public mo(no builder) {
        this.builder = builder;
    }

    public void f0(AdRequest request) throws RemoteException {
        Handlers.postLoad(builder.adUnitId, error -> {
            if (builder.adListener != null) {
                builder.adListener.listener.onAdFailedToLoad(error);
            }
        }, () -> {
            b00 ad = new b00(builder.adUnitId);
            if (builder.nativeListener != null) {
                builder.nativeListener.listener.onNativeAdLoaded(ad);
            }
            if (builder.adListener != null) {
                builder.adListener.listener.onAdLoaded();
            }
        });
    }
}
