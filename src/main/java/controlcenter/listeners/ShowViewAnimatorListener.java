/*
 * Finishes the show animation of the service's root view. On both end and cancel it makes the view
 * VISIBLE and resets its scale to 1, so an interrupted show still leaves the view fully visible at
 * normal size. A null rootView is skipped.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class ShowViewAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShowViewAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (service.rootView != null) {
            service.rootView.setVisibility(View.VISIBLE);
            service.rootView.setScaleX(1f);
            service.rootView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (service.rootView != null) {
            service.rootView.setVisibility(View.VISIBLE);
            service.rootView.setScaleX(1f);
            service.rootView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
