/*
 * Handles touches on the control centre's screen-timeout tile. A press grows the tile and a
 * release shrinks it back. The release then reads the system screen-off timeout and highlights the
 * matching one of six option labels. It swaps the overlay for the timeout panel with two 150 ms
 * scale animations and gives the six labels a fresh option listener. All state it reads and writes
 * lives in the shared ControlService, so the service's views must exist before the first release.
 */
package controlcenter.listeners;

import android.graphics.Typeface;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

public class ScreenTimeoutTileTouchListener implements View.OnTouchListener {

    /**
     * Every view and animator used here is reached through this service, and only rootView is
     * null-checked, so the other views must already exist when a touch arrives.
     */
    public final ControlService service;

    public ScreenTimeoutTileTouchListener(ControlService service) {
        this.service = service;
    }

    // timer長さ　ボタン
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction is compared without masking, so only the primary pointer's down and up match.
        // Secondary pointers, ACTION_MOVE and ACTION_CANCEL do nothing, and a cancelled press
        // leaves the tile at scale 1.1.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Calling animate() again on the same view replaces its running scale animation, so a
            // quick press and release hands over from the grow to the shrink without a jump.
            service.screenTimeoutLayout.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
        } else if (action == MotionEvent.ACTION_UP) {
            service.screenTimeoutLayout.animate().scaleX(1f).scaleY(1f).setDuration(150).start();// 未押下時1f
            // SCREEN_OFF_TIMEOUT is in milliseconds, e.g. 120000 / 1000 = 120, which selects the 2
            // min label. A missing setting gives 30 / 1000 = 0 and matches no label.
            int timeoutValueSec = Settings.System.getInt(service.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, 30) / 1000;
            // Both sizes are in sp.
            int selectedSizeSp = 20;
            int normalSizeSp = 16;
             // Each branch bolds one of the six labels and resets the other five. A value such as
             // 45 matches none, so the labels keep their previous styling.
             if (timeoutValueSec == 15) {

                // Integer division truncates, so a stored 15999 ms also gives 15 and lands here,
                // while 14999 ms gives 14 and matches no label.
                service.timeout15sView.setTextSize(selectedSizeSp);
                // With a null typeface, TextView uses the default family in the given style, so
                // all labels keep one font and only size and weight change.
                service.timeout15sView.setTypeface(null, Typeface.BOLD);

                service.timeout30sView.setTextSize(normalSizeSp);//defaultSize
                service.timeout30sView.setTypeface(null, Typeface.NORMAL);

                service.timeout1mView.setTextSize(normalSizeSp);
                service.timeout1mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout2mView.setTextSize(normalSizeSp);
                 service.timeout2mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout5mView.setTextSize(normalSizeSp);
                 service.timeout5mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout10mView.setTextSize(normalSizeSp);
                 service.timeout10mView.setTypeface(null, Typeface.NORMAL);

            } else if (timeoutValueSec == 30) {

                service.timeout15sView.setTextSize(normalSizeSp);//defaultSize
                service.timeout15sView.setTypeface(null, Typeface.NORMAL);

                service.timeout30sView.setTextSize(selectedSizeSp);
                service.timeout30sView.setTypeface(null, Typeface.BOLD);

                 service.timeout1mView.setTextSize(normalSizeSp);//defaultSize
                 service.timeout1mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout2mView.setTextSize(normalSizeSp);
                 service.timeout2mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout5mView.setTextSize(normalSizeSp);
                 service.timeout5mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout10mView.setTextSize(normalSizeSp);
                 service.timeout10mView.setTypeface(null, Typeface.NORMAL);

            } else if (timeoutValueSec == 60) {

                service.timeout15sView.setTextSize(normalSizeSp);//defaultSize
                service.timeout15sView.setTypeface(null, Typeface.NORMAL);

                service.timeout30sView.setTextSize(normalSizeSp);//defaultSize
                service.timeout30sView.setTypeface(null, Typeface.NORMAL);

                 service.timeout1mView.setTextSize(selectedSizeSp);
                 service.timeout1mView.setTypeface(null,Typeface.BOLD);

                 service.timeout2mView.setTextSize(normalSizeSp);
                 service.timeout2mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout5mView.setTextSize(normalSizeSp);
                 service.timeout5mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout10mView.setTextSize(normalSizeSp);
                 service.timeout10mView.setTypeface(null, Typeface.NORMAL);

            } else if (timeoutValueSec == 120) {

                service.timeout15sView.setTextSize(normalSizeSp);//defaultSize
                service.timeout15sView.setTypeface(null, Typeface.NORMAL);

                service.timeout30sView.setTextSize(normalSizeSp);//defaultSize
                service.timeout30sView.setTypeface(null, Typeface.NORMAL);

                 service.timeout1mView.setTextSize(normalSizeSp);//defaultSize
                 service.timeout1mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout2mView.setTextSize(selectedSizeSp);
                 service.timeout2mView.setTypeface(null,Typeface.BOLD);

                 service.timeout5mView.setTextSize(normalSizeSp);
                 service.timeout5mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout10mView.setTextSize(normalSizeSp);//defaultSize
                 service.timeout10mView.setTypeface(null, Typeface.NORMAL);

            } else if (timeoutValueSec == 300) {

                service.timeout15sView.setTextSize(normalSizeSp);
                service.timeout15sView.setTypeface(null, Typeface.NORMAL);

                service.timeout30sView.setTextSize(normalSizeSp);
                service.timeout30sView.setTypeface(null, Typeface.NORMAL);

                 service.timeout1mView.setTextSize(normalSizeSp);
                 service.timeout1mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout2mView.setTextSize(normalSizeSp);
                 service.timeout2mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout5mView.setTextSize(selectedSizeSp);
                 service.timeout5mView.setTypeface(null,Typeface.BOLD);

                 service.timeout10mView.setTextSize(normalSizeSp);
                 service.timeout10mView.setTypeface(null, Typeface.NORMAL);

            } else if (timeoutValueSec == 600) {

                // 600 s, from a stored 600000 ms, is the largest value matched. A longer timeout
                // such as 1800000 ms gives 1800 and leaves the labels as they were.
                service.timeout15sView.setTextSize(normalSizeSp);
                service.timeout15sView.setTypeface(null, Typeface.NORMAL);

                service.timeout30sView.setTextSize(normalSizeSp);
                service.timeout30sView.setTypeface(null, Typeface.NORMAL);

                 service.timeout1mView.setTextSize(normalSizeSp);
                 service.timeout1mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout2mView.setTextSize(normalSizeSp);
                 service.timeout2mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout5mView.setTextSize(normalSizeSp);
                 service.timeout5mView.setTypeface(null, Typeface.NORMAL);

                 service.timeout10mView.setTextSize(selectedSizeSp);
                 service.timeout10mView.setTypeface(null,Typeface.BOLD);

            }

            // The overlay shrinks away while the timeout panel grows from 0. Both take 150 ms, and
            // their listeners fix the final visibility and scale.
            if(service.rootView != null) {
                // When rootView is null, only the timeout panel animates, and nothing here hides
                // the overlay.
                service.rootView.animate().scaleX(0f).scaleY(0f).setDuration(150)
                        .setListener(new HideOverlayAfterShrinkListener(service));
            }

            // Setting the scale to 0 first makes the grow start from nothing on every release,
            // even though the previous show's listener left the panel at scale 1.
            service.screenTimeoutContainer.setScaleX(0f);
            service.screenTimeoutContainer.setScaleY(0f);
            // This method scales the container but never sets its visibility. If the container was
            // hidden, it becomes VISIBLE only when ShowTimeoutPanelAnimatorListener runs at the
            // end or cancel of this grow.
            service.screenTimeoutContainer.animate().scaleX(1f).scaleY(1f).setDuration(150)
                    .setListener(new ShowTimeoutPanelAnimatorListener(service));

            // Each release creates one new listener that is shared by all six labels and replaces
            // the previous one.
            service.timeoutOptionTouchListener = new ScreenTimeoutOptionTouchListener(service);
            service.timeout15sView.setOnTouchListener(service.timeoutOptionTouchListener);

            service.timeout30sView.setOnTouchListener(service.timeoutOptionTouchListener);

             service.timeout1mView.setOnTouchListener(service.timeoutOptionTouchListener);

             service.timeout2mView.setOnTouchListener(service.timeoutOptionTouchListener);

             service.timeout5mView.setOnTouchListener(service.timeoutOptionTouchListener);

             // This is the last of the six labels. A label left out of this sequence would keep
             // the previous release's listener, or have none after the first release.
             service.timeout10mView.setOnTouchListener(service.timeoutOptionTouchListener);
        }

        // Every event is consumed. Returning false on ACTION_DOWN would stop the following
        // ACTION_UP from arriving.
        return true;
    }
}
