// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): carries an ad listener to the loader.
package ads2;

import com.google.android.gms.ads.AdListener;

public final class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
