/*
 * Click listener that makes any view act as a back button by calling onBackPressed on the settings
 * activity it holds.
 */
package app.recording;

import android.view.View;

import com.tools.controlcenterios.screennew.IOSRecording_Setting;

public class BackPressHandler implements View.OnClickListener {
    public final IOSRecording_Setting activity;

    public BackPressHandler(IOSRecording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
