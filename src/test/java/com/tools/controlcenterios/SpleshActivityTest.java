/*
 * Robolectric tests of where the splash activity leads. Before each test the device is offline and
 * Lottie loads animations inline. Each test builds the splash, advances the main looper and reads
 * which activity was started. Two tests differ only in the granted permissions. One calls the
 * config callback's error path by hand, and one lets the splash interstitial finish while the
 * activity is stopped, to check that navigation waits for the resume.
 */
package com.tools.controlcenterios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.airbnb.lottie.LottieTask;
import com.android.volley.VolleyError;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ads.AppConfig;
import app.dispatch.ReportCallback;

@RunWith(RobolectricTestRunner.class)
public class SpleshActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Offline, so that no test sends the config request to the network. */
    @Before
    public void goOfflineAndLoadAnimationsAtOnce() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Lottie's static executor becomes a direct call, so animation loading finishes on the
        // calling thread instead of in the background; the shown code never restores it.
        LottieTask.EXECUTOR = Runnable::run;
    }

    @Test
    public void offlineTheSplashOpensThePermissionScreenWhileAPermissionIsMissing() {
        // Only the first entry of PermissionActivity.PERMISSIONS is granted and any others stay
        // missing, so the splash must choose the permission screen.
        shadowOf(app).grantPermissions(PermissionActivity.PERMISSIONS[0]);
        assertEquals(PermissionActivity.class.getName(), screenAfterTheSplash());
    }

    @Test
    public void offlineWithAllSevenPermissionsTheSplashOpensTheMainScreen() {
        shadowOf(app).grantPermissions(PermissionActivity.PERMISSIONS);
        assertEquals(MainActivity.class.getName(), screenAfterTheSplash());
    }

    @Test
    public void aFailedConfigRequestStillNavigates() {
        // setup() drives the activity up to resumed before the callback is called by hand.
        SpleshActivity splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        // The error goes straight to the callback, as a failed config request would deliver it,
        // with no network involved; no permission is granted in this test, so the expected screen
        // is the permission one.
        new ReportCallback(splash).onErrorResponse(new VolleyError("no server"));
        // Idling runs whatever the error handling queued on the main looper, before the started
        // activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals(PermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdThatFailsOrLoadsWhileTheUserIsAwayLeadsOnWhenTheUserComesBack() {
        // The same flow runs twice, with an empty interstitial id and with a non-empty one, and
        // both must end the same way.
        for (String unit : new String[]{"", "splash-unit"}) {
            ActivityController<SpleshActivity> controller = Robolectric.buildActivity(SpleshActivity.class).setup();
            // interstitialSplashId is static, so the value set here outlives the loop and the
            // test.
            AppConfig.interstitialSplashId = unit;
            controller.get().loadAdThenNavigate();
            // The activity is paused and stopped before the looper runs, so whatever the ad load
            // reports arrives while it is in the background.
            controller.pause().stop();
            ShadowLooper.idleMainLooper();
            // Nothing may start while the activity is stopped.
            assertNull(shadowOf(app).getNextStartedActivity());
            // Coming back to the foreground releases the held navigation; with no permission
            // granted, it goes to the permission screen.
            controller.start().resume();
            assertEquals(PermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The splash animation plays and ends, then the offline wait of 3 s passes. */
    private String screenAfterTheSplash() {
        Robolectric.buildActivity(SpleshActivity.class).setup();
        // Six seconds of main-looper time cover both the animation and the wait, so a started
        // activity is on record by the time it is read.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // If nothing was started in that time, getNextStartedActivity gives null and this line
        // throws a NullPointerException.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
