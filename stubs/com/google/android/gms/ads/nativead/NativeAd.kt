// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a native ad under its real name: the same
// class as d3.b_2, so that either name holds the other's ads.
package com.google.android.gms.ads.nativead

typealias NativeAd = d3.b_2
