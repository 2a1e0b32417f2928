package ads;

import android.content.DialogInterface;

import ads2.ti;

/**
 * A click neither dismisses the dialog nor records which button was pressed.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        ti.e(dialogInterface, "dialogInterface");
    }
}
