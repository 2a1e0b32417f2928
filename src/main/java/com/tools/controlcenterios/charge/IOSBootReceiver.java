/*
 * On BOOT_COMPLETED, restarts the charging service and the control centre service according to two
 * boolean settings, each true when absent. The charging intent, carrying command 1, goes through
 * ServiceStarter. The ControlService intent, carrying command 3, is started directly, and only
 * when the app may draw overlays. Any other action is ignored.
 */
package com.tools.controlcenterios.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.tools.controlcenterios.controlservice.ControlService;

import kotlin.jvm.internal.Intrinsics;

import starter.ServiceStarter;

public final class IOSBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Both settings are read from the same preferences file before the action is checked.
        boolean isBatterySelect = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.tools.controlcenterios.charge.enable", true);
        boolean isNotificationCenter = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.turn.on", true);
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            if (isBatterySelect) {
                ServiceStarter dispatcher = new ServiceStarter(context, 6);
                Intrinsics.checkNotNullParameter(context, "mContext");
                Intent chargingIntent = new Intent(context, IOSChargingService.class);
                chargingIntent.putExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", 1);
                dispatcher.dispatch(chargingIntent);
            }
            // Turning the control centre off returns here, after the charging service has already
            // been dispatched.
            if (!isNotificationCenter) {
                return;
            }

            // Below API 23, overlay permission is granted at install, so only newer versions call
            // canDrawOverlays.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
                Intrinsics.checkNotNullParameter(context, "mContext");
                Intrinsics.checkNotNullParameter(context, "mContext");
                Intent controlServiceIntent = new Intent(context, ControlService.class);
                controlServiceIntent.putExtra("com.notification.ios13.COMMAND", 3);
                // From API 26, startForegroundService is needed for this start from a receiver,
                // and the service is then expected to call startForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(controlServiceIntent);
                } else {
                    context.startService(controlServiceIntent);
                }
            }
        }

    }
}
