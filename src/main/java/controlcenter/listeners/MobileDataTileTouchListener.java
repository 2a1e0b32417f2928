package controlcenter.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

/**
 * Scales the mobile data button and the top container, then opens data-usage settings.
 */
public class MobileDataTileTouchListener implements View.OnTouchListener {

    public final ControlService service;

    public MobileDataTileTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Enlarge the button while it is pressed
                service.mobileDataContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.mobileDataIcon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.topLeftContainer.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                service.mobileDataContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                service.mobileDataIcon.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                service.topLeftContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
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
