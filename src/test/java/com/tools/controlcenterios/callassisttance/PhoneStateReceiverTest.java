/*
 * Robolectric tests of the phone-state receiver and the call assistant screen it opens. A helper
 * broadcasts a sequence of phone states with an incoming number and returns the activity that was
 * last started, or null. The tests check three cases: a ringing-then-idle sequence gives the
 * missed-call event, and an answered or outgoing sequence gives the ended-call event. The
 * assistant screen built from the returned intent is checked for its texts and duration. Turning
 * the assistant preference off must stop the receiver from opening anything.
 */
package com.tools.controlcenterios.callassisttance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.tools.controlcenterios.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceiverTest {
    /**
     * Every sequence sent through this helper carries the same number, so the assertions can
     * compare against "5550100".
     */
    private static Intent phone(Application app, String... states) {
        return call(app, "5550100", states);
    }

    private static Intent call(Application app, String number, String... states) {
        // Each state is its own broadcast, and the looper is idled after each one, so the receiver
        // handles a state before the next arrives.
        for (String state : states) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state)
                    .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
            ShadowLooper.idleMainLooper();
        }
        // Only one started activity is taken off the record; it is null when the receiver opened
        // nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(IOSCallAsisstantActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aMissedCallOpensTheAssistantWithItsNumber() {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = phone(app, TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE);
        // Ringing followed by idle, with no offhook between, is reported as eventType 69.
        assertEquals(69, opened.getIntExtra("eventType", 0));

        // The screen is built from the exact intent the receiver started, so it reads the same
        // extras.
        IOSCallAsisstantActivity screen = Robolectric.buildActivity(IOSCallAsisstantActivity.class, opened).setup().get();
        assertEquals("Missed call", text(screen, R.id.tvCallType));
        assertEquals("5550100", text(screen, R.id.tvNumber));
        // No contact is set up, so the number has no name.
        assertEquals("Unknown number", text(screen, R.id.tvName));
        // A missed call has no duration, so that row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tvDuration).getVisibility());
        screen.findViewById(R.id.imCancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOutgoingCallAfterAnAnsweredOneBringsNoNumber() {
        Application app = RuntimeEnvironment.getApplication();
        // Android sends each state twice.
        Intent opened = phone(app, TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING,
                TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals("5550100", opened.getStringExtra("savedNumber"));
        // A null number with offhook then idle and no ringing is an outgoing call; savedNumber
        // must be absent instead of the "5550100" kept from the answered call just before.
        opened = call(app, null, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(96, opened.getIntExtra("eventType", 0));
        assertNull(opened.getStringExtra("savedNumber"));
    }

    @Test
    public void anAnsweredCallEndsWithItsDurationAndTheSettingOffOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = phone(app, TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE);
        // Ringing, offhook, idle is an answered call, reported as eventType 96 like the outgoing
        // call above.
        assertEquals(96, opened.getIntExtra("eventType", 0));

        // A start of 0 and an end of 3725000 ms give 3725 s, which is 1 h 2 min 5 s, shown as
        // "01:02:05".
        opened.putExtra("startTime", 0L).putExtra("endTime", 3725000L);
        IOSCallAsisstantActivity screen = Robolectric.buildActivity(IOSCallAsisstantActivity.class, opened).setup().get();
        assertEquals("Call ended", text(screen, R.id.tvCallType));
        assertEquals("01:02:05", text(screen, R.id.tvDuration));

        // With this assistant flag false in the defaults preferences, the same missed-call
        // sequence must start no activity.
        app.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", 0).edit()
                .putBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", false).commit();
        assertNull(phone(app, TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE));
    }
}
