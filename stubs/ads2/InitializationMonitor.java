// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the status of the start-up of the given
// settings, reported once it is complete.
package ads2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;

public final class InitializationMonitor implements InitializationStatus {
    public final MobileAdsSettingManager settings;

    public InitializationMonitor(MobileAdsSettingManager settings) {
        this.settings = settings;
    }
}
