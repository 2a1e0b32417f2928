// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the interstitial ad's load callback
// (InterstitialAdLoadCallback): b(ad) loaded, a(error) failed.
package z2;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public void b(Object ad) {
        b((a_2) ad);
    }

    public void b(a_2 ad) {
    }

    public void a(LoadAdError loadAdError) {
    }
}
