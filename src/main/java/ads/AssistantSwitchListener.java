/*
 * Each time the switch changes, stores its state as a boolean in the app's private preferences
 * file. apply writes it in the background, and nothing else reacts to the change here.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.suke.widget.SwitchButton;
import com.tools.controlcenterios.MainActivity;

public class AssistantSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public AssistantSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean z) {
        SharedPreferences.Editor edit = this.activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit();
        edit.putBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", z);
        edit.apply();
    }
}
