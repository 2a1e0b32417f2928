// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an ad loader (AdLoader) and its Builder: the
// request preparer prepares requests for the context, the loader loads them.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

import ads2.AdListenerWrapper;
import ads2.AdRequestPreparer;
import ads2.NativeAdListenerWrapper;
import ads2.NativeAdLoader;
import ads2.NativeAdLoaderBuilder;

public class AdLoader {
    public final AdRequestPreparer requestPreparer;
    public final Context context;
    public final NativeAdLoader loader;

    public AdLoader(Context context, NativeAdLoader loader, AdRequestPreparer requestPreparer) {
        this.requestPreparer = requestPreparer;
        this.context = context;
        this.loader = loader;
    }

    /**
     * Unlike the public SDK, whose loadAd and Builder methods declare no checked exception, these
     * stub methods declare RemoteException, so callers must catch or declare it.
     */
    public void loadAd(AdRequest request) throws RemoteException {
        loader.loadAd(requestPreparer.prepare(context, request));
    }

    public static class Builder extends NativeAdLoaderBuilder {
        private final Context context;

        public Builder(Context context, String adUnitId) {
            super(adUnitId);
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) throws RemoteException {
            addNativeAdListener(new NativeAdListenerWrapper(listener));
            return this;
        }

        public Builder withAdListener(AdListener listener) throws RemoteException {
            setAdListener(new AdListenerWrapper(listener));
            return this;
        }

        public AdLoader build() throws RemoteException {
            return new AdLoader(context, buildLoader(), AdRequestPreparer.instance);
        }
    }
}
