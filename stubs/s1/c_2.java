// Stand-in for the colour picker library's lightness slider (s1.c_2), which no registry serves.
package s1;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the colour picker library's lightness slider (named s1.c_2 in the code), which no
 * registry serves: sets the picked colour's lightness, from black to the full colour.
 */
public class c_2 extends ColorSlider {

    public c_2(Context context) {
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
    protected void onValueChanged(p1.c_2 picker, float value) {
        picker.setLightness(value);
    }
}
