// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the SDK's entry point; f.b is its ads client.
package ads2;

public final class xl {
    public static final xl f = new xl();

    public final vl b = new vl();
}
