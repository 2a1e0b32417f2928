/*
 * Applies seek bar progress to the music stream volume and picks one of three icons by level.
 * maxVolume is fixed at construction, so the icon bands don't follow later changes to the stream's
 * maximum. FLAG_PLAY_SOUND asks the system to play its feedback sound on each change.
 */
package controlcenter.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import ads.ErrorLogger;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

public class MusicVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final ControlService service;
    public final AudioManager audioManager;
    public final int maxVolume;

    public MusicVolumeListener(ControlService service, AudioManager audioManager, int maxVolume) {
        this.service = service;
        this.audioManager = audioManager;
        this.maxVolume = maxVolume;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // fromUser is not checked, so programmatic setProgress calls also write the stream
            // volume.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
                    AudioManager.FLAG_PLAY_SOUND);
            // The bands use integer thirds of maxVolume. With a max of 15, progress 0 to 4 shows
            // ic_volume3, 5 to 9 shows ic_volume2, and 10 to 15 shows ic_volume.
            if (progress < maxVolume / 3) {
                service.musicVolumeIcon.setImageResource(R.drawable.ic_volume3);
            } else if (progress >= maxVolume / 3 && progress < (maxVolume * 2) / 3) {
                service.musicVolumeIcon.setImageResource(R.drawable.ic_volume2);
            } else {
                service.musicVolumeIcon.setImageResource(R.drawable.ic_volume);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("rtyuy"), "aaaa");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
