package ads;

import android.app.Activity;

import q2.e_2;
import com.google.android.gms.ads.LoadAdError;

/**
 * The interstitial that the screens share: load(activity) requests one with the interstitial id
 * and keeps it in interstitial; a failed load leaves it null.
 */
public final class InterstitialAds {
    public static z2.a_2 interstitial;

    public static void load(Activity activity) {
        z2.a_2.a(activity, AppConfig.interstitialId, new e_2(new e_2.a_2()), new z2.b_2() {
            @Override
            public void b(z2.a_2 ad) {
                interstitial = ad;
            }

            @Override
            public void a(LoadAdError loadAdError) {
                interstitial = null;
            }
        });
    }
}
