// Stand-in for the update-check library's builder (t1.b_2), which no registry serves.
package t1;

import android.content.Context;

/**
 * Stand-in for the update-check library's builder (named t1.b_2 in the code), which no registry
 * serves: holds the context a and the listener b that the check reports to.
 */
public class b_2 {

    /** Told the store's latest version, or why the check failed; both do nothing unless overridden. */
    public interface a_2 {
        default void onSuccess(String latestVersion, boolean updateAvailable) {
        }

        default void onFailed(Exception error) {
        }
    }

    public final Context a;
    public a_2 b;

    public b_2(Context context) {
        a = context;
    }
}
