// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the ad listener (AdListener): w() clicked,
// c(error) failed to load, f() loaded, b() closed, g() opened.
package q2;

public abstract class b_2 {
    public void w() {
    }

    public void c(k_2 loadAdError) {
    }

    public void f() {
    }

    public void b() {
    }

    public void g() {
    }
}
