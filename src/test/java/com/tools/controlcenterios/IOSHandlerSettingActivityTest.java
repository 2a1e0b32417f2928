/*
 * Robolectric test of IOSHandlerSettingActivity. Choosing the right-side radio button must store
 * "right" under control_side in the var_<package> preferences file. A colour picked in the dialog
 * must reach PreferenceStore and the background of the preview view. findPicker searches the
 * dialog's view tree to reach the ColorPickerView inside it.
 */
package com.tools.controlcenterios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.controlcenter.overlay.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class IOSHandlerSettingActivityTest {

    @Test
    public void theChosenSideAndPickedColourAreStored() {
        Context app = RuntimeEnvironment.getApplication();
        IOSHandlerSettingActivity activity =
                Robolectric.buildActivity(IOSHandlerSettingActivity.class).setup().get();

        activity.findViewById(R.id.rbRight).performClick();
        assertEquals("right", app.getSharedPreferences("var_" + app.getPackageName(), Context.MODE_PRIVATE)
                .getString("control_side", ""));

        activity.findViewById(R.id.layoutHandlerColor).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView picker = findPicker(dialog.getWindow().getDecorView());
        // A lightness of 0.5 moves the selection off white, which the next check confirms, so the
        // equality checks cannot pass on white alone.
        picker.setLightness(0.5f);

        int picked = picker.getSelectedColor();
        assertNotEquals(0xFFFFFFFF, picked);
        // Both the store and the preview are expected to follow the picker's selection without any
        // dialog button being pressed.
        assertEquals(picked, PreferenceStore.instance.getHandlerColor());
        assertEquals(picked, ((ColorDrawable) activity.findViewById(R.id.viewHandlerColor).getBackground()).getColor());
    }

    /**
     * Depth-first search that returns the view itself if it is a ColorPickerView. Otherwise it
     * returns the first match among its children in child order, or null if the subtree holds
     * none.
     */
    private static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView picker = findPicker(((ViewGroup) view).getChildAt(i));
                if (picker != null) {
                    return picker;
                }
            }
        }
        return null;
    }
}
