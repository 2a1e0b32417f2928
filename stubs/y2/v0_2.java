// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the SDK's log under a third name: j warns,
// g reports an error.
package y2;

public class v0_2 extends Logger {
    public static void j(String message, Throwable error) {
        warn(message, error);
    }

    public static void g(String message, Throwable error) {
        error(message, error);
    }
}
