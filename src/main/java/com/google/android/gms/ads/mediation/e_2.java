/*
 * Constructor-only subclass of a_2 that takes the same ten leading arguments as a_2, plus a
 * trailing nullable AdapterOptions.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.Nullable;

import javax.annotation.ParametersAreNonnullByDefault;

import ads2.AdapterOptions;

@ParametersAreNonnullByDefault
public class e_2
        extends a_2 {
    /**
     * Unlike c_2, label may be null here; the ten shared arguments reach a_2 in the order
     * received.
     */
    public e_2(Context context, String text, Bundle bundle,
               Bundle extraBundle, boolean enabled, @Nullable Location location, int firstCode,
               int secondCode, @Nullable String label, String suffix, @Nullable AdapterOptions adapterOptions) {
        super(context, text, bundle, extraBundle, enabled, location, firstCode, secondCode, label, suffix);
    }
}
