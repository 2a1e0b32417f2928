/*
 * Completes the screen-timeout panel's grow, which ScreenTimeoutTileTouchListener starts on
 * release, scaling screenTimeoutContainer from 0 to 1 over 150 ms.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

/**
 * End or cancel both leave the timeout panel visible at scale 1, so an interrupted grow never
 * leaves it hidden or part-scaled.
 */
public class ShowTimeoutPanelAnimatorListener implements Animator.AnimatorListener {

    public final ControlService service;

    public ShowTimeoutPanelAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The tile's release scales the container but never sets its visibility, so this is where
        // a hidden container becomes VISIBLE.
        service.screenTimeoutContainer.setVisibility(View.VISIBLE);
        service.screenTimeoutContainer.setScaleX(1f);
        service.screenTimeoutContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Cancelling an Android Animator reports a cancel and then an end, so these settings usually
     * run twice with the same result.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        service.screenTimeoutContainer.setVisibility(View.VISIBLE);
        service.screenTimeoutContainer.setScaleX(1f);
        service.screenTimeoutContainer.setScaleY(1f);
    }
}
