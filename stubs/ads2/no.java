// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): what a native ad loader is built from: its ad
// unit and listeners. A bare no() has neither, so a loader made from it loads nothing.
package ads2;

public class no {
    public final String adUnitId;
    public d00 nativeListener;
    public cl adListener;

    public no() {
        this(null);
    }

    public no(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
