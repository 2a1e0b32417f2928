/*
 * Finishes the hide animation of the sound expand panel. On both end and cancel the panel is set
 * GONE and its scale is reset to 1. Only a normal end also reloads the volume seek bar's maximum
 * and progress from the music stream, so the bar matches the system level when it is next shown. A
 * cancelled hide skips that resync.
 */
package controlcenter.listeners;

import android.animation.Animator;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class HideVolumePanelAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public HideVolumePanelAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A savedMusicVolume of -1 skips the resync. Otherwise the seek bar is reloaded from the
        // music stream's current range and level.
        if (service.savedMusicVolume != -1) {
            AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The max is set before the progress because a SeekBar clamps progress to its current
            // max. For example, progress 12 under an old max of 10 would show as 10.
            service.volumeSeekBar.setMax(maxVolume);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            service.volumeSeekBar.setProgress(currentVolume);
        }
        // Logs the saved value on every end, -1 included.
        android.util.Log.e("aaaa", new StringBuilder("onAnimationEnd: ").append(service.savedMusicVolume).toString());
        service.soundExpandContainer.setVisibility(View.GONE);
        service.soundExpandContainer.setScaleX(1f);
        service.soundExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        service.soundExpandContainer.setVisibility(View.GONE);
        service.soundExpandContainer.setScaleX(1f);
        service.soundExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
