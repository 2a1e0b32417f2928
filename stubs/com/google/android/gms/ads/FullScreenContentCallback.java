// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the full-screen content callback under its real name.
package com.google.android.gms.ads;

import q2.j_2;

public abstract class FullScreenContentCallback extends j_2 {
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void a() {
        onAdDismissedFullScreenContent();
    }
}
