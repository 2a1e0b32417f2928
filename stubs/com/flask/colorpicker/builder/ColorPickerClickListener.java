// Stand-in for the colour picker library's OK-button listener (ColorPickerClickListener), which no registry serves.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library's OK-button listener, which no registry serves: told the
 * picked colour and all colour slots.
 */
public interface ColorPickerClickListener {

    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
