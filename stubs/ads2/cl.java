// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): carries an ad listener to the loader.
package ads2;

public final class cl {
    public final q2.b_2 listener;

    public cl(q2.b_2 listener) {
        this.listener = listener;
    }
}
