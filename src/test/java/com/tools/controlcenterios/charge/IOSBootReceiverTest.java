/*
 * Robolectric test of which services the boot receiver starts. A helper sends BOOT_COMPLETED,
 * idles the looper and drains every started service into one string of short class name, charge
 * command and control command. Overlay drawing is granted first. With the default preferences, the
 * charging service and the control service both start. With both of their preferences off, nothing
 * starts.
 */
package com.tools.controlcenterios.charge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class IOSBootReceiverTest {
    /**
     * Each call drains the started-service record completely, so a second call sees only the
     * services started by its own broadcast.
     */
    private static String bootStarts(Application app) {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        StringBuilder started = new StringBuilder();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            // Each started service with its command extras (-1: none).
            started.append(service.getComponent().getShortClassName())
                    .append(" charge ").append(service.getIntExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", -1))
                    .append(" control ").append(service.getIntExtra("com.notification.ios13.COMMAND", -1)).append(';');
        }
        return started.toString();
    }

    @Test
    public void bootStartsTheChargingServiceAndTheControlCentreThatAreOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Overlay drawing is granted before booting, and the expected string includes the control
        // service.
        ShadowSettings.setCanDrawOverlays(true);
        // Charging service with charge command 1 and no control command, then control service with
        // control command 3 and no charge command, in that start order.
        assertEquals(".charge.IOSChargingService charge 1 control -1;"
                + ".controlservice.ControlService charge -1 control 3;", bootStarts(app));

        // Both off: nothing starts.
        app.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", 0).edit()
                .putBoolean("com.tools.controlcenterios.charge.enable", false)
                .putBoolean("com.notification.ios13.center.controlcenter.turn.on", false).commit();
        // With both preferences false the drain loop ends at once and the string stays empty.
        assertEquals("", bootStarts(app));
    }
}
