/*
 * Finishes the show animation of the sound expand panel. On end or cancel it sets the panel
 * VISIBLE with scale 1, so the panel stays shown at full size even if the animation is
 * interrupted. Unlike the root-view listeners, it does not check soundExpandContainer for null, so
 * that field must be set when the animation finishes.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class ShowVolumePanelAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShowVolumePanelAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        service.soundExpandContainer.setVisibility(View.VISIBLE);
        service.soundExpandContainer.setScaleX(1f);
        service.soundExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        service.soundExpandContainer.setVisibility(View.VISIBLE);
        service.soundExpandContainer.setScaleX(1f);
        service.soundExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
