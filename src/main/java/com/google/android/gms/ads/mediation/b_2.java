/*
 * Generic contract: a returns a MediationAdCallbackT for a given MediationAdT, and d takes an
 * AdLoadCallback.
 */
package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import com.google.android.gms.ads.AdLoadCallback;

@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {
    @RecentlyNonNull
    MediationAdCallbackT a(@RecentlyNonNull MediationAdT mediationAdT);

    void d(@RecentlyNonNull AdLoadCallback adLoadCallback);
}
