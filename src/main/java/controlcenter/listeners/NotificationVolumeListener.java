/*
 * Applies seek bar progress to the notification stream volume and picks one of three icons for
 * notificationVolumeIcon by level. maxVolume is fixed at construction, so it sets the icon bands
 * from then on. Exceptions from the volume call are passed to ErrorLogger, and the tracking
 * callbacks do nothing.
 */
package controlcenter.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import ads.ErrorLogger;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

public class NotificationVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final ControlService service;
    public final AudioManager audioManager;
    public final int maxVolume;

    public NotificationVolumeListener(ControlService service, AudioManager audioManager, int maxVolume) {
        this.service = service;
        this.audioManager = audioManager;
        this.maxVolume = maxVolume;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // fromUser is not checked, so a programmatic progress change also writes the stream
            // volume, with the system feedback sound.
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress,
                    AudioManager.FLAG_PLAY_SOUND);
            // The bands use integer thirds of maxVolume. With a max of 7, 7/3 is 2 and 14/3 is 4,
            // so progress 0 to 1 shows ic_volume3, 2 to 3 shows ic_volume2, and 4 to 7 shows
            // ic_volume.
            if (progress < maxVolume / 3) {
                service.notificationVolumeIcon.setImageResource(R.drawable.ic_volume3);
            } else if (progress >= maxVolume / 3 && progress < (maxVolume * 2) / 3) {
                service.notificationVolumeIcon.setImageResource(R.drawable.ic_volume2);
            } else {
                service.notificationVolumeIcon.setImageResource(R.drawable.ic_volume);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("vfbgg"), "aaaa");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
