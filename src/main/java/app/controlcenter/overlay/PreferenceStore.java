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
}
