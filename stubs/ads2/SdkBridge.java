// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the bridge to the SDK's services. initialize()
// reports start-up complete to the registered status listener, on the main thread.
package ads2;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class SdkBridge {
    public static SdkBridge instance;

    private InitStatusListener statusListener;

    /** The stand-in has no services to connect to. */
    public void init(Context context, @Nullable Bundle options) {
    }

    public void registerStatusListener(InitStatusListener listener) throws RemoteException {
        statusListener = listener;
    }

    /** The stand-in has no mediation adapters to create. */
    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
        InitStatusListener listener = statusListener;
        if (listener != null) {
            Handlers.mainHandler.post(listener::onInitialized);
        }
    }

    /** The stand-in has nothing to load. */
    public void loadWrapped(@Nullable String name, IObjectWrapper wrapper) throws RemoteException {
    }
}
