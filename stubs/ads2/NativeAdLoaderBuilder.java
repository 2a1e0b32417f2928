// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a native ad loader's builder.
package ads2;

import android.os.RemoteException;

public class NativeAdLoaderBuilder extends NativeAdLoaderSetup {
    public NativeAdLoaderBuilder(String adUnitId) {
        super(adUnitId);
    }

    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public NativeAdLoader buildLoader() throws RemoteException {
        return new NativeAdLoader(this);
    }
}
