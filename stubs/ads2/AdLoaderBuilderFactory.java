// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): makes a native ad loader's builder
// (NativeAdLoaderBuilder) for an ad unit through the ads client.
package ads2;

import android.content.Context;

public final class AdLoaderBuilderFactory {
    private final String adUnitId;

    public AdLoaderBuilderFactory(AdsClient client, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public NativeAdLoaderBuilder create(Context context, boolean flag) {
        return new NativeAdLoaderBuilder(adUnitId);
    }
}
