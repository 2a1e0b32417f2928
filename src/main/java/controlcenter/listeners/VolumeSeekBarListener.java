/*
 * Applies seek-bar moves to the music stream volume and updates the volume icon to match. It is
 * built with the stream's maximum, which is used only for the low, medium and high icon
 * thresholds.
 */
package controlcenter.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import ads.ErrorLogger;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ControlService service;
    public final AudioManager audioManager;
    public final int maxVolume;

    public VolumeSeekBarListener(ControlService service, AudioManager audioManager, int maxVolume) {
        this.service = service;
        this.audioManager = audioManager;
        this.maxVolume = maxVolume;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // fromUser is not checked, so progress set from code also writes the volume;
            // FLAG_PLAY_SOUND plays the system feedback sound with each change.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
            // Example: maxVolume 15 gives limits 5 and 10; progress 3 shows ic_volume3, 5 shows
            // ic_volume2 and 10 shows ic_volume.
            if (progress < maxVolume / 3) {
                service.volumeIcon.setImageResource(R.drawable.ic_volume3); // Low volume
            } else if (progress >= maxVolume / 3 && progress < maxVolume * 2 / 3) {
                service.volumeIcon.setImageResource(R.drawable.ic_volume2); // Medium volume
            } else {
                service.volumeIcon.setImageResource(R.drawable.ic_volume); // High volume
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("oukuk"), "aaaa");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing when touch starts
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing when touch stops
    }
}
