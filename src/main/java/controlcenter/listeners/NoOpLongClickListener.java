/*
 * Long-click listener that does not keep the service passed in and always returns false, so the
 * long press is never reported as consumed.
 */
package controlcenter.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class NoOpLongClickListener implements View.OnLongClickListener {

    public NoOpLongClickListener(ControlService service) {
    }

    @SuppressLint("ShowToast")
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
