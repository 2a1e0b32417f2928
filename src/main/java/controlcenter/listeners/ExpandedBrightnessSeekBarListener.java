/*
 * Applies the expanded panel's brightness slider to the system: it switches brightness to manual
 * mode, writes the slider progress as the screen brightness, mirrors it on the service's other
 * brightness slider and picks one of three icons. Any exception, such as lacking leave to change
 * system settings, goes to ErrorLogger and skips the remaining steps.
 */
package controlcenter.listeners;

import android.provider.Settings;
import android.widget.SeekBar;

import ads.ErrorLogger;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

public class ExpandedBrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ControlService service;

    public ExpandedBrightnessSeekBarListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for changes from code as well as from the user, since fromUser is not checked.
        try {
            // Manual mode comes first so the level written next is not overridden by automatic
            // brightness.
            Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(service.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, progress);
            service.brightnessSeekBar.setProgress(progress);
            // Below 85 shows the first icon, 85 to 169 the second, 170 and up the third; progress
            // 120 shows ic_brightness2.
            if (progress < 85) {
                service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness1);
            } else if (progress >= 85 && progress < 170) {
                service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness2);
            } else {
                service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness3);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("gthyh"), "aaaa");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
