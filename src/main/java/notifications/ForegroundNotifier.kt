/*
 * Puts a service into the foreground with a notification that opens MainActivity when tapped, and
 * removes that notification again. The start path creates high-importance channel 10101, builds
 * the notification on it and hands it to startForeground under id 145. The cancel path cancels
 * that same id, so the two ids must stay in step.
 */
package notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.tools.controlcenterios.MainActivity
import com.tools.controlcenterios.R

@SuppressLint("NewApi")
object ForegroundNotifier {

    @JvmStatic
    fun startForegroundNotification(service: Service, title: String?, text: String?) {
        val notificationIntent = Intent(service, MainActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Request code 112 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent,
        // replacing its extras. Android 12 requires a mutability flag; nothing fills this one in.
        val pendingIntent = PendingIntent.getActivity(service, 112, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists makes no duplicate, so repeated starts reuse
        // one channel.
        val channel = NotificationChannel("10101", "iOS - Control Panel background task ", NotificationManager.IMPORTANCE_HIGH)
        manager.createNotificationChannel(channel)

        val notification = Notification.Builder(service)
        notification.setSmallIcon(R.drawable.logo_128)
        // The channel id must match the one just created, or the notification targets a channel
        // that may not exist.
        notification.setChannelId("10101")
        notification.setContentTitle(title).setContentText(text).setAutoCancel(false).setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setContentIntent(pendingIntent)
        service.startForeground(145, notification.build())
    }

    @JvmStatic
    fun cancelForegroundNotification(service: Service) {
        val nManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id must equal the one passed to startForeground above.
        nManager.cancel(145)
    }
}
