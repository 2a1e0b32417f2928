/*
 * Applies seek bar progress to the ring stream volume and picks one of three icons for
 * ringtoneVolumeIcon by level. maxVolume is fixed at construction and sets the icon bands.
 * Exceptions from the volume call go to ErrorLogger, and the tracking callbacks do nothing.
 */
package controlcenter.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import ads.ErrorLogger;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

public class RingVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final ControlService service;
    public final AudioManager audioManager;
    public final int maxVolume;

    public RingVolumeListener(ControlService service, AudioManager audioManager, int maxVolume) {
        this.service = service;
        this.audioManager = audioManager;
        this.maxVolume = maxVolume;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // fromUser is not checked, so any progress change, from the user or from code, writes
            // the ring volume and plays the feedback sound.
            audioManager.setStreamVolume(AudioManager.STREAM_RING, progress,
                    AudioManager.FLAG_PLAY_SOUND);
            // The bands use integer thirds of maxVolume. With a max of 9, progress 0 to 2 shows
            // ic_volume3, 3 to 5 shows ic_volume2, and 6 to 9 shows ic_volume.
            if (progress < maxVolume / 3) {
                service.ringtoneVolumeIcon.setImageResource(R.drawable.ic_volume3);
            } else if (progress >= maxVolume / 3 && progress < (maxVolume * 2) / 3) {
                service.ringtoneVolumeIcon.setImageResource(R.drawable.ic_volume2);
            } else {
                service.ringtoneVolumeIcon.setImageResource(R.drawable.ic_volume);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("dssdsd"), "aaaa");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
