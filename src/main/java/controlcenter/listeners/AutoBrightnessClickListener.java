/*
 * Toggles the system screen brightness mode between manual and automatic on each click. It reads
 * the current mode from Settings.System and writes the opposite one. The service's brightness seek
 * bar and auto-brightness icon are updated to match: automatic disables the bar, and manual
 * enables it again. Any exception from these calls is passed to ErrorLogger.
 */
package controlcenter.listeners;

import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.View;

import ads.ErrorLogger;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

public class AutoBrightnessClickListener implements View.OnClickListener {
    public final ControlService service;

    public AutoBrightnessClickListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        try {
            // A mode that was never stored counts as manual, so the first click on such a device
            // switches to automatic.
            if (Settings.System.getInt(service.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                // The bar is disabled before the automatic mode is written, and the icon
                // background takes the auto colour with SRC, which replaces its pixels rather than
                // blending them.
                service.brightnessExpandSeekBar.setEnabled(false);
                service.autoBrightnessIcon.getBackground().setColorFilter(
                        service.getResources().getColor(R.color.colorAuto),
                        PorterDuff.Mode.SRC);
                Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            } else {
                // Going back to manual re-enables the bar and tints the icon with the
                // disabled-foreground colour.
                service.brightnessExpandSeekBar.setEnabled(true);
                service.autoBrightnessIcon.getBackground().setColorFilter(
                        service.getResources().getColor(androidx.appcompat.R.color.bright_foreground_disabled_material_dark),
                        PorterDuff.Mode.SRC);
                Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("vgbgb"), "aaaa");
        }
    }
}
