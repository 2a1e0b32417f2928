/*
 * Puts the overlay root into its fully shown state when an animation on it ends or is cancelled:
 * VISIBLE with scale 1, whatever point the animation stopped at.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class ShowOverlayAnimatorListener implements Animator.AnimatorListener {

    public final ControlService service;

    public ShowOverlayAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Nothing happens when rootView is null at that time.
        if(service.rootView != null) {
            service.rootView.setVisibility(View.VISIBLE);
            service.rootView.setScaleX(1f);
            service.rootView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel forces the same final state, so an interrupted grow still leaves the overlay
        // fully shown.
        if(service.rootView != null) {
            service.rootView.setVisibility(View.VISIBLE);
            service.rootView.setScaleX(1f);
            service.rootView.setScaleY(1f);
        }
    }
}
