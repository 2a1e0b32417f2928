package ads;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * The selected indices passed to onClick() are neither stored nor acted on here.
 */
public final class ArrayChoiceCallback implements ColorPickerClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i, Integer[] iArr) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        Intrinsics.checkNotNullParameter(iArr, "numArr");
    }
}
