/*
 * Robolectric tests that hand raw response strings to CompositeCallback's onResponse on an offline
 * splash screen. Each test then checks the ad ids and interval written to AppConfig's static
 * fields and which screen, if any, starts next. An "on" status stores the ids and leads on to
 * PermissionActivity. An "off" or missing status clears the banner id and still navigates. A
 * redirect opens a store page instead, and a non-JSON body changes nothing.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.tools.controlcenterios.PermissionActivity;
import com.tools.controlcenterios.SpleshActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ads.AppConfig;

/** The splash's config response (CompositeCallback kind 4), handed to the listener as the request would. */
@RunWith(RobolectricTestRunner.class)
public class ConfigResponseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SpleshActivity splash;

    /** Offline, so that the splash sends no config request of its own. */
    @Before
    public void openTheSplash() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        // A marker value, so each test can tell whether the response overwrote the banner id,
        // cleared it or left it alone.
        AppConfig.bannerId = "old-banner";
    }

    @Test
    public void statusOnStoresTheIdsAndTheSplashAdLeadsOn() {
        respond("{\"ads_status\":\"on\",\"ads_second\":30,\"data\":{\"google_banner\":\"banner\",\"google_native\":\"\","
                + "\"google_interstitial_splash\":\"splash-interstitial\",\"ads_click\":\"\"}}");
        assertEquals("banner", AppConfig.bannerId);
        assertEquals("splash-interstitial", AppConfig.interstitialSplashId);
        assertEquals(30, AppConfig.ad_interval_seconds);
        assertEquals(View.VISIBLE, splash.loadingAnimationView.getVisibility());
        // The splash passes on to the permission screen instead of stopping at its own ad.
        assertEquals(PermissionActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void statusOffOrAbsentClearsTheIdsAndStillNavigates() {
        // Runs both the explicit "off" status and an empty object, which has no status at all,
        // through the same checks.
        for (String response : new String[]{"{\"ads_status\":\"off\",\"ads_second\":0,\"data\":{\"google_banner\":\"b\"}}", "{}"}) {
            // Resets the marker on each pass, so the first response's clearing cannot satisfy the
            // check for the second.
            AppConfig.bannerId = "old-banner";
            respond(response);
            assertEquals("", AppConfig.bannerId);
            assertEquals(PermissionActivity.class.getName(), nextScreen().getComponent().getClassName());
        }
    }

    @Test
    public void aRedirectOpensTheNamedAppsStorePageInstead() {
        respond("{\"ads_status\":\"on\",\"ads_second\":0,\"data\":{\"redirect\":\"x.y\",\"google_banner\":\"b\"}}");
        Intent store = nextScreen();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=x.y", store.getDataString());
        assertEquals("", AppConfig.bannerId);
        // The store page is the only screen started, with no permission screen queued behind it.
        assertNull(nextScreen());
    }

    @Test
    public void aResponseThatIsNotJsonChangesNothingAndOpensNoScreen() {
        respond("<html>busy</html>");
        assertEquals("old-banner", AppConfig.bannerId);
        // No screen is started either, so a response that fails to parse leaves the user on the
        // splash.
        assertNull(nextScreen());
    }

    private void respond(String response) {
        // The splash is passed as both constructor arguments.
        new CompositeCallback(splash, splash).onResponse(response);
    }

    private Intent nextScreen() {
        // Runs the work queued on the main looper before the next started activity is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }
}
