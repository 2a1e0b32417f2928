// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the video controller across the SDK's
// interfaces.
package ads2;

import android.os.RemoteException;

public interface IVideoController {
    void setLifecycleCallbacks(VideoLifecycleWrapper callbacks) throws RemoteException;
}
