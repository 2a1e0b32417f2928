/*
 * Click listener that sends a context click, not a plain click, to the activity's video bitrate
 * spinner.
 */
package app.recording;

import android.os.Build;
import android.view.View;

import com.tools.controlcenterios.screennew.IOSRecording_Setting;

public class OpenVideoBitrateSpinnerClickHandler implements View.OnClickListener {
	public final IOSRecording_Setting activity;

	public OpenVideoBitrateSpinnerClickHandler(IOSRecording_Setting iOSRecording_Setting) {
		this.activity = iOSRecording_Setting;
	}

	@Override
	public void onClick(View view) {
		//checking the sdk version because performContextClick() is supported on api >= 23
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Below API 23 this branch is skipped, so the click does nothing on those devices.
			activity.videoBitrateSpinner.performContextClick();
		}
	}
}
