// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the full-screen content callback
// (FullScreenContentCallback): a() dismissed, b(error) failed to show, c() shown.
package q2;

import com.google.android.gms.ads.AdError;

public abstract class j_2 {
    public void a() {
    }

    public void b(AdError adError) {
    }

    public void c() {
    }
}
