package ads;

import android.util.Log;

public final class ErrorLogger {

    /**
     * Appends the exception's message to the given builder and logs the result as an error.
     *
     * @param e        The exception that caused the error.
     * @param message  The start of the message to be logged.
     * @param logTag   The tag to be used in the log.
     */
    public static void logError(Exception e, StringBuilder message, String logTag) {
        // Mutates the caller's builder; a null exception message appends the text "null".
        message.append(e.getMessage());
        Log.e(logTag, message.toString());
    }
}
