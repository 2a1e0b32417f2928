// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the native ad that a load delivers; iconImage is
// its icon, none for the plain ad.
package ads2;

import com.google.android.gms.ads.nativead.NativeAd;

public final class LoadedNativeAd extends NativeAd {
    public RemoteIconHolder iconImage;

    public LoadedNativeAd(String adUnitId) {
        super(adUnitId);
    }
}
