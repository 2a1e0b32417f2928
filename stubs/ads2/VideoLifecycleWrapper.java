// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): wraps video lifecycle callbacks to hand to an
// IVideoController.
package ads2;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleWrapper {
    public final VideoController.VideoLifecycleCallbacks callbacks;

    public VideoLifecycleWrapper(VideoController.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
