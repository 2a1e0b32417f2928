// Stand-in for the colour picker library's dialog builder (ColorPickerDialogBuilder), which no registry serves.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

/**
 * Stand-in for the colour picker library's dialog builder, which no registry serves: a dialog
 * whose vertical layout holds the wheel, and the sliders once the caller adds them.
 */
public class ColorPickerDialogBuilder {

    public final AlertDialog.Builder dialogBuilder;
    public final LinearLayout pickerContainer;
    public final ColorPickerView colorPickerView;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public final Integer[] initialColor = {null};

    public ColorPickerDialogBuilder(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        colorPickerView = new ColorPickerView(context);
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialogBuilder.setView(pickerContainer);
    }

    /** The dimension in whole pixels. */
    public static int getDimensionAsPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** The colour in the slot that getStartOffset names, white when that slot is empty. */
    public int getStartColor(Integer[] colors) {
        Integer color = colors[getStartOffset(colors)];
        return color == null ? -1 : color;
    }

    /** The index of the last filled slot of the leading filled run, 0 when none is filled. */
    public int getStartOffset(Integer[] colors) {
        int index = 0;
        while (index + 1 < colors.length && colors[index + 1] != null) {
            index++;
        }
        return index;
    }
}
