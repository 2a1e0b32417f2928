/*
 * Opens the user's chosen music app when the music area of the panel is clicked. The package name
 * comes from a private preferences file, and the app is launched only if this app is an enabled
 * notification listener; otherwise the notification-listener settings are opened. When the launch
 * fails, the code checks whether the package is installed and either retries the launch or opens
 * the music-app chooser activity.
 */
package controlcenter.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import ads.ErrorLogger;

import com.tools.controlcenterios.controlservice.ControlService;
import com.tools.controlcenterios.controlsettings.IOSMusicAppChoosenActivity;

public class MusicAppClickListener implements View.OnClickListener {

    public final ControlService service;

    public MusicAppClickListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.hideControlView();

        // The stored package defaults to an empty string when no music app has been saved.
        SharedPreferences sharedPref = service.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
        String musicAppPackage = sharedPref.getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", "");

        Log.e("aaaaa", "run: gggg" + musicAppPackage);

        boolean notificationPermissionEnabled = false;
        final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
        // The listener grant is found by a substring match of the package name in the secure
        // setting of enabled listeners; a null setting counts as not granted.
        String enabledNotificationListeners =
                Settings.Secure.getString(service.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        if (enabledNotificationListeners != null) {
            notificationPermissionEnabled = enabledNotificationListeners.contains(service.getPackageName());
        }

        if (notificationPermissionEnabled) {
            try {
                service.hideControlView();
                // getLaunchIntentForPackage returns null for a package that is absent or has no
                // launcher activity; addFlags then throws and control moves to the catch block.
                Intent launchIntent = service.getPackageManager().getLaunchIntentForPackage(musicAppPackage);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(launchIntent);
            } catch (Exception e) {
                ErrorLogger.logError(e, new StringBuilder("unused: "), "aaaaa");
                boolean packageInstalled = true;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, which opens the chooser activity and selects the Sound Track
                    // missing message.
                    service.getPackageManager().getPackageInfo(musicAppPackage, 0);
                } catch (PackageManager.NameNotFoundException e2) {
                    //open choose activity
                    Intent intentS = new Intent(service.getApplicationContext(), IOSMusicAppChoosenActivity.class);
                    intentS.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(intentS);
                    packageInstalled = false;
                    Log.e("aaaaa", "unused:111 " + e2.getMessage());
                }
                if (packageInstalled) {
                    // The package exists but the retry can still get a null intent, such as for an
                    // app with no launcher activity; that NullPointerException is caught and shown
                    // as an invalid application.
                    try {
                        Intent launchIntentS = service.getPackageManager().getLaunchIntentForPackage(musicAppPackage);
                        launchIntentS.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(launchIntentS);
                    } catch (NullPointerException e3) {
                        Log.e("aaaaa", new StringBuilder("onClick: ").append(e3.getMessage()).toString());
                        Toast.makeText(service.recordingNotifier, "Not Valid Application", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(service.getApplicationContext(), "Sound Track missing", Toast.LENGTH_LONG).show();
                }

            }

        } else {
            //open notification permission
            Intent intentS = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intentS);
        }
    }
}
