// Stand-in for the colour picker library's lightness slider (LightnessSlider), which no registry serves.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

import com.flask.colorpicker.ColorPickerView;

/**
 * Stand-in for the colour picker library's lightness slider, which no registry serves: sets the
 * picked colour's lightness, from black to the full colour.
 */
public class LightnessSlider extends ColorSlider {

    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected int colorAt(float value) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = value;
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onValueChanged(ColorPickerView picker, float value) {
        picker.setLightness(value);
    }
}
