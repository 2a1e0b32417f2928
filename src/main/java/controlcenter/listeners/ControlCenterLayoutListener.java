/*
 * On each global layout pass of the watched view, hides or shows the control overlay's container
 * depending on whether a full-screen app appears to be up. The check runs only while the
 * hide-in-full-screen preference is on, and that preference defaults to true; with it off, nothing
 * changes. The overlay is touched only when the service's controlCenterOverlay is non-null.
 */
package controlcenter.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver;

import app.controlcenter.overlay.ControlOverlay;

import com.tools.controlcenterios.controlservice.ControlService;

public class ControlCenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ControlService service;
    public final View view;

    public ControlCenterLayoutListener(ControlService service, View view) {
        this.service = service;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        SharedPreferences prefs = service.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
        boolean hideFullScreen = prefs.getBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", true);
        if (hideFullScreen) {
            int[] location = new int[2];
            // getLocationOnScreen fills x and then y, so location[1] is the view's top edge on
            // screen in pixels.
            view.getLocationOnScreen(location);
            // A view at the very top in landscape means a full-screen app is shown
            if (service.controlCenterOverlay != null && location[1] == 0
                    && service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ControlOverlay.hideContainerView();
            } else if (service.controlCenterOverlay != null) {
                // Any other case, such as portrait or a view below the top edge, shows the
                // container again, so leaving full screen brings it back.
                ControlOverlay.showContainerView();
            }
        }
    }
}
