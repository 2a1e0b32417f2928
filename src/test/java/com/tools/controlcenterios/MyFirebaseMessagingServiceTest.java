/*
 * Robolectric tests of MyFirebaseMessagingService. A message with a notification payload must post
 * notification 0 with its title and body, even though fetching its picture fails. The
 * notification's content intent must open SpleshActivity and carry the picture URL as an extra.
 * The same test checks that a new token is saved under "fb" in the "_" preferences file. The
 * second test checks that an empty message posts nothing.
 */
package com.tools.controlcenterios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Test
    public void aDeliveredMessageShowsANotificationThatOpensTheSplashEvenWhenItsPictureFails() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("gcm.n.e", "1");
        // The notification's title and text are expected to come from these two keys.
        bundle.putString("gcm.n.title", "New tiles");
        bundle.putString("gcm.n.body", "Try them");
        // Nothing listens there: the fetch fails as it does offline.
        bundle.putString("picture", "http://localhost:1/picture.png");
        service.onMessageReceived(new RemoteMessage(bundle));

        // The service is expected to post with id 0. getNotification returns null when nothing was
        // posted there, which the second test relies on.
        Notification shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("New tiles", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try them", shown.extras.getString(Notification.EXTRA_TEXT));
        // The PendingIntent's saved intent shows where a tap leads; the picture URL travels with
        // it under the picture extra.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SpleshActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("http://localhost:1/picture.png", opens.getStringExtra("picture"));

        service.onNewToken("token-1");
        assertEquals("token-1", service.getSharedPreferences("_", Context.MODE_PRIVATE).getString("fb", null));
    }

    @Test
    public void aDataOnlyMessageShowsNoNotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // An empty bundle carries no notification keys, so no notification is expected.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertNull(shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0));
    }
}
