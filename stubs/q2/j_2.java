// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the full-screen content callback
// (FullScreenContentCallback): a() dismissed, b(error) failed to show, c() shown.
package q2;

public abstract class j_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
