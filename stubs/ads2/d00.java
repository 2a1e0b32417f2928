// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): carries a native ad loaded listener to the
// loader.
package ads2;

public final class d00 {
    public final d3.b_2.c_2 listener;

    public d00(d3.b_2.c_2 listener) {
        this.listener = listener;
    }
}
