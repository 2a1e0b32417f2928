/*
 * Toggles the ringer between silent and normal from the do-not-disturb tile, after checking that
 * the app is an enabled notification listener. A press enlarges the tile. The release restores its
 * size and then either flips the ringer mode, updating the tile colors and status text, or,
 * without the listener grant, hides the panel and opens the notification-listener settings screen.
 */
package controlcenter.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import ads.ErrorLogger;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

public class DndTouchListener implements View.OnTouchListener {

    public final ControlService service;


    public DndTouchListener(ControlService service) {
        this.service = service;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN keeps ACTION_UP coming to this listener; other actions are
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Enlarge the button while it is pressed
                service.dndContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.dndIcon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                break;
            case MotionEvent.ACTION_UP:
                service.dndContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                service.dndIcon.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                // Check and prompt for notification listener permission
                boolean notificationPermissionGranted = false;
                try {
                    // The grant is read from the secure setting that lists enabled listener
                    // components. The check is a substring match on this app's package name, and a
                    // null value or any exception leaves it false.
                    final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
                    String enabledNotificationListeners = Settings.Secure.getString(service.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
                    notificationPermissionGranted = (enabledNotificationListeners != null && enabledNotificationListeners.contains(service.getPackageName()));
                } catch (Exception e) {
                    ErrorLogger.logError(e, new StringBuilder("rrgrg"), "aaaa");
                }
                // Both isSilentMode calls below run before setRingerMode, so the UI branch and the
                // mode branch see the same state. Example: while silent, the text becomes dnd_off,
                // the tile and icon are tinted white and the ringer is set to normal.
                if (notificationPermissionGranted) {
                    if (service.isSilentMode()) {
                        // Silent mode is on, show it as being turned off
                        service.statusText.setText(service.getText(R.string.dnd_off));
                        service.dndContainer.getBackground().setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                        service.dndIcon.setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    } else {
                        // Silent mode is off, show it as being turned on
                        service.statusText.setText(service.getText(R.string.dnd_on));
                        // SRC replaces the background color with plain white, while MULTIPLY in
                        // the other branch tints it; the icon gets link_text_dark to mark the on
                        // state.
                        service.dndContainer.getBackground().setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.SRC);
                        service.dndIcon.setColorFilter(service.getResources().getColor(R.color.link_text_dark), PorterDuff.Mode.MULTIPLY);
                    }
                    try {
                        // A failure to change the ringer is only logged; the text and colors set
                        // above stay as they are.
                        AudioManager audioManager = (AudioManager) service.getBaseContext().getSystemService(Context.AUDIO_SERVICE);
                        if (service.isSilentMode()) {
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        } else {
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        }
                    } catch (Exception e) {
                        ErrorLogger.logError(e, new StringBuilder("nhhnhf"), "aaaa");
                    }
                    // The status text is shown once the ringer change has been tried, whether or
                    // not it succeeded.
                    service.showStatusText();
                } else {
                    try {
                        // Without the grant nothing is toggled; the panel is closed and the
                        // listener settings open in a new task, as a Service has no activity task.
                        service.hideControlView();
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(intent);
                    } catch (Exception e) {
                        ErrorLogger.logError(e, new StringBuilder("derere"), "aaaa");
                    }
                }
                break;
        }
        return true; // The event has been handled
    }

}
