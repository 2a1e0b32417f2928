/*
 * Sets the system screen-off timeout from one of the options in the timeout panel. A press gives
 * the option a quick scale pulse. The release maps the view id to a timeout in milliseconds,
 * writes it to the screen_off_timeout system setting and hides the panel.
 */
package controlcenter.listeners;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import ads.ErrorLogger;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

public class ScreenTimeoutOptionTouchListener implements View.OnTouchListener {

    public final ControlService service;


    public ScreenTimeoutOptionTouchListener(ControlService service) {
        this.service = service;
    }


    /**
     * The lint suppression covers switching on R.id values, which are not compile-time constants
     * in every build setup.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The end action snaps the scale back to 1, so the pulse ends at normal size
                // without a separate shrink animation.
                v.animate().scaleX(1.25f).scaleY(1.25f).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        v.setScaleX(1);
                        v.setScaleY(1);
                    }
                }).start();

                break;
            case MotionEvent.ACTION_UP:
                // Screen off timeout in milliseconds for the tapped option
                switch (v.getId()) {
                    case R.id.tv_screen_timeout_10m:
                        Settings.System.putInt(service.getContentResolver(), "screen_off_timeout", 600000);
                        break;
                    case R.id.tv_screen_timeout_15s:
                        Settings.System.putInt(service.getContentResolver(), "screen_off_timeout", 15000);
                        break;
                    case R.id.tv_screen_timeout_1m:
                        Settings.System.putInt(service.getContentResolver(), "screen_off_timeout", 60000);
                        break;
                    case R.id.tv_screen_timeout_2m:
                        Settings.System.putInt(service.getContentResolver(), "screen_off_timeout", 120000);
                        break;
                    case R.id.tv_screen_timeout_30s:
                        Settings.System.putInt(service.getContentResolver(), "screen_off_timeout", 30000);
                        break;
                    case R.id.tv_screen_timeout_5m:
                        // Only this write is wrapped; its failure is logged and the panel is still
                        // hidden.
                        try {
                            Settings.System.putInt(service.getContentResolver(), "screen_off_timeout", 300000);
                        } catch (Exception e) {
                            ErrorLogger.logError(e, new StringBuilder("dfbfg"), "aaaa");
                        }
                        break;
                    default:
                        break;
                }
                service.hideTimeoutPanel();
                break;
        }

        return true;
    }
}
