/*
 * Posts and refreshes a screen-recording notification that shows the elapsed video length and a
 * Stop control, which sends a broadcast limited to this app's package. The constructor creates the
 * notification channel on Android O and later. showRecordingNotification can be called as often as
 * wanted but rebuilds and posts at most once per second, tracked by lastNotifyTime. Both SDK paths
 * post under the same id, so each post replaces the previous notification instead of adding
 * another.
 */
package app.recording

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.text.format.DateUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.tools.controlcenterios.R

@SuppressLint("WrongConstant")
class RecordingNotifier(context: Context) : ContextWrapper(context) {

    /**
     * Channel id used both by the channel created in init and by the builders; on Android O and
     * later a post shows only if it matches an existing channel.
     */
    private  val RecordingChannel = "Recording"
    /**
     * Request code of the stop PendingIntent, kept apart from the notification id below.
     */
    private val NOTIFICATION_STOP_ID = 1
    private val NOTIFICATION_RECORDING_ID = 2

    private val ACTION_STOP_RECORDING = "com.notification.ios13.action.STOP"

    /**
     * Filled lazily by getNotificationManager, so the system service is looked up once per
     * notifier.
     */
    private var notificationManager: NotificationManager? = null

    /**
     * Time of the last recording duration notification.
     */
    @JvmField
    var lastNotifyTime = 0L

    /**
     * Creating a channel whose id already exists does not reset an importance the user has
     * changed.
     */
    init {
        // Create a new notification channel for Android 8.0+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                RecordingChannel,
                "Screen Recorder Notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.setShowBadge(false)
            getNotificationManager()!!.createNotificationChannel(channel)
        }
    }

    fun getNotificationManager(): NotificationManager? {
        if (notificationManager == null) {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }

    @SuppressLint("LaunchActivityFromNotification")
    fun showRecordingNotification(duration: Long) {
        val now = SystemClock.elapsedRealtime()
        // With lastNotifyTime at 5000, a call at 5600 is skipped (4600 < 5000) and a call at 6000
        // posts.
        if (now - 1000 >= lastNotifyTime) { // Notify every 1 second.
            // FLAG_ONE_SHOT lets this stop intent be sent only once.
            val stopRecordingPendingIntent = PendingIntent.getBroadcast(
                this,
                NOTIFICATION_STOP_ID,
                Intent(ACTION_STOP_RECORDING).setPackage(packageName),
                PendingIntent.FLAG_ONE_SHOT
            )

            // Create the view for notification, used below Android 8.0.
            val notificationView =
                RemoteViews(packageName, R.layout.notification_view_two_ru)
            notificationView.setTextViewText(
                R.id.txt_stop_recording,
                "Stop"
            )
            notificationView.setTextViewText(
                R.id.textView1,
                getResources().getString(R.string.app_name)
            )
            // duration is in ms and formatElapsedTime takes seconds: 75000 ms becomes 75 s, shown
            // as 01:15.
            notificationView.setTextViewText(
                R.id.textView2,
                "Video Length : " + DateUtils.formatElapsedTime(duration / 1000)
            )
            notificationView.setOnClickPendingIntent(R.id.txt_stop_recording, stopRecordingPendingIntent)

            // Build notification compatible with all versions.
            val notificationBuilder: NotificationCompat.Builder

            // From Android O the standard layout with a Stop action is used and the RemoteViews
            // above go unused; older versions show that custom view instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder = NotificationCompat.Builder(this, RecordingChannel)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText("Video Length : " + DateUtils.formatElapsedTime(duration / 1000))
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentIntent(stopRecordingPendingIntent)
                    .setPriority(4)
                    .setOnlyAlertOnce(true)
                    .addAction(
                        1,
                        "Stop",
                        stopRecordingPendingIntent
                    )
                    .setDefaults(Notification.DEFAULT_ALL)
                // setOnlyAlertOnce keeps each refresh of this id from alerting again.
                getNotificationManager()!!.notify(NOTIFICATION_RECORDING_ID, notificationBuilder.build())
            } else {
                notificationBuilder = NotificationCompat.Builder(this, RecordingChannel)
                    .setCustomContentView(notificationView)
                    .setOngoing(true)
                    .setLocalOnly(true)
                    .setOnlyAlertOnce(true)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_baseline_videocam_24_ru)
                getNotificationManager()!!.notify(NOTIFICATION_RECORDING_ID, notificationBuilder.build())
            }
            // Taken after posting, so the next one-second window starts when this update finished.
            lastNotifyTime = SystemClock.elapsedRealtime()
        }
    }

}
