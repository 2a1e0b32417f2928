// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): provides one value to the SDK's parts.
package ads2;

public interface ValueProvider {
    Object get();
}
