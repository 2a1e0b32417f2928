/*
 * Decides where the splash flow goes once its full-screen ad closes. It always clears the shared
 * ad-showing flag. If the splash screen is at least STARTED, it opens MainActivity when all seven
 * permissions pass hasPermission, and PermissionActivity otherwise. If the screen is not STARTED,
 * it sets navigateOnResume so SpleshActivity.onResume can call this same method later.
 */
package com.tools.controlcenterios;

import android.Manifest;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AppConfig;

public final class AdDismissedRedirect extends FullScreenContentCallback {
    /**
     * The splash activity is held for three jobs: to read its lifecycle, to ask it about
     * permissions and to start the next screen from it.
     */
    public final SpleshActivity activity;
    public AdDismissedRedirect(SpleshActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("aaaa", "onAdDismissedFullScreenContent: ");
        // This runs before the lifecycle check, so the flag drops even when navigation is put off.
        AppConfig.interstitialShowing = false;
        // Put off when the splash screen has already stopped: closing the ad after leaving the
        // app opens the screen when the splash resumes.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Log.e("aaaaaaa", "inactivity: 5");
            final Intent intent;
            // One missing permission out of the seven is enough to send the user to
            // PermissionActivity instead.
            if (activity.hasPermission(Manifest.permission.CAMERA) && activity.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && activity.hasPermission(Manifest.permission.READ_PHONE_STATE) && activity.hasPermission(Manifest.permission.READ_CONTACTS) && activity.hasPermission(Manifest.permission.WRITE_CONTACTS) && activity.hasPermission(Manifest.permission.CALL_PHONE)) {
                intent = new Intent(activity, MainActivity.class);
            } else {
                intent = new Intent(activity, PermissionActivity.class);

            }
            activity.startActivity(intent);
        } else {
            activity.navigateOnResume = true;
        }
    }

}
