// Stand-in for the colour picker library's alpha slider (s1.b_2), which no registry serves.
package s1;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the colour picker library's alpha slider (named s1.b_2 in the code), which no
 * registry serves: sets the picked colour's alpha, from clear to opaque.
 */
public class b_2 extends ColorSlider {

    public b_2(Context context) {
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
    protected void onValueChanged(p1.c_2 picker, float value) {
        picker.setAlphaValue(value);
    }
}
