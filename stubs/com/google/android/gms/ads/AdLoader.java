// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an ad loader and its Builder under their real
// names.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import ads2.cl;
import ads2.d00;
import ads2.jl;
import ads2.mo;
import ads2.nm;
import d3.b_2;
import q2.d_2;

public class AdLoader extends d_2 {
    public AdLoader(Context context, mo loader, jl requestPreparer) {
        super(context, loader, requestPreparer);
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

        public Builder forNativeAd(b_2.c_2 listener) throws RemoteException {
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
