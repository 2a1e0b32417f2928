/*
 * Restarts the control centre service, choosing its path from the "type" string in the MyPref
 * preferences. For "lockservice", it starts ControlService and shows the notification through the
 * shared ServiceController, but only while the main screen's TURN_ON setting is on, which defaults
 * to true. For "startlockserviceFromAM", it starts ControlService only when isServiceRunning says
 * it is not already running. A missing or other type does nothing. Before each call, the code
 * fetches ServiceController.instance, creates it if it is null, and calls init with the current
 * context.
 */
package com.tools.controlcenterios.cheak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.tools.controlcenterios.MainActivity;
import com.tools.controlcenterios.controlservice.ControlService;

import kotlin.jvm.internal.Intrinsics;

import utils.AppUtils;

import notifications.ServiceController;

public final class LockRestarterBroadcastReceiver extends BroadcastReceiver {
    /**
     * Both fields are reassigned at the start of every onReceive, so neither keeps a value from an
     * earlier broadcast.
     */
    public SharedPreferences prefs;
    public String serviceType;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Log.e("kk", "Receive0");

        prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        Log.e("kk", "Receive1");

        Log.e("kk", "Receive2");

        // serviceType is null when "type" has never been saved.
        serviceType = prefs.getString("type", null);


        // The restart brings the control centre back only while its switch on the main screen is on.
        if (AppUtils.isEqual(serviceType,"lockservice") && context.getSharedPreferences(MainActivity.VALUES, Context.MODE_PRIVATE).getBoolean(MainActivity.TURN_ON, true)) {
            Log.e("kk", "Receive3");


            // The singleton is created on first use and stored back into instance, so later
            // lookups share the same object.
            ServiceController serviceController = ServiceController.instance;
            if (serviceController == null) {
                serviceController = new ServiceController();
                ServiceController.instance = serviceController;
            }
            Intrinsics.checkNotNull(serviceController);
            serviceController.init(context);
            // The "lockservice" path starts the service and then also shows the notification.
            serviceController.startService(ControlService.class);

            // The singleton is looked up again rather than reused, and is initialised once more
            // before showNotification.
            ServiceController serviceController2 = ServiceController.instance;
            if (serviceController2 == null) {
                serviceController2 = new ServiceController();
                ServiceController.instance = serviceController2;
            }
            Intrinsics.checkNotNull(serviceController2);
            serviceController2.init(context);
            serviceController2.showNotification();

        } else if (AppUtils.isEqual(serviceType,"startlockserviceFromAM")) {
            // This branch does not read the TURN_ON setting and shows no notification.
            Log.e("kk", "Receive4");

            ServiceController serviceController3 = ServiceController.instance;
            if (serviceController3 == null) {
                serviceController3 = new ServiceController();
                ServiceController.instance = serviceController3;
            }
            Intrinsics.checkNotNull(serviceController3);
            serviceController3.init(context);
            // ControlService is started only when isServiceRunning returns false for it, so a
            // running service is left as it is.
            if (!serviceController3.isServiceRunning(ControlService.class)) {
                ServiceController serviceController4 = ServiceController.instance;
                if (serviceController4 == null) {
                    serviceController4 = new ServiceController();
                    ServiceController.instance = serviceController4;
                }
                Intrinsics.checkNotNull(serviceController4);
                serviceController4.init(context);
                serviceController4.startService(ControlService.class);
                Log.e("kk", "Receive5");


            }
        }

    }
}
