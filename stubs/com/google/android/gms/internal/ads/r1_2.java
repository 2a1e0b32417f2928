// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a module instance holding the string t.
package com.google.android.gms.internal.ads;

public final class r1_2 {
    public String t;
}
