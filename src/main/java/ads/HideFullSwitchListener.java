/*
 * Saves the hide-full switch state as a boolean under a fixed key in a private SharedPreferences
 * file, writing true when the switch is checked and false when it is unchecked.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.suke.widget.SwitchButton;
import com.tools.controlcenterios.MainActivity;

	public class HideFullSwitchListener implements SwitchButton.OnCheckedChangeListener {
	    public final MainActivity activity ;
	    public HideFullSwitchListener(MainActivity activity) {
	        this.activity = activity;
	    }
	    @Override
	    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
	    	SharedPreferences.Editor editor;
	    	if (isChecked) {
                editor = 	activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit()
                        .putBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", true);
            } else {
                editor = 	activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit()
                        .putBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", false);
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so later reads of this file see the new value.
            editor.apply();
	    }
	}
