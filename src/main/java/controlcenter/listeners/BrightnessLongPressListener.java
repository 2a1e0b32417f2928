/*
 * Responds to a long press by swapping the control overlay for an enlarged brightness panel. It
 * reads the system brightness mode and level, and sets the panel's slider, auto icon tint and
 * level icon from them. It then shrinks the overlay root while the panel grows from zero scale,
 * both over 150 ms, and HideOverlayAnimatorListener hides the root once its shrink ends. Any
 * failure inside the try is logged rather than propagated.
 */
package controlcenter.listeners;

import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

import java.util.Objects;

import ads.ErrorLogger;

// Brightness : 長押しで拡大した明るさパネルを表示
public class BrightnessLongPressListener extends GestureDetector.SimpleOnGestureListener {

    public final ControlService service;

    public BrightnessLongPressListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        ControlService controlService = service;
        // A null service fails here with NullPointerException before the try, so it is not caught
        // or logged.
        Objects.requireNonNull(controlService);

        try {
            // Runs only while the panel is not VISIBLE, so a second long press while it is open
            // does nothing.
            if (controlService.brightnessExpandContainer.getVisibility() != View.VISIBLE) {
                // The default makes a missing mode setting count as manual.
                int currentMode = Settings.System.getInt(controlService.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                int currentBrightness;
                // In automatic mode the slider is disabled and keeps its value. The open animation
                // below runs in both modes.
                if (currentMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    controlService.brightnessExpandSeekBar.setEnabled(false); // タッチ無効
                    controlService.autoBrightnessIcon.getBackground().setColorFilter(
                            controlService.getResources().getColor(R.color.newcolor), PorterDuff.Mode.SRC);

                } else {
                    // Manual mode re-enables the slider, which an earlier automatic-mode opening
                    // may have disabled.
                    controlService.brightnessExpandSeekBar.setEnabled(true);
                    controlService.autoBrightnessIcon.getBackground().setColorFilter(
                            controlService.getResources().getColor(androidx.appcompat.R.color.bright_foreground_disabled_material_dark), PorterDuff.Mode.SRC);
                    // This overload has no default and throws SettingNotFoundException if the
                    // setting is absent; the catch then logs it, and no animation is started.
                    currentBrightness = Settings.System.getInt(
                            controlService.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    // setProgress clamps the raw setting value into the bar's range.
                    controlService.brightnessExpandSeekBar.setProgress(currentBrightness);

                    // Thresholds are 85 and 170: below 85 shows ic_brightness1, 85 to 169
                    // ic_brightness2, 170 and up ic_brightness3.
                    if (currentBrightness < 85) {
                        controlService.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness1);
                    } else if (currentBrightness >= 85 && currentBrightness < 170) {
                        controlService.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness2);
                    } else {
                        controlService.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness3);
                    }
                }

                // With a null root only the panel animates.
                if (controlService.rootView != null) {
                    controlService.rootView.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150).setListener(new HideOverlayAnimatorListener(controlService));
                }
                // Scale is forced to 0 first so the grow animation starts from nothing, even after
                // an earlier run was cut off.
                controlService.brightnessExpandContainer.setScaleX(0.0f);
                controlService.brightnessExpandContainer.setScaleY(0.0f);
                controlService.brightnessExpandContainer.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).setListener(new ShowBrightnessPanelAnimatorListener(controlService));
            }
        } catch (Exception e2) {
            ErrorLogger.logError(e2, new StringBuilder("htgeg"), "aaaa");
        }
    }
}
