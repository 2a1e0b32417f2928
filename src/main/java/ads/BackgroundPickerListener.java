/*
 * Handles a choice made in the activity's background dialog. Items 0, 1 and 2 store their index
 * under the control background key in private preferences. Item 3 asks a gallery app for a
 * picture. Every choice then dismisses activity.dialog.
 */
package ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.tools.controlcenterios.MainActivity;
import com.tools.controlcenterios.R;

public class BackgroundPickerListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public BackgroundPickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor edit;
        // The first three branches only build the edit. It is applied after the nested ifs fall
        // through, so a stored index takes effect only there.
        if (i == 0) {
            edit = this.activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putInt("com.notification.ios13.center.controlcenter.control.bg", 0);
        } else {
            if (i == 1) {
                edit = this.activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putInt("com.notification.ios13.center.controlcenter.control.bg", 1);
            } else {
                if (i == 2) {
                    edit = this.activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putInt("com.notification.ios13.center.controlcenter.control.bg", 2);
                } else {
                    // Any index above 3 writes nothing and opens nothing; the dialog is simply
                    // dismissed.
                    if (i == 3) {
                        // Let the user pick a background picture from a gallery app
                        try {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction("android.intent.action.GET_CONTENT");
                            ComponentActivity activity = this.activity;
                            Intent createChooser = Intent.createChooser(intent, "Select Picture");
                            String str = MainActivity.backgroundPath;
                            // The picked picture comes back to the activity's onActivityResult
                            // with request code 1982.
                            activity.startActivityForResult(createChooser, 1982);
                        } catch (Exception e) {
                            // If starting the chooser throws, a short toast is shown instead.
                            Toast.makeText(this.activity, R.string.no_app_gallery, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Index 3 and higher leave through this path, so no preference edit is ever
                    // built or applied for them.
                    this.activity.dialog.dismiss();
                    return;
                }
            }
        }
        edit.apply();
        this.activity.dialog.dismiss();
    }
}
