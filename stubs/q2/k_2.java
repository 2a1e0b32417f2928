// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a failed ad load (LoadAdError), the one error every load failure hands on.
package q2;

public class k_2 extends com.google.android.gms.ads.LoadAdError {
    public k_2(String message) {
        super(message);
    }
}
