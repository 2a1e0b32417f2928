// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a native ad image read across the SDK's
// interfaces.
package ads2;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteImageSource {
    IObjectWrapper getImage() throws RemoteException;

    Uri getUri() throws RemoteException;

    double getScale() throws RemoteException;

    int getWidth() throws RemoteException;

    int getHeight() throws RemoteException;
}
