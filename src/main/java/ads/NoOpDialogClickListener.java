/*
 * A dialog button listener that only checks the dialog argument is non-null and does nothing else.
 * AlertDialog buttons still close the dialog on their own.
 */
package ads;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
    }
}
