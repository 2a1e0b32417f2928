// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a native ad loader's builder: k2 adds the
// native ad listener, a2 sets the ad listener, b() builds the loader.
package ads2;

import android.os.RemoteException;

public class nm extends no {
    public nm(String adUnitId) {
        super(adUnitId);
    }

    public void k2(d00 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void a2(cl listener) throws RemoteException {
        adListener = listener;
    }

    public mo b() throws RemoteException {
        return new mo(this);
    }
}
