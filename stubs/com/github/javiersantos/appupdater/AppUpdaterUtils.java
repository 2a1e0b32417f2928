// Stand-in for the update-check library's builder (AppUpdaterUtils), which no registry serves.
package com.github.javiersantos.appupdater;

import android.content.Context;

/**
 * Stand-in for the update-check library's builder, which no registry serves: holds the context
 * and the listener that the check reports to.
 */
public class AppUpdaterUtils {

    /** Told the store's latest version, or why the check failed; both do nothing unless overridden. */
    public interface AppUpdaterListener {
        default void onSuccess(String latestVersion, boolean updateAvailable) {
        }

        default void onFailed(Exception error) {
        }
    }

    public final Context context;
    public AppUpdaterListener appUpdaterListener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }
}
