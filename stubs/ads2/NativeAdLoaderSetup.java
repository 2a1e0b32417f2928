// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): what a native ad loader is built from: its ad
// unit and listeners. A bare NativeAdLoaderSetup() has neither, so a loader made from it loads nothing.
package ads2;

public class NativeAdLoaderSetup {
    public final String adUnitId;
    public NativeAdListenerWrapper nativeListener;
    public AdListenerWrapper adListener;

    public NativeAdLoaderSetup() {
        this(null);
    }

    public NativeAdLoaderSetup(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
