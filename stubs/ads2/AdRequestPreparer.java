// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): prepares an ad request for the context that
// sends it; the stand-in sends it as it is.
package ads2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestPreparer {
    public static final AdRequestPreparer instance = new AdRequestPreparer();

    public AdRequest prepare(Context context, AdRequest request) {
        return request;
    }
}
