/*
 * Handles touches on the Bluetooth tile. A press enlarges the tile, icon and top-left container; a
 * release restores them, flashes an on/off status text and toggles the default Bluetooth adapter.
 * A hold past one second instead closes the control view and opens Bluetooth settings. The press
 * start time lives in the service's bluetoothPressTime, which the down, move and up branches
 * share, and Long.MAX_VALUE marks a hold that already fired.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import ads.ErrorLogger;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

public class BluetoothTileTouchListener implements View.OnTouchListener {
    public final ControlService service;

    public BluetoothTileTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Recording the press time also clears the Long.MAX_VALUE marker left by an earlier
            // hold, so each new press can toggle again.
            service.bluetoothPressTime = System.currentTimeMillis();
            service.bluetoothContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            service.bluetoothIcon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            service.topLeftContainer.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
        } else if (action == MotionEvent.ACTION_UP && service.bluetoothPressTime != Long.MAX_VALUE) {
            // The release branch runs only if no hold fired. These restoring animations set no
            // duration, so they run at the animator's default.
            service.bluetoothContainer.animate().scaleX(1f).scaleY(1f).start();
            service.bluetoothIcon.animate().scaleX(1f).scaleY(1f).start();
            service.topLeftContainer.animate().scaleX(1f).scaleY(1f).start();
            // The label and tint show the state about to be set: an adapter that is now enabled is
            // labelled off and tinted white, because the toggle below flips it.
            if (service.isBluetoothEnabled()) {
                if (service.bluetoothContainer != null) {
                    service.bluetoothContainer.getBackground().setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    service.statusText.setText(R.string.blt_off);
                }
            } else if (service.bluetoothContainer != null) {
                service.bluetoothContainer.getBackground().setColorFilter(service.getResources().getColor(R.color.link_text_dark),
                        PorterDuff.Mode.OVERLAY);
                service.statusText.setText(R.string.blt_on);
            }
            // The status text fades from full alpha to zero over one second. Both end and cancel
            // restore alpha 1 and hide it, so the next message starts fully opaque.
            service.statusText.setVisibility(View.VISIBLE);
            service.statusText.animate().alpha(0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    service.statusText.setAlpha(1f);
                    service.statusText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    service.statusText.setAlpha(1f);
                    service.statusText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
            try {
                // getDefaultAdapter returns null on devices without Bluetooth, and that case shows
                // a toast instead of toggling.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null) {
                    Toast.makeText(service, R.string.no_bluetooth, Toast.LENGTH_SHORT).show();
                } else if (adapter.isEnabled()) {
                    adapter.disable();
                } else {
                    adapter.enable();
                }
            } catch (Exception ex) {
                ErrorLogger.logError(ex, new StringBuilder("dffbb"), "aaaa");
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // A long press opens the Bluetooth settings
            long tapTime = System.currentTimeMillis();
            long timeDx = tapTime - service.bluetoothPressTime;
            // For example, a down at t=0 and a move at t=1500 opens settings. Long.MAX_VALUE then
            // marks the hold as done, so later moves and the release neither open settings again
            // nor toggle the adapter.
            if (timeDx > 1000) {
                service.bluetoothPressTime = Long.MAX_VALUE;
                service.hideControlView();
                try {
                    Intent panelIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // service context.
                    panelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(panelIntent);
                } catch (Exception ex) {
                    ErrorLogger.logError(ex, new StringBuilder("ererwwtyyu"), "aaaa");
                }
            }
        }
        // Returning true consumes every event, including ones no branch handles such as
        // ACTION_CANCEL, so the tile keeps receiving the rest of the gesture.
        return true;
    }
}
