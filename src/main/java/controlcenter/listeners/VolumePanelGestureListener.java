/*
 * Opens the expanded volume panel on a long press. It reads the maximum and current level of the
 * music, ring and notification streams, loads them into the three seek bars with matching low,
 * medium or high icons, and attaches a change listener to each bar. It then shrinks the main panel
 * away and grows the volume panel in.
 */
package controlcenter.listeners;

import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

public class VolumePanelGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ControlService service;

    public VolumePanelGestureListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The visibility check keeps a second long press from rebuilding the panel while it is
        // already shown.
        if (service.soundExpandContainer.getVisibility() != View.VISIBLE) {
            AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
            int musicMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int ringtoneMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            int notificationMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);

            // The maxima are set before setProgress below, so a current level above a bar's old
            // maximum is not clamped.
            service.musicVolumeSeekBar.setMax(musicMax);
            service.ringtoneVolumeSeekBar.setMax(ringtoneMax);
            service.notificationVolumeSeekBar.setMax(notificationMax);

            int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // savedMusicVolume keeps the music volume as read when the panel opens.
            service.savedMusicVolume = musicVolume;
            int ringtoneVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            int notificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

            service.musicVolumeSeekBar.setProgress(musicVolume);
            service.ringtoneVolumeSeekBar.setProgress(ringtoneVolume);
            service.notificationVolumeSeekBar.setProgress(notificationVolume);

            // Icons follow thirds of the maximum using integer division. Example: max 15 gives
            // limits 5 and 10, so 4 is low, 7 is medium and 12 is high. The product is taken
            // before dividing, so max 8 gives 8*2/3 = 5 rather than (8/3)*2 = 4.
            if (musicVolume < musicMax / 3) {
                service.musicVolumeIcon.setImageResource(R.drawable.ic_volume3); // Low volume
            } else if (musicVolume >= musicMax / 3 && musicVolume < musicMax * 2 / 3) {
                service.musicVolumeIcon.setImageResource(R.drawable.ic_volume2); // Medium volume
            } else {
                service.musicVolumeIcon.setImageResource(R.drawable.ic_volume); // High volume
            }
            if (ringtoneVolume < ringtoneMax / 3) {
                service.ringtoneVolumeIcon.setImageResource(R.drawable.ic_volume3); // Low volume
            } else if (ringtoneVolume >= ringtoneMax / 3 && ringtoneVolume < ringtoneMax * 2 / 3) {
                service.ringtoneVolumeIcon.setImageResource(R.drawable.ic_volume2); // Medium volume
            } else {
                service.ringtoneVolumeIcon.setImageResource(R.drawable.ic_volume); // High volume
            }

            if (notificationVolume < notificationMax / 3) {
                service.notificationVolumeIcon.setImageResource(R.drawable.ic_volume3); // Low volume
            } else if (notificationVolume >= notificationMax / 3 && notificationVolume < notificationMax * 2 / 3) {
                service.notificationVolumeIcon.setImageResource(R.drawable.ic_volume2); // Medium volume
            } else {
                service.notificationVolumeIcon.setImageResource(R.drawable.ic_volume); // High volume
            }

            // Each bar gets a new listener built with its stream's maximum. They are attached
            // after setProgress above, so these new listeners do not see the initial values.
            service.musicVolumeSeekBar.setOnSeekBarChangeListener(new MusicVolumeListener(service, audioManager, musicMax));
            service.ringtoneVolumeSeekBar.setOnSeekBarChangeListener(new RingVolumeListener(service, audioManager, ringtoneMax));
            service.notificationVolumeSeekBar.setOnSeekBarChangeListener(new NotificationVolumeListener(service, audioManager, notificationMax));

            // The shrink of the main panel is skipped only when rootView is null;
            // HideViewAnimatorListener is notified as that shrink runs.
            if (service.rootView != null) {
                service.rootView.animate().scaleX(0).scaleY(0).setDuration(150).setListener(new HideViewAnimatorListener(service));
            }

            // Starting from scale 0 makes the volume panel grow from nothing each time it opens.
            service.soundExpandContainer.setScaleX(0);
            service.soundExpandContainer.setScaleY(0);

            service.soundExpandContainer.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(150)
                    .setListener(new ShowVolumePanelAnimatorListener(service));
        }
    }
}
