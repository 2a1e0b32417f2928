package controlcenter.listeners;

import android.animation.Animator;

import com.tools.controlcenterios.controlservice.ControlService;

/**
 * Returns the rotate icon to 0° when its spin ends or is cancelled. Otherwise the next absolute
 * rotation(360f) would have nothing to animate.
 */
public class RotationResetListener implements Animator.AnimatorListener {

    public final ControlService service;

    public RotationResetListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // No action needed on start
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Reset rotation after animation ends
        service.rotateIcon.setRotation(0f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Reset rotation if animation is canceled
        service.rotateIcon.setRotation(0f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // No action needed on repeat
    }
}
