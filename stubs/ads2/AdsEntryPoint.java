// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the SDK's entry point; instance.client is its
// ads client.
package ads2;

public final class AdsEntryPoint {
    public static final AdsEntryPoint instance = new AdsEntryPoint();

    public final AdsClient client = new AdsClient();
}
