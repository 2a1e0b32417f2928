// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the native ad that a load delivers; c is its
// icon, none for the plain ad.
package ads2;

import com.google.android.gms.ads.nativead.NativeAd;

public final class b00 extends NativeAd {
    public RemoteIconHolder c;

    public b00(String adUnitId) {
        super(adUnitId);
    }
}
