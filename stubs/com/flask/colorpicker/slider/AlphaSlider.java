// Stand-in for the colour picker library's alpha slider (AlphaSlider), which no registry serves.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

import com.flask.colorpicker.ColorPickerView;

/**
 * Stand-in for the colour picker library's alpha slider, which no registry serves: sets the picked
 * colour's alpha, from clear to opaque.
 */
public class AlphaSlider extends ColorSlider {

    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected int colorAt(float value) {
        return (Math.round(value * 255) << 24) | (color & 0xFFFFFF);
    }

    @Override
    protected void onValueChanged(ColorPickerView picker, float value) {
        picker.setAlphaValue(value);
    }
}
