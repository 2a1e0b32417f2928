package controlcenter.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

/**
 * Scales the location button and the top container, then opens data-usage settings.
 */
public class MediaControlTouchListener implements View.OnTouchListener {

    public final ControlService service;

    public MediaControlTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Enlarge the button while it is pressed
                service.locationContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.locationIcon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.topContainer1.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                service.locationContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                service.locationIcon.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                service.topContainer1.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                service.hideControlView();
                break;
            // Other actions return early. Only the release falls through, so
            // openDataUsageSettings runs once per tap.
            default:
                return true;
        }

        ControlService.openDataUsageSettings(service.getApplicationContext());

        return true; // The event has been handled
    }


}
