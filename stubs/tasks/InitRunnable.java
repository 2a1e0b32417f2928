// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): tells one listener the settings' start-up
// status.
package tasks;

import com.google.android.gms.internal.ads.n0_2;

import initialization.InitializationListener;

public final class InitRunnable implements Runnable {
    private final n0_2 settings;
    private final InitializationListener listener;

    public InitRunnable(n0_2 settings, InitializationListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settings.g);
    }
}
