// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the status of the start-up of the given
// settings, reported once it is complete.
package ads2;

import com.google.android.gms.internal.ads.n0_2;

import initialization.InitializationStatus;

public final class InitializationMonitor implements InitializationStatus {
    public final n0_2 settings;

    public InitializationMonitor(n0_2 settings) {
        this.settings = settings;
    }
}
