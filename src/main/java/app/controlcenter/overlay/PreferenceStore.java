package app.controlcenter.overlay;

import android.content.SharedPreferences;

/**
 * Holds a shared instance and preferences; both fields start null.
 */
public final class PreferenceStore {
    public static PreferenceStore instance;
    public SharedPreferences prefs;

    public PreferenceStore(kotlin.jvm.internal.DefaultConstructorMarker config) {
    }

    /** The edge handle's colour, white until one is picked on the handle settings screen. */
    public int getHandlerColor() {
        return prefs.getInt("handler_color", 0xFFFFFFFF);
    }

    public void setHandlerColor(int color) {
        prefs.edit().putInt("handler_color", color).apply();
    }
}
