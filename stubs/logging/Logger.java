// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the SDK's log.
package logging;

import android.util.Log;

public class Logger {
    private static final String TAG = "Ads";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
