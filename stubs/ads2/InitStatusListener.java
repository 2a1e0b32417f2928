// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): hears from the SDK bridge that start-up ended,
// marks the settings complete and tells every waiting listener.
package ads2;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import java.util.ArrayList;
import java.util.List;

public final class InitStatusListener {
    private final MobileAdsSettingManager settings;

    public InitStatusListener(MobileAdsSettingManager settings) {
        this.settings = settings;
    }

    public void onInitialized() {
        List<OnInitializationCompleteListener> waiting;
        synchronized (settings.lock) {
            settings.isInitializing = false;
            settings.isInitialized = true;
            settings.initializationStatus = new InitializationMonitor(settings);
            waiting = new ArrayList<>(settings.listeners);
            settings.listeners.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete(settings.initializationStatus);
        }
    }
}
