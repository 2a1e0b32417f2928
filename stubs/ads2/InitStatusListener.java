// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): hears from the SDK bridge that start-up ended,
// marks the settings complete and tells every waiting listener.
package ads2;

import com.google.android.gms.internal.ads.n0_2;

import java.util.ArrayList;
import java.util.List;

import initialization.InitializationListener;

public final class InitStatusListener {
    private final n0_2 settings;

    public InitStatusListener(n0_2 settings) {
        this.settings = settings;
    }

    public void onInitialized() {
        List<InitializationListener> waiting;
        synchronized (settings.b) {
            settings.d = false;
            settings.e = true;
            settings.g = new InitializationMonitor(settings);
            waiting = new ArrayList<>(settings.a);
            settings.a.clear();
        }
        for (InitializationListener listener : waiting) {
            listener.onInitializationComplete(settings.g);
        }
    }
}
