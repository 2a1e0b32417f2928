/*
 * Requests the previous music track by sending an in-process local broadcast when the button is
 * clicked. Only receivers registered with LocalBroadcastManager for this action string get it; any
 * exception while sending is logged and the click otherwise does nothing.
 */
package controlcenter.listeners;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.ErrorLogger;

import com.tools.controlcenterios.controlservice.ControlService;

public class PreviousTrackClickListener implements View.OnClickListener {

    public final ControlService service;

    public PreviousTrackClickListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {

        try {

            Intent intent = new Intent();
            intent.setAction("com.notification.ios13.from.music.action.previous");
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);

        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("dege"), "aaaa");
        }
    }
}
