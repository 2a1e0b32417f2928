package starter;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Starts a service of the app from a receiver. The mode is the caller's tag (the boot receiver
 * passes 6); every mode starts the service the same way.
 */
public final class ServiceStarter {
    public final Context context;

    public ServiceStarter(Context context, int mode) {
        this.context = context;
    }

    /**
     * From API 26 a service started from the background must go through startForegroundService;
     * the charging service then enters the foreground in onCreate.
     */
    public void dispatch(Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
