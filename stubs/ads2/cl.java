// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): carries an ad listener to the loader.
package ads2;

public final class cl {
    public final com.google.android.gms.ads.AdListener listener;

    public cl(com.google.android.gms.ads.AdListener listener) {
        this.listener = listener;
    }
}
