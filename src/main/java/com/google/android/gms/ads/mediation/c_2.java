/*
 * Subclass of a_2 that adds one nullable MediationCallback field. Every other constructor argument
 * passes to the a_2 constructor unchanged and in the same order.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import adsapi.MediationCallback;

@ParametersAreNonnullByDefault
public class c_2
        extends a_2 {
    /**
     * Stored exactly as passed, so it is null whenever the caller passes null.
     */
    @Nullable
    public final MediationCallback f;

    public c_2(@RecentlyNonNull Context context, @RecentlyNonNull String text,
               @RecentlyNonNull Bundle bundle, @RecentlyNonNull Bundle extraBundle,
               boolean enabled, @Nullable Location location, int firstCode, int secondCode,
               @RecentlyNonNull String label, @Nullable MediationCallback mediationCallback,
               @RecentlyNonNull String suffix) {
        super(context, text, bundle, extraBundle, enabled, location, firstCode, secondCode, label, suffix);
        this.f = mediationCallback;
    }
}
