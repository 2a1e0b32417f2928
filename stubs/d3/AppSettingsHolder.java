// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the base of a native ad, holding the type of
// its images (Image).
package d3;

public abstract class AppSettingsHolder {
    public abstract static class Image {
    }
}
