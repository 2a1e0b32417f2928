// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an ad request, built from an eo.
package ads2;

public class fo {
    /** The stand-in serves no real ads, so nothing of the builder (its test devices) is kept. */
    public fo(eo builder) {
    }
}
