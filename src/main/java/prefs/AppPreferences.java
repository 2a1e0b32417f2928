package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small preference store; the screens keep the time of the last interstitial under
 * "mytime".
 */
public final class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
