package com.tools.controlcenterios.controlservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DummyNotificationServiceTest {
    /**
     * A controller whose transport commands are written to calls, as the playing app would get them.
     */
    public static MediaController recordingController(Context context, StringBuilder calls) throws Exception {
        Class<?> binderType = Class.forName("android.media.session.ISessionController");
        Object binder = Proxy.newProxyInstance(binderType.getClassLoader(), new Class<?>[]{binderType}, (proxy, method, args) -> {
            calls.append(method.getName()).append(' ');
            Class<?> type = method.getReturnType();
            return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
        });
        MediaSession.Token token = ReflectionHelpers.callConstructor(MediaSession.Token.class,
                ClassParameter.from(int.class, 0), ClassParameter.from(binderType, binder));
        MediaController controller = new MediaController(context, token);
        shadowOf(controller).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").build());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        shadowOf((MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        return controller;
    }

    @Test
    public void followsTheActiveSessionAndDrivesItsTransport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder calls = new StringBuilder();
        MediaController controller = recordingController(app, calls);
        List<Intent> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.notification.ios13.from.music.action.change.title");
        filter.addAction("com.notification.ios13.from.music.action.change.state");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);

        DummyNotificationService service = Robolectric.buildService(DummyNotificationService.class).create().get();
        service.onListenerConnected();
        shadowOf(controller).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 0f).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Song", received.get(0).getStringExtra("music_title"));
        assertEquals("Band", received.get(0).getStringExtra("music_artist"));
        assertEquals(PlaybackState.STATE_PAUSED, received.get(1).getIntExtra("music_state_change", -1));

        // The session now reports paused, so play/pause plays it.
        manager.sendBroadcast(new Intent("com.notification.ios13.from.music.action.play.pause"));
        manager.sendBroadcast(new Intent("com.notification.ios13.from.music.action.forward"));
        manager.sendBroadcast(new Intent("com.notification.ios13.from.music.action.previous"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.toString(), calls.toString().endsWith(" play next previous "));
    }
}
