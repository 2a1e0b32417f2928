/*
 * Completes the grow animation of the expanded brightness panel by fixing its final visibility and
 * scale in the animator callbacks.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

/**
 * End or cancel both leave the expanded brightness panel visible at scale 1, so an interrupted
 * grow never leaves it hidden or part-scaled.
 */
public class ShowBrightnessPanelAnimatorListener implements Animator.AnimatorListener {

    public final ControlService service;

    public ShowBrightnessPanelAnimatorListener(ControlService service) {
        this.service = service;
    }

    /**
     * Start and repeat do nothing, so the panel's state before the grow is left to whoever starts
     * the animation.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        service.brightnessExpandContainer.setVisibility(View.VISIBLE);
        service.brightnessExpandContainer.setScaleX(1f);
        service.brightnessExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Cancelling an Android Animator reports a cancel and then an end, so these settings usually
     * run twice. Because they only set fixed values, running them twice has no further effect.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        service.brightnessExpandContainer.setVisibility(View.VISIBLE);
        service.brightnessExpandContainer.setScaleX(1f);
        service.brightnessExpandContainer.setScaleY(1f);
    }
}
