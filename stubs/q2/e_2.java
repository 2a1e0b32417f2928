// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an ad request (AdRequest) and its builder a_2.
package q2;

import com.google.android.gms.ads.AdRequest;

public class e_2 extends AdRequest {
    public e_2(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends AdRequest.Builder {
    }
}
