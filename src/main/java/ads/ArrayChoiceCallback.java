package ads;

import android.content.DialogInterface;

import ads2.ti;

/**
 * The selected indices passed to a() are neither stored nor acted on here.
 */
public final class ArrayChoiceCallback implements q1.a_2 {
    @Override
    public void a(DialogInterface dialogInterface, int i, Integer[] iArr) {
        ti.e(dialogInterface, "dialogInterface");
        ti.e(iArr, "numArr");
    }
}
