/*
 * Click listener that flips the activity's audio switch by performing a click on it, so the
 * switch's own listeners run as they would for a touch.
 */
package app.recording;

import android.view.View;

import com.tools.controlcenterios.screennew.IOSRecording_Setting;

public class ToggleAudioSwitchClickHandler implements View.OnClickListener {
    public final IOSRecording_Setting activity;

    public ToggleAudioSwitchClickHandler(IOSRecording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.withAudioSwitch.performClick();
    }
}
