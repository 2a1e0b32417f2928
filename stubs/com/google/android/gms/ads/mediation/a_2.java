// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the configuration of a mediation ad. The plain
// stand-in has no mediation, so it keeps none of it.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class a_2 {
    public a_2(Context context, String text, Bundle bundle, Bundle extraBundle, boolean enabled,
               Location location, int firstCode, int secondCode, String label, String suffix) {
    }
}
