/*
 * Gives the airplane-mode tile press feedback and, on release, closes the control panel and opens
 * system settings screens. A press grows the tile, its icon and the enclosing top-left group. The
 * release shrinks them back to normal size, hides the panel, then starts the airplane-mode screen
 * and the wireless screen in that order from the service.
 */
package controlcenter.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class AirplaneModeTileTouchListener implements View.OnTouchListener {
    public final ControlService service;

    public AirplaneModeTileTouchListener(ControlService service) {
        this.service = service;
    }

    /**
     * Returning true for ACTION_DOWN is what makes the view deliver the later ACTION_UP to this
     * listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only press and release are handled; any other action, including cancel, returns true
        // with the views left as they are.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Enlarge the button while it is pressed
                service.airplaneContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.airplaneIcon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.topLeftContainer.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
                break;
            case MotionEvent.ACTION_UP:
                service.airplaneContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                service.airplaneIcon.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                service.topLeftContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                service.hideControlView();
                Intent airplaneIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // Service, which has no activity task of its own.
                airplaneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(airplaneIntent);
                Intent wirelessIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                wirelessIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(wirelessIntent);
                break;
        }
        return true; // The event has been handled
    }


}
