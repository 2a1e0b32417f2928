/*
 * Routes every touch on the view to a GestureDetector, so gestures such as the long press handled
 * by the detector's listener are recognised. Only the detector is stored; the service argument is
 * not kept.
 */
package controlcenter.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class VolumeGestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public VolumeGestureTouchListener(ControlService service, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
