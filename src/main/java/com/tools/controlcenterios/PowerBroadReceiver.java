/*
 * Starts ControlService once the device finishes booting; every other action that reaches this
 * receiver is ignored.
 */
package com.tools.controlcenterios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tools.controlcenterios.controlservice.ControlService;

import kotlin.jvm.internal.Intrinsics;

public final class PowerBroadReceiver extends BroadcastReceiver{


    @Override
    public void onReceive(Context context, Intent intent) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Intrinsics.areEqual returns false instead of throwing when the intent has no action.
        if(Intrinsics.areEqual("android.intent.action.BOOT_COMPLETED", intent.getAction())) {
            Intent service = new Intent(context, ControlService.class);
            context.startService(service);
            Log.e("TAG", "onReceive: PowerBroadReceiver" );

        }

    }
}
