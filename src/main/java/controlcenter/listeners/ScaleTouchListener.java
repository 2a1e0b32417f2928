/*
 * Gives touch feedback by scaling the touched view up to 110% on press and back to normal on
 * release, each over 150 ms. It returns false for every event, so the view's own touch and click
 * handling still runs; the service argument is unused.
 */
package controlcenter.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class ScaleTouchListener implements View.OnTouchListener {
    public ScaleTouchListener(ControlService service) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
        } else if (action == MotionEvent.ACTION_UP) {
            v.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        } else {
            return false;
        }
        return false;
    }
}
