package notifications;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.tools.controlcenterios.R;

/**
 * Starts the app's services again after they were stopped, and tells the user so with a
 * notification. One shared instance; init(Context) gives it the context to work with.
 */
public final class ServiceController {
    public static ServiceController instance;
    public Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * From Android O a service started from the background must enter the foreground, which the
     * app's services do in onCreate.
     */
    public void startService(Class<?> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        ContextCompat.startForegroundService(context, intent);
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the notice that the control centre runs again; a tap opens the app.
     */
    public void showNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("service_restart", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = launchIntent == null ? null : PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "service_restart")
                .setSmallIcon(R.drawable.ic_notif_ru)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.bigtxt_notif))
                .setContentIntent(contentIntent);
        manager.notify(7, builder.build());
    }
}
