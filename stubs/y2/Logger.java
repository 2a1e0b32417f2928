// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the SDK's log under a second name.
package y2;

public class Logger extends logging.Logger {
    public static void log(String message, Throwable error) {
        warn(message, error);
    }
}
