// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an ad loader (AdLoader) and its Builder: a
// prepares requests for context b, c loads them.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

import ads2.cl;
import ads2.d00;
import ads2.jl;
import ads2.mo;
import ads2.nm;

public class AdLoader {
    public final jl a;
    public final Context b;
    public final mo c;

    public AdLoader(Context context, mo loader, jl requestPreparer) {
        this.a = requestPreparer;
        this.b = context;
        this.c = loader;
    }

    public void loadAd(AdRequest request) throws RemoteException {
        c.f0(a.a(b, request));
    }

    public static class Builder extends nm {
        private final Context context;

        public Builder(Context context, String adUnitId) {
            super(adUnitId);
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) throws RemoteException {
            k2(new d00(listener));
            return this;
        }

        public Builder withAdListener(AdListener listener) throws RemoteException {
            a2(new cl(listener));
            return this;
        }

        public AdLoader build() throws RemoteException {
            return new AdLoader(context, b(), jl.a);
        }
    }
}
