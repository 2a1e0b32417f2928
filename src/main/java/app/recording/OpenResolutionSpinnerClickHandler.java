/*
 * Click listener that passes clicks to the activity's resolution spinner through performClick, so
 * the attached view opens that spinner just as touching it would.
 */
package app.recording;

import android.view.View;

import com.tools.controlcenterios.screennew.IOSRecording_Setting;

public class OpenResolutionSpinnerClickHandler implements View.OnClickListener {
    public final IOSRecording_Setting activity;

    public OpenResolutionSpinnerClickHandler(IOSRecording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resolutionSpinner.performClick();
    }
}
