/*
 * Toggles system auto-rotation from the rotation-lock tile and animates the tile. On release the
 * tile restores its size, the icons and status text switch to the state being entered, and the
 * accelerometer_rotation system setting is written. Then two animations run: the rotate icon spins
 * once, and the lock icon wiggles through the chain continued by WiggleAnimationListener.
 */
package controlcenter.listeners;

import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import ads.ErrorLogger;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

public class RotationLockTouchListener implements View.OnTouchListener {

    public final ControlService service;

    public RotationLockTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Enlarge the button while it is pressed
                service.rotateContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.lockIcon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.rotateIcon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                break;
            case MotionEvent.ACTION_UP:
                service.rotateContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                service.lockIcon.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                service.rotateIcon.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                // Update the button icons and status text
                if (service.isRotationLocked()) {
                    service.lockIcon.setImageLevel(1);
                    service.rotateIcon.setImageLevel(1);
                    service.rotateContainer.getBackground()
                            .setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    service.lockIcon.setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    service.rotateIcon.setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    service.statusText.setText(service.getText(R.string.ratation_unlock));
                } else {
                    // Level 2 and recording_color mark the locked state; SRC fills the tile
                    // background with plain white.
                    service.lockIcon.setImageLevel(2);
                    service.rotateIcon.setImageLevel(2);
                    service.rotateContainer.getBackground().setColorFilter(service.getResources()
                            .getColor(R.color.white), PorterDuff.Mode.SRC);
                    service.lockIcon.setColorFilter(service.getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
                    service.rotateIcon.setColorFilter(service.getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
                    service.statusText.setText(service.getText(R.string.ratation_lock));
                }

                // Writing System settings needs the WRITE_SETTINGS grant; without it putInt throws
                // and the error is only logged, while the icons above already show the new state.
                try {
                    if (service.isRotationLocked()) {
                        Settings.System.putInt(service.getContentResolver(), "accelerometer_rotation", 1);
                    } else {
                        Settings.System.putInt(service.getContentResolver(), "accelerometer_rotation", 0);
                    }
                } catch (Exception e) {
                    ErrorLogger.logError(e, new StringBuilder("erertyyu1"), "aaaa");
                }

                // No start() is needed, as a ViewPropertyAnimator begins on the next frame.
                // RotationResetListener sets the rotation back to 0 when the 360-degree spin ends
                // or is cancelled, so the next tap spins again from 0.
                service.rotateIcon.animate()
                        .rotation(360f)
                        .setDuration(500)
                        .setListener(new RotationResetListener(service));

                // First step of the wiggle, +30 degrees in 100 ms; WiggleAnimationListener
                // continues it.
                service.lockIcon.animate()
                        .rotation(30f) // Move to +30 degrees
                        .setDuration(100)
                        .setListener(new WiggleAnimationListener(service));

                service.showStatusText();
                break;
        }
        return true; // The event has been handled
    }


}
