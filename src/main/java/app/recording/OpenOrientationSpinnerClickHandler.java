/*
 * Click listener that opens the activity's orientation spinner by calling performClick on it, so
 * another view triggers the same selection.
 */
package app.recording;

import android.view.View;

import com.tools.controlcenterios.screennew.IOSRecording_Setting;

public class OpenOrientationSpinnerClickHandler implements View.OnClickListener {
    public final IOSRecording_Setting activity;

    public OpenOrientationSpinnerClickHandler(IOSRecording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.orientationSpinner.performClick();
    }
}
