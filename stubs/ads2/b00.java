// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the native ad that a load delivers; c is its
// icon, none for the plain ad.
package ads2;

public final class b00 extends d3.b_2 {
    public RemoteIconHolder c;

    public b00(String adUnitId) {
        super(adUnitId);
    }
}
