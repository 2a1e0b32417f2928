package notifications;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.tools.controlcenterios.MainActivity;
import com.tools.controlcenterios.R;

/**
 * Starts the app's services again from a receiver, and tells the user that the control centre
 * runs. One instance is shared; init gives it the context to work with.
 */
public final class ServiceController {
    public static ServiceController instance;

    private static final String CHANNEL = "ControlCenterRestart";
    private static final int NOTIFICATION_ID = 146;

    public Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts the service; from Android 8.0 on as a foreground service, which it makes itself. */
    public void startService(Class<?> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @SuppressWarnings("deprecation")
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** A notification that the control centre is on again; a tap opens the app. */
    public void showNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent open = PendingIntent.getActivity(context, NOTIFICATION_ID, new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.control_center_running))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
