/*
 * Links the system media sessions and the control panel through in-app broadcasts. onCreate
 * registers controlReceiver for the three transport actions. onListenerConnected, which runs once
 * notification access is on, hooks MusicSessionListener to active-session changes and gives it the
 * current list at once. mediaCallback sends playback changes back out. mediaController is the
 * shared state: the receiver reads it on every button press and does nothing while it is null.
 */
package com.tools.controlcenterios.controlservice;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.service.notification.NotificationListenerService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.ErrorLogger;

import controlcenter.listeners.MusicSessionListener;

/**
 * The notification listener that notification access enables. It follows the active media
 * sessions for the control centre's music area and carries out its play/pause, forward and
 * previous buttons on the playing session.
 */
public class DummyNotificationService extends NotificationListenerService {
    public static int defaultCode;
    /**
     * The session the panel's buttons drive: the last one MusicSessionListener registered.
     */
    public MediaController mediaController;
    /**
     * Each state is broadcast under music_state_change as its PlaybackState int, for example 3 for
     * STATE_PLAYING.
     */
    public final MediaController.Callback mediaCallback = new MediaController.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            // A null state carries nothing to report, so no broadcast goes out.
            if (state == null) {
                return;
            }
            Intent intent = new Intent("com.notification.ios13.from.music.action.change.state");
            intent.putExtra("music_state_change", state.getState());
            LocalBroadcastManager.getInstance(DummyNotificationService.this).sendBroadcast(intent);
        }
    };
    private final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Until a session is known there is nothing to drive, so button presses are dropped.
            if (mediaController == null) {
                return;
            }
            MediaController.TransportControls controls = mediaController.getTransportControls();
            String action = intent.getAction();
            if ("com.notification.ios13.from.music.action.play.pause".equals(action)) {
                // Play/pause is a single toggle: only STATE_PLAYING pauses; a null, paused,
                // buffering or stopped state calls play.
                PlaybackState state = mediaController.getPlaybackState();
                if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
                    controls.pause();
                } else {
                    controls.play();
                }
            } else if ("com.notification.ios13.from.music.action.forward".equals(action)) {
                controls.skipToNext();
            } else if ("com.notification.ios13.from.music.action.previous".equals(action)) {
                controls.skipToPrevious();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.notification.ios13.from.music.action.play.pause");
        filter.addAction("com.notification.ios13.from.music.action.forward");
        filter.addAction("com.notification.ios13.from.music.action.previous");
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app's
        // process reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(controlReceiver, filter);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        try {
            MediaSessionManager manager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            ComponentName component = new ComponentName(this, DummyNotificationService.class);
            MusicSessionListener sessionListener = new MusicSessionListener(this);
            // Passing this listener's component is what allows access to sessions by way of
            // notification access; without that access, the session calls throw SecurityException,
            // which the catch below handles.
            manager.addOnActiveSessionsChangedListener(sessionListener, component);
            // The listener hears only later changes, so the sessions already active are handed to
            // it once here.
            sessionListener.onActiveSessionsChanged(manager.getActiveSessions(component));
        } catch (Exception e) {
            // A failure is logged and the service keeps running without following any media
            // session.
            ErrorLogger.logError(e, new StringBuilder("listenerConnected: "), "aaaa");
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate and stops button handling before the service is
        // torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(controlReceiver);
        super.onDestroy();
    }
}
