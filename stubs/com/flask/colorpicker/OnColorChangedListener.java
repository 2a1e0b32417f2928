// Stand-in for the colour picker library's colour-changed listener (OnColorChangedListener), which no registry
// serves.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
