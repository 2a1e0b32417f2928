/*
 * On click, sends a local broadcast carrying only the music play/pause action. Only receivers
 * registered with this app's LocalBroadcastManager receive it, and any failure goes to
 * ErrorLogger.
 */
package controlcenter.listeners;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.ErrorLogger;

import com.tools.controlcenterios.controlservice.ControlService;

public class PlayPauseClickListener implements View.OnClickListener {
    public final ControlService service;

    public PlayPauseClickListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.notification.ios13.from.music.action.play.pause");
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("lopli"), "aaaa");
        }
    }
}
