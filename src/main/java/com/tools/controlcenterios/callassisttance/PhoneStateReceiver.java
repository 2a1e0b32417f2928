package com.tools.controlcenterios.callassisttance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Follows the phone state and, with the call assistant on, opens IOSCallAsisstantActivity when a
 * call ends (96) or was missed (69: it rang and was never answered). The state lives across
 * broadcasts, one call at a time.
 */
public final class PhoneStateReceiver extends BroadcastReceiver {
    private static String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    private static String savedNumber;
    private static long startTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (state == null || state.equals(lastState)) return;
        if (number != null) savedNumber = number;
        if (!TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            // Ringing, then answered: the time counts from the answer.
            startTime = System.currentTimeMillis();
        } else {
            if (context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE)
                    .getBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", true)) {
                context.startActivity(new Intent(context, IOSCallAsisstantActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("savedNumber", savedNumber)
                        .putExtra("startTime", startTime)
                        .putExtra("endTime", System.currentTimeMillis())
                        .putExtra("eventType", TelephonyManager.EXTRA_STATE_RINGING.equals(lastState) ? 69 : 96));
            }
            // An outgoing call brings no number: it must not show the last caller's.
            savedNumber = null;
        }
        lastState = state;
    }
}
