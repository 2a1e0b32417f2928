/*
 * A dialog button listener that closes the dialog the click came from. Its constructor stores
 * nothing from the activity argument.
 */
package ads;

import android.content.DialogInterface;

import com.tools.controlcenterios.MainActivity;

public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(MainActivity activity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
