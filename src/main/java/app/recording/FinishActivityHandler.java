/*
 * Click listener that closes the settings activity. finish is passed through runOnUiThread, which
 * runs it at once when the click already arrives on the UI thread.
 */
package app.recording;

import android.view.View;

import com.tools.controlcenterios.screennew.IOSRecording_Setting;

public class FinishActivityHandler implements View.OnClickListener {
    public final IOSRecording_Setting activity;

    public FinishActivityHandler(IOSRecording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
