// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the ad listener (AdListener): w() clicked,
// c(error) failed to load, f() loaded, b() closed, g() opened.
package q2;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public void w() {
    }

    public void c(LoadAdError loadAdError) {
    }

    public void f() {
    }

    public void b() {
    }

    public void g() {
    }
}
