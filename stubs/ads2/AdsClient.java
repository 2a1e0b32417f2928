// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the ads client that native ad loaders are made
// through (AdLoaderBuilderFactory).
package ads2;

public final class AdsClient {
}
