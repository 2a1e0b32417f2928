package ads;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * The selected indices passed to a() are neither stored nor acted on here.
 */
public final class ArrayChoiceCallback implements q1.a_2 {
    @Override
    public void a(DialogInterface dialogInterface, int i, Integer[] iArr) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        Intrinsics.checkNotNullParameter(iArr, "numArr");
    }
}
