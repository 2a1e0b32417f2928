/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification payload into a
 * system notification that opens SpleshActivity. When the message's "picture" data field holds a
 * URL, the notification also shows the downloaded image in big-picture style. It also saves each
 * new registration token in the "_" shared preferences under "fb". On Android O and later, the
 * notification channel is created before every post.
 */
package com.tools.controlcenterios;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Per-instance counter shown as the notification's number; it starts at zero whenever the
     * system creates the service again.
     */
    public int notificationCount = 0;

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification();
        Map<String, String> data = message.getData();

        // Logs the sender of every message, including data-only ones.
        Log.e("kkk", new StringBuilder("").append(message.getFrom()).toString());
        // A data-only message leaves notification null: it has no title or text to show.
        if (notification == null) return;
        Bundle bundle = new Bundle();
        // The picture URL also travels to the activity as an extra; data.get returns null when the
        // key is absent.
        bundle.putString("picture", data.get("picture"));

        Intent intent = new Intent(this, SpleshActivity.class);
        intent.putExtras(bundle);

        // With CLEAR_TOP and SINGLE_TOP together, an existing SpleshActivity is brought forward:
        // the activities above it close and it receives the intent instead of a new instance being
        // created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notificationname", notification.getTitle());

        // Request code 0 with FLAG_ONE_SHOT, so this pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        // Before Android O the channel id is ignored and the sound, lights and vibration set here
        // apply. From O on, the channel settings below govern those instead.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent)
                        .setContentInfo("Hello")
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification))
                        .setColor(getResources().getColor(R.color.colorAccent))
                        .setLights(Color.RED, 1000, 300)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setNumber(++this.notificationCount)
                        .setSmallIcon(R.drawable.ic_notification);

        try {
            String picture = data.get("picture");
            // A missing or empty picture field leaves the default text style.
            if (picture != null)
                if (!"".equals(picture)) {
                    URL url = null;
                    url = new URL(picture);
                    // The download blocks inside this callback; FirebaseMessagingService calls
                    // onMessageReceived on a background thread.
                    InputStream pictureStream = url.openConnection().getInputStream();
                    Bitmap bigPicture = BitmapFactory.decodeStream(pictureStream);
                    pictureStream.close();
                    notificationBuilder.setStyle(
                            new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(notification.getBody()));
                }
        } catch (IOException e) {

            e.printStackTrace();
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If a channel with this id already exists, creating it again only updates its name
            // and description, and the user's settings for it stay as they are.
            NotificationChannel channel = new NotificationChannel(getString(R.string.notification_channel_id),
                    "FCM",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Firebase Cloud Messaging");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0, so each new notification replaces the one before it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());


    }

    @Override
    public void onNewToken(@NonNull String token) {
        Log.e("newToken", "New token received");
        // apply writes to disk asynchronously, while the in-memory value updates at once.
        getSharedPreferences("_", MODE_PRIVATE).edit().putString("fb", token).apply();
    }
}
