// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the SDK's configuration, with its flags.
package ads2;

public final class MobileAdsConfig {
    public static final MobileAdsConfig instance = new MobileAdsConfig();

    public final SdkConfig flags = new SdkConfig();
}
