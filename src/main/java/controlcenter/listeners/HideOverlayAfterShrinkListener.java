/*
 * Ends a shrink of the overlay root view: on finish or cancel the root is set GONE and its scale
 * restored to 1, so a later show starts from full size.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class HideOverlayAfterShrinkListener implements Animator.AnimatorListener {

    public final ControlService service;

    public HideOverlayAfterShrinkListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null root at that moment skips the reset instead of throwing.
        if(service.rootView != null) {
            service.rootView.setVisibility(View.GONE);
            service.rootView.setScaleX(1f);
            service.rootView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel does the same so an interrupted shrink still leaves the overlay hidden.
        if(service.rootView != null) {
            service.rootView.setVisibility(View.GONE);
            service.rootView.setScaleX(1f);
            service.rootView.setScaleY(1f);
        }
    }
}
