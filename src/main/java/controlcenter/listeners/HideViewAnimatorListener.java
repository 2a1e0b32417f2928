/*
 * Finishes the hide animation of the service's root view: on end or cancel it sets the view GONE
 * and resets its scale to 1, so the next show starts from normal size. Both paths do the same
 * work, so an interrupted hide still leaves the view hidden, and a null rootView is skipped.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class HideViewAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public HideViewAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (service.rootView != null) {
            service.rootView.setVisibility(View.GONE);
            service.rootView.setScaleX(1f);
            service.rootView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (service.rootView != null) {
            service.rootView.setVisibility(View.GONE);
            service.rootView.setScaleX(1f);
            service.rootView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
