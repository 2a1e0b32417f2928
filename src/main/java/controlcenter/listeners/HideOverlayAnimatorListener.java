/*
 * Used by the brightness long press to finish its overlay shrink: whether the animation ends or is
 * cancelled, the root view becomes GONE and its scale goes back to 1.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class HideOverlayAnimatorListener implements Animator.AnimatorListener {

    public final ControlService service;

    public HideOverlayAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skips the reset when rootView is null at the time the callback fires.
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
        // Restoring scale on cancel keeps a later show of the root from starting at a partial
        // size.
        if(service.rootView != null) {
            service.rootView.setVisibility(View.GONE);
            service.rootView.setScaleX(1f);
            service.rootView.setScaleY(1f);
        }
    }
}
