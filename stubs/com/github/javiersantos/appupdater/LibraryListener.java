// Stand-in for the update-check library's result listener (LibraryListener), which no registry serves.
package com.github.javiersantos.appupdater;

import android.content.pm.PackageManager;

/**
 * Stand-in for the update-check library's result listener, which no registry serves: compares
 * the store's latest version with the installed one and tells the builder's listener, or hands on
 * the failure.
 */
public class LibraryListener {

    private final AppUpdaterUtils builder;

    public LibraryListener(AppUpdaterUtils builder) {
        this.builder = builder;
    }

    public void onSuccess(String latestVersion) {
        String installedVersion;
        try {
            installedVersion = builder.context.getPackageManager().getPackageInfo(builder.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            onFailed(e);
            return;
        }
        builder.appUpdaterListener.onSuccess(latestVersion, !latestVersion.equals(installedVersion));
    }

    public void onFailed(Exception error) {
        builder.appUpdaterListener.onFailed(error);
    }
}
