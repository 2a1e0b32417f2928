/*
 * Ends a hide animation of the brightness expand container by setting it GONE and restoring scale
 * 1, whether the animation finishes or is cancelled.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class HideBrightnessPanelAnimatorListener implements Animator.AnimatorListener {

    public final ControlService service;

    public HideBrightnessPanelAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Scale returns to 1 so whatever later makes the panel visible shows it at full size, not
        // at the animated-down size.
        service.brightnessExpandContainer.setVisibility(View.GONE);
        service.brightnessExpandContainer.setScaleX(1f);
        service.brightnessExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel gets the same cleanup so an interrupted shrink cannot leave the panel partly
        // scaled.
        service.brightnessExpandContainer.setVisibility(View.GONE);
        service.brightnessExpandContainer.setScaleX(1f);
        service.brightnessExpandContainer.setScaleY(1f);
    }
}
