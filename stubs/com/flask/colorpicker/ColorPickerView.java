// Stand-in for the colour picker library's wheel view (ColorPickerView), which no registry serves.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker library's wheel view, which no registry serves. Touching the
 * wheel picks a hue and saturation, the lightness and alpha sliders set the rest, and each change
 * goes to the colour-changed listeners and into the colour slot being picked.
 */
public class ColorPickerView extends View {

    public final List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    /** The colour slots and the index of the one being picked. */
    public Integer[] initialColors = {null};
    public int colorSelection;

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0, 0, 1};
    private float alpha = 1;
    private ColorWheelRenderer renderer = new ColorWheelRenderer();
    private int density = 10;
    private boolean showBorder;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.picker = this;
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.picker = this;
    }

    /** Starts from the given colour; with updateSliders the attached sliders show it too. */
    public void setInitialColor(int color, boolean updateSliders) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color) / 255f;
        if (updateSliders) {
            updateSliders(color);
        }
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), hsv);
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        colorChanged();
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        colorChanged();
    }

    private void colorChanged() {
        int color = getSelectedColor();
        initialColors[colorSelection] = color;
        updateSliders(color);
        invalidate();
        for (OnColorChangedListener listener : colorChangedListeners) {
            listener.onColorChanged(color);
        }
    }

    private void updateSliders(int color) {
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
    }

    /** The wheel's radius, leaving room for the outer ring of dots. */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * density / (density + 1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float distance = Math.min((float) Math.hypot(dx, dy), radius());
        hsv[0] = ((float) Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        // Snaps to the nearest ring of dots that the renderer draws.
        hsv[1] = Math.round(distance / radius() * density) / (float) density;
        colorChanged();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f, radius = radius();
        renderer.draw(canvas, centerX, centerY, radius, density, hsv[2], alpha);
        double angle = Math.toRadians(hsv[0]);
        float x = centerX + (float) (hsv[1] * radius * Math.cos(angle));
        float y = centerY + (float) (hsv[1] * radius * Math.sin(angle));
        float markerRadius = radius / density * 0.6f;
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(getSelectedColor());
        canvas.drawCircle(x, y, markerRadius, markerPaint);
        if (showBorder) {
            markerPaint.setStyle(Paint.Style.STROKE);
            markerPaint.setStrokeWidth(markerRadius / 4);
            markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(x, y, markerRadius, markerPaint);
        }
    }
}
