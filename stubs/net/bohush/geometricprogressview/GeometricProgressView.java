// Stand-in for the GeometricProgressView library, which no registry serves.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the GeometricProgressView library, which no registry serves: a loading view that
 * shows a solid hexagon while it is visible.
 */
public class GeometricProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hexagon = new Path();

    public GeometricProgressView(Context context) {
        this(context, null);
    }

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2196F3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        float radius = Math.min(centerX, centerY);
        hexagon.reset();
        for (int corner = 0; corner < 6; corner++) {
            double angle = Math.PI / 3 * corner;
            float x = centerX + (float) (radius * Math.cos(angle)), y = centerY + (float) (radius * Math.sin(angle));
            if (corner == 0) {
                hexagon.moveTo(x, y);
            } else {
                hexagon.lineTo(x, y);
            }
        }
        hexagon.close();
        canvas.drawPath(hexagon, paint);
    }
}
