// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a module whose instance provides values.
package ads2;

public final class ProviderModule {
    public Object instance;
}
