/*
 * Adapts a RemoteImageSource to NativeAd.Image by unwrapping its image into a Drawable once,
 * during construction. Each remote getter is called in its own try block, so a RemoteException
 * from one is logged and the rest still run.
 */
package ads2;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import logging.Logger;

public final class RemoteIconHolder extends NativeAd.Image {
    public final RemoteImageSource remote;

    /**
     * Stays null when getImage returns null or throws RemoteException.
     */
    @Nullable
    public final Drawable icon;

    public RemoteIconHolder(RemoteImageSource remote) {
        this.remote = remote;
        Drawable drawable = null;
        try {
            IObjectWrapper wrapped = remote.getImage();
            if (wrapped != null) {
                drawable = ObjectWrapper.unwrap(wrapped);
            }
        } catch (RemoteException e) {
            Logger.warn("", e);
        }
        // Assigned after the try so the final field is set exactly once, whether or not the unwrap
        // succeeded.
        this.icon = drawable;
        // The remaining values are read once and discarded; failures are only logged.
        try {
            remote.getUri();
        } catch (RemoteException e2) {
            Logger.warn("", e2);
        }
        try {
            remote.getScale();
        } catch (RemoteException e3) {
            Logger.warn("", e3);
        }
        try {
            remote.getWidth();
        } catch (RemoteException e4) {
            Logger.warn("", e4);
        }
        try {
            remote.getHeight();
        } catch (RemoteException e5) {
            Logger.warn("", e5);
        }
    }
}
