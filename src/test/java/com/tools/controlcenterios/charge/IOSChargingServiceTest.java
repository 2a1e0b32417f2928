/*
 * Robolectric tests of the charging service and the charging screen. Creating the service puts it
 * in the foreground; power-connected broadcasts then open the screen, and the command extra 0
 * stops the service. The screen reads a sticky battery broadcast for level, temperature, health
 * and voltage, and animates one of three segment containers. The screen opens the main screen from
 * its settings button and finishes on power disconnect. One test checks the voltage text under a
 * locale that uses a decimal comma.
 */
package com.tools.controlcenterios.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.tools.controlcenterios.MainActivity;
import com.tools.controlcenterios.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class IOSChargingServiceTest {
    @Test
    public void powerConnectedOpensTheChargingScreenAndTheStopCommandEndsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        // create() alone, with no start command, already has the service in the foreground under
        // notification id 608.
        ServiceController<IOSChargingService> controller = Robolectric.buildService(IOSChargingService.class).create();
        assertEquals(608, shadowOf(controller.get()).getLastForegroundNotificationId());

        // The broadcast reaches a receiver the created service registered, which opens the
        // charging screen.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertEquals(IOSChargingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Command 1 leaves the service running; command 0 makes it stop itself. The start ids 1
        // and 2 are distinct, as on a device.
        controller.withIntent(new Intent().putExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", 1)).startCommand(0, 1);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        controller.withIntent(new Intent().putExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", 0)).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void theScreenShowsTheBatteryBlinksItsSegmentAndClosesWhenPowerGoes() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sticky, so the screen's battery receiver gets it as soon as it
        // registers. Temperature 312 is in tenths, giving 31.2 °C; voltage 4213 is in millivolts,
        // giving 4.2 V.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 90)
                .putExtra("temperature", 312).putExtra("health", BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra("voltage", 4213));
        IOSChargingActivity screen = Robolectric.buildActivity(IOSChargingActivity.class).setup().get();
        // Idling delivers the sticky battery broadcast queued for the screen before its views are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("90%", ((TextView) screen.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals("31.2 \u00B0C", ((TextView) screen.findViewById(R.id.tvBatteryTemper)).getText().toString());
        assertEquals("Overheat", ((TextView) screen.findViewById(R.id.tvBatteryHealth)).getText().toString());
        assertEquals("4.2 V", ((TextView) screen.findViewById(R.id.tvBatteryVol)).getText().toString());
        // At level 90 only the second of the three segment containers has an animation.
        assertNull(screen.findViewById(R.id.shimmer_view_container_1).getAnimation());
        assertNotNull(screen.findViewById(R.id.shimmer_view_container_2).getAnimation());
        assertNull(screen.findViewById(R.id.shimmer_view_container_3).getAnimation());

        screen.findViewById(R.id.bt_setting_container).performClick();
        // The started activity is read from the screen's own shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        ShadowLooper.idleMainLooper();
        // Power going away finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theVoltageShowsInACommaDecimalLocale() {
        Locale before = Locale.getDefault();
        // German uses a comma as decimal separator, yet the voltage must still read "4.2 V".
        Locale.setDefault(Locale.GERMANY);
        try {
            // Only the voltage extra is sent; the other battery fields stay at their defaults.
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("voltage", 4213));
            IOSChargingActivity screen = Robolectric.buildActivity(IOSChargingActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals("4.2 V", ((TextView) screen.findViewById(R.id.tvBatteryVol)).getText().toString());
        } finally {
            // The default locale is restored in finally, so a failed assertion cannot leak the
            // German locale into later tests.
            Locale.setDefault(before);
        }
    }
}
