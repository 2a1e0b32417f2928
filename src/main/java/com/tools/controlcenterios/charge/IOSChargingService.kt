/*
 * Keeps a foreground service alive that opens IOSChargingActivity whenever external power is
 * connected. onCreate builds a low-importance notification, creating its channel on API 26 and
 * later, and promotes the service with startForeground. It then registers chargeReceiver for
 * power-connected broadcasts. The registration comes after the try block, so it runs even when
 * notification setup failed and the service asked to stop. onStartCommand stops the service when
 * its command extra is 0 and otherwise keeps it sticky. onDestroy unregisters the receiver.
 */
package com.tools.controlcenterios.charge

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.tools.controlcenterios.MainActivity
import com.tools.controlcenterios.R

class IOSChargingService : Service() {

    /**
     * Set to the service itself in onCreate. chargeReceiver uses it to start the activity.
     */
    lateinit var serviceContext: Context
    /**
     * Assigned only on API 26 and later, where notification channels exist.
     */
    private var notificationChannel: NotificationChannel? = null

    private lateinit var notificationBuilder: Notification.Builder

    /**
     * Returning null means the service can only be started and cannot be bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        serviceContext = this

        try {
            val notificationIntent = Intent(this, MainActivity::class.java)

            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)


            // Tapping the notification opens MainActivity in a fresh task. FLAG_UPDATE_CURRENT
            // refreshes the extras of an existing matching PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )

            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // IMPORTANCE_LOW shows the notification without sound. The same string serves as
                // both the channel id and its visible name.
                this.notificationChannel = NotificationChannel(
                    "chargingserice",
                    "chargingserice",
                    NotificationManager.IMPORTANCE_LOW
                )

                this.notificationChannel!!.setDescription("chargingservicenotif")
                this.notificationChannel!!.enableLights(false)
                manager.createNotificationChannel(this.notificationChannel!!)
            }
            // The channel-id constructor is needed on API 26 and later, because a notification
            // without a channel is not shown there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.notificationBuilder =
                    Notification.Builder(this, notificationChannel!!.getId())
            } else {
                this.notificationBuilder = Notification.Builder(this)
            }

            this.notificationBuilder.setSmallIcon(R.drawable.ic_charge)
                .setContentTitle(getResources().getString(R.string.app_charging_screen))
                .setContentText(getResources().getString(R.string.app_charging_text_notif))
                .setAutoCancel(true).setContentIntent(pendingIntent)

            // 608 is the id of the posted notification. startForeground shows it and marks the
            // service as foreground.
            startForeground(608, this.notificationBuilder.build())

        } catch (ex: Exception) {
            Log.e("aaaa", "bbbb " + ex.message)
            // Any failure while building or posting the notification leaves foreground state and
            // asks the service to stop.
            stopForeground(true)
            stopSelf()
        }

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        registerReceiver(chargeReceiver, filter)
    }

    /**
     * Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK, because there
     * is no existing task to join.
     */
    @SuppressLint("WrongConstant")
    val chargeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_POWER_CONNECTED) {
                val intent = Intent(this@IOSChargingService.serviceContext, IOSChargingActivity::class.java).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this@IOSChargingService.serviceContext.startActivity(it)
                }
            }
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // Only a command extra equal to 0 stops the service. A missing extra reads as -1 and
            // leaves it running.
            if (intent.getIntExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", -1) == 0) {
                stopForeground(true)
                stopSelf()
            }
        }
        // With START_STICKY the system recreates the service after killing it and may pass a null
        // intent, which the check above tolerates.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate.
        if (chargeReceiver != null) unregisterReceiver(chargeReceiver)
    }
}
