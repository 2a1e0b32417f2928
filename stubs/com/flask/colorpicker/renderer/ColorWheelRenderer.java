// Stand-in for the colour picker library's wheel renderer (ColorWheelRenderer), which no registry serves.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Stand-in for the colour picker library's wheel renderer, which no registry serves: draws the wheel as rings of dots, hue going round and saturation growing
 * outwards, at the picker's lightness and alpha.
 */
public class ColorWheelRenderer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void draw(Canvas canvas, float centerX, float centerY, float radius, int density, float lightness, float alpha) {
        float gap = radius / density;
        float[] hsv = {0, 0, lightness};
        for (int ring = 0; ring <= density; ring++) {
            float ringRadius = ring * gap;
            int dots = Math.max(1, Math.round((float) (2 * Math.PI * ring)));
            hsv[1] = ring / (float) density;
            for (int dot = 0; dot < dots; dot++) {
                hsv[0] = 360f * dot / dots;
                double angle = Math.toRadians(hsv[0]);
                paint.setColor(Color.HSVToColor(Math.round(alpha * 255), hsv));
                canvas.drawCircle(centerX + (float) (ringRadius * Math.cos(angle)),
                        centerY + (float) (ringRadius * Math.sin(angle)), gap * 0.4f, paint);
            }
        }
    }
}
