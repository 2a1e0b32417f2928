/*
 * Runs the second and third steps of the lock-icon wiggle started by RotationLockTouchListener.
 * When the +30 degree step ends, it rotates the icon to -30 degrees over 200 ms and then back to 0
 * over 100 ms, about 400 ms in all with the first step. Cancelling the first or second step puts
 * the rotation straight back to 0.
 */
package controlcenter.listeners;

import android.animation.Animator;

import com.tools.controlcenterios.controlservice.ControlService;

public class WiggleAnimationListener implements Animator.AnimatorListener {

    public final ControlService service;

    public WiggleAnimationListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Each setListener replaces the listener on the view's shared animator, so the chain moves
        // forward one step per end callback.
        service.lockIcon.animate()
                .rotation(-30f) // Move to -30 degrees
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        service.lockIcon.animate()
                                .rotation(0f) // Reset to original position
                                .setDuration(100)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        // No action needed at the start of this animation
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Clear the animation
                                        service.lockIcon.clearAnimation();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        // Clear the animation if cancelled
                                        service.lockIcon.clearAnimation();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                });
                    }

                    // Cancelling the -30 step resets to 0 at once, so the icon is not left tilted.
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Reset to original position if canceled
                        service.lockIcon.setRotation(0f);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    /**
     * Called when the +30 step is cancelled; the icon is put back upright and the rest of the
     * chain does not run.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        // Reset to original position if canceled
        service.lockIcon.setRotation(0f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
