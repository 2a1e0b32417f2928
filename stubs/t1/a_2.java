// Stand-in for the update-check library's result listener (t1.a_2), which no registry serves.
package t1;

import android.content.pm.PackageManager;

/**
 * Stand-in for the update-check library's result listener (named t1.a_2 in the code), which no
 * registry serves: compares the store's latest version with the installed one and tells the
 * builder's listener, or hands on the failure.
 */
public class a_2 {

    private final b_2 builder;

    public a_2(b_2 builder) {
        this.builder = builder;
    }

    public void onSuccess(String latestVersion) {
        String installedVersion;
        try {
            installedVersion = builder.a.getPackageManager().getPackageInfo(builder.a.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            onFailed(e);
            return;
        }
        builder.b.onSuccess(latestVersion, !latestVersion.equals(installedVersion));
    }

    public void onFailed(Exception error) {
        builder.b.onFailed(error);
    }
}
