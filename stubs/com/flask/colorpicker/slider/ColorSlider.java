// Stand-in for the colour picker library's slider base, which no registry serves.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

/**
 * Stand-in for the colour picker library's slider base, which no registry serves: a bar from 0
 * to 1 across the width, drawn as a gradient of the colour it sets; touching it moves the handle
 * and tells the picker.
 */
public abstract class ColorSlider extends View {

    public ColorPickerView picker;
    protected int color = Color.WHITE;
    private float value = 1;
    private boolean showBorder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected ColorSlider(Context context) {
        super(context);
    }

    /** The slider's value for the given colour. */
    protected abstract float valueOf(int color);

    /** The given colour at the given slider value. */
    protected abstract int colorAt(float value);

    /** Hands the value the user chose to the picker. */
    protected abstract void onValueChanged(ColorPickerView picker, float value);

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float handle = getHeight() / 2f;
        value = Math.max(0, Math.min(1, (event.getX() - handle) / (getWidth() - 2 * handle)));
        invalidate();
        if (picker != null) {
            onValueChanged(picker, value);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), height = getHeight(), handle = height / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(handle, 0, width - handle, 0, colorAt(0), colorAt(1), Shader.TileMode.CLAMP));
        canvas.drawRect(handle, height / 3, width - handle, height * 2 / 3, paint);
        paint.setShader(null);
        float x = handle + value * (width - 2 * handle);
        paint.setColor(colorAt(value));
        canvas.drawCircle(x, handle, handle * 0.8f, paint);
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(handle / 8);
            paint.setColor(Color.GRAY);
            canvas.drawCircle(x, handle, handle * 0.8f, paint);
        }
    }
}
