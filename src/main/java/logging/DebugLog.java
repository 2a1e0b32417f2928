/*
 * Writes debug-level Logcat messages whose text is built with String.format.
 */
package logging;

import android.util.Log;

/** Debug messages with printf-style arguments. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String format, Object... args) {
        // Formatting runs before Log.d, so too few arguments throw here.
        Log.d(tag, String.format(format, args));
    }
}
