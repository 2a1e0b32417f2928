/*
 * Feeds every touch on its view into the held GestureDetector, which turns the event stream into
 * gesture callbacks.
 */
package controlcenter.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

// Passes touches on to a GestureDetector
public class BrightnessGestureTouchListener implements View.OnTouchListener {

    public final GestureDetector detector;

    public BrightnessGestureTouchListener(ControlService service, GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the view's own touch handling run for events the detector did not
        // consume.
        if (detector.onTouchEvent(event)) { // タッチイベント渡す。リスナーで補足。
            return true;
        }
        return false;
    }

}
