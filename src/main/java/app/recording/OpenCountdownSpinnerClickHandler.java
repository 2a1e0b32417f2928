/*
 * Click listener that forwards a click to the activity's countdown spinner, so tapping this view
 * works like tapping the spinner itself.
 */
package app.recording;

import android.view.View;

import com.tools.controlcenterios.screennew.IOSRecording_Setting;

public class OpenCountdownSpinnerClickHandler implements View.OnClickListener {
    public final IOSRecording_Setting activity;

    public OpenCountdownSpinnerClickHandler(IOSRecording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.countdownSpinner.performClick();
    }
}
