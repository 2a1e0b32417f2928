/*
 * Keeps a video lifecycle callback object and a remote video controller under one lock. Whenever
 * both are present, it hands the controller the callbacks wrapped in a VideoLifecycleWrapper.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import javax.annotation.concurrent.GuardedBy;

import ads2.IVideoController;
import ads2.VideoLifecycleWrapper;

import logging.Logger;

public final class VideoController {

    /**
     * Subclasses override only the hooks they need, because each of the three hooks does nothing
     * by default.
     */
    public abstract static class VideoLifecycleCallbacks {
        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }

    /**
     * Holds the last callbacks given to setVideoLifecycleCallbacks, so a controller attached later
     * can still receive them.
     */
    @Nullable

    @GuardedBy("lock")
    public VideoLifecycleCallbacks callbacks;
    @Nullable

    @GuardedBy("lock")
    public IVideoController controller;
    /**
     * Guards both fields above; each setter holds it for its whole body.
     */
    public final Object lock = new Object();

    public void setVideoLifecycleCallbacks(@RecentlyNonNull VideoLifecycleCallbacks videoLifecycleCallbacks) {
        synchronized (this.lock) {
            this.callbacks = videoLifecycleCallbacks;
            // With no controller yet, the callbacks are only stored.
            if (this.controller != null) {
                try {
                    this.controller.setLifecycleCallbacks(new VideoLifecycleWrapper(videoLifecycleCallbacks));
                } catch (RemoteException e) {
                    Logger.error("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }

    /**
     * Attaching a controller replays any stored callbacks, so setController and
     * setVideoLifecycleCallbacks may be called in either order. The nested lock is fine because
     * Java monitors are reentrant.
     */
    public final void setController(@Nullable IVideoController controller) {
        synchronized (this.lock) {
            this.controller = controller;
            if (this.callbacks != null) {
                setVideoLifecycleCallbacks(this.callbacks);
            }
        }
    }
}
