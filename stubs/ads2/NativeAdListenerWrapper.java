// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): carries a native ad loaded listener to the
// loader.
package ads2;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdListenerWrapper {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
