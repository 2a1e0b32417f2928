/*
 * Keeps the charge enable flag in private preferences in line with a switch. It also starts or
 * stops the charge feature on the activity to match.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.suke.widget.SwitchButton;
import com.tools.controlcenterios.MainActivity;

public class ChargeSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public ChargeSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean z) {
        if (z) {
            SharedPreferences.Editor edit = this.activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit();
            edit.putBoolean("com.tools.controlcenterios.charge.enable", true);
            edit.apply();
            // Turning the switch on stores true first, then calls startChargeService.
            this.activity.startChargeService();
            return;
        }
        SharedPreferences.Editor edit2 = this.activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit();
        edit2.putBoolean("com.tools.controlcenterios.charge.enable", false);
        edit2.apply();
        MainActivity mainActivity = this.activity;
        // Turning it off stores false, then passes the intent that controlStopper returns for 0 to
        // chargeController.stopCharge.
        mainActivity.chargeController.stopCharge(mainActivity.controlStopper.getIntent(0));
    }
}
