// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): prepares an ad request for the context that
// sends it; the stand-in sends it as it is.
package ads2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class jl {
    public static final jl a = new jl();

    public AdRequest a(Context context, AdRequest request) {
        return request;
    }
}
