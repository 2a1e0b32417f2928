// Stand-in for the colour picker library's renderer factory (ColorWheelRendererBuilder), which no registry serves.
package com.flask.colorpicker.builder;

import com.flask.colorpicker.renderer.ColorWheelRenderer;

/**
 * Stand-in for the colour picker library's renderer factory, which no registry serves: every
 * wheel type is drawn by the one dot-wheel renderer.
 */
public class ColorWheelRendererBuilder {

    public static ColorWheelRenderer getRenderer(int wheelType) {
        return new ColorWheelRenderer();
    }
}
