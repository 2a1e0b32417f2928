/*
 * Runs as a started, unbound foreground service. onCreate prepares a window manager, a main-thread
 * handler and a tone generator; onStartCommand posts the ongoing notification and goes foreground;
 * onDestroy frees the tone generator. The projection and virtual display fields are only declared
 * here and are public so that capturing code can keep them on the service.
 */
package com.tools.controlcenterios;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

/**
 * The foreground service of type mediaProjection that a screen capture runs inside on Android 10
 * and later: IOSTakeScreenShotActivity keeps it running while it takes a screenshot. It holds what
 * a capture through ads.ScreenshotListener uses: the window manager, a handler, the shutter tone
 * and the projection with its virtual display.
 */
public class ScreenshotService extends Service {
    /**
     * The channel id used both to create the channel and to build the notification; the two must
     * match for the notification to show on Android 8 and later.
     */
    private static final String CHANNEL = "Screenshot";
    /**
     * Passed to startForeground, which does not accept an id of 0.
     */
    private static final int NOTIFICATION_ID = 3;

    public WindowManager windowManager;
    public Handler handler;
    public ToneGenerator toneGenerator;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        handler = new Handler(Looper.getMainLooper());
        // 100 is the top of ToneGenerator's 0–100 volume scale, played on the notification stream.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android 8; creating the same id again on each start command
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.screenshot_running), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setContentTitle(getString(R.string.screenshot_running))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .build();
        // From Android 10 the mediaProjection type must be passed, or the service may not hold a
        // screen capture; older versions take no type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // If the process is killed, the system does not restart the service, so it comes back only
        // through an explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tone generator holds native audio resources; onCreate always runs first, so it is
        // not null here.
        toneGenerator.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service works only as a started service.
        return null;
    }
}
