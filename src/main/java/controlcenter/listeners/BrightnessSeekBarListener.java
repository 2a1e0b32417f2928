/*
 * Applies seek bar progress as the system screen brightness and updates the brightness icon. Each
 * progress change first forces manual mode, then writes the level, then picks one of three icons
 * by range. Exceptions from the settings writes are passed to ErrorLogger; the tracking callbacks
 * only log.
 */
package controlcenter.listeners;

import android.provider.Settings;
import android.util.Log;
import android.widget.SeekBar;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

import ads.ErrorLogger;

// Seek bar listener that applies the screen brightness
public class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ControlService service;

    public BrightnessSeekBarListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onStartTrackingTouch(SeekBar brightnessSliderPtr) {
        Log.e("aaaa", "onStopTrackingTouch: ");
    }

    @Override
    public void onStopTrackingTouch(SeekBar brightnessSliderPtr) {
        Log.e("aaaa", "onStopTrackingTouch: ");

    }

    //Whenever brightness value changes do this
    @Override
    public void onProgressChanged(SeekBar brightnessSliderPtr, int i, boolean b) {
        try {
            // Forcing manual mode on every change means that moving the bar switches auto
            // brightness off.
            Settings.System.putInt(service.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);


            //Sets screen brightness to current seekbar value (written twice)
            Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) i);
            Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) i);

            // The icon bands split at 85 and 170: below 85 shows ic_brightness1, 85 to 169 shows
            // ic_brightness2, and anything higher shows ic_brightness3. For example, progress 100
            // shows ic_brightness2.
            if (i < 85) {
                service.brightnessIcon.setImageResource(R.drawable.ic_brightness1);
            } else if (i >= 85 && i < 170) {
                service.brightnessIcon.setImageResource(R.drawable.ic_brightness2);
            } else {
                service.brightnessIcon.setImageResource(R.drawable.ic_brightness3);
            }

        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("bgjjm,"), "aaaa");
        }

    }


}
