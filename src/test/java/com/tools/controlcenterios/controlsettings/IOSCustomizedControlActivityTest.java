/*
 * Tests the control-panel customise screen, where each row's add/remove button moves a tile
 * between the panel list and the offered list, and the panel list is stored as JSON in shared
 * preferences. open() builds the activity and waits for its lists, and saved() reads the stored
 * list back for comparison. One test then starts ControlService and opens its overlay to check
 * that saved tiles appear on the panel and open their screens. Static ad and network state set by
 * the last test is reset after use.
 */
package com.tools.controlcenterios.controlsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;
import com.tools.controlcenterios.controlservice.IOSTakeScreenShotActivity;
import com.tools.controlcenterios.screennew.AdCache;
import com.tools.controlcenterios.screennew.IOSStartRecordingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.AppConfig;
import app.controlcenter.overlay.ControlOverlay;
import app.dorrorix.AppItem;

@RunWith(RobolectricTestRunner.class)
public class IOSCustomizedControlActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The customise screen once its lists have loaded. */
    private IOSCustomizedControlActivity open() throws InterruptedException {
        IOSCustomizedControlActivity activity =
                Robolectric.buildActivity(IOSCustomizedControlActivity.class).setup().get();
        // The lists load off the main thread: up to 3000 rounds of a 10 ms sleep and a main-looper
        // idle (about 30 s) deliver them, and the activity is returned even if the adapter is
        // still null.
        for (int i = 0; i < 3000 && activity.getDefaultAppsAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private List<AppItem> saved() {
        String json = app.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE)
                .getString("com.notification.ios13.applist.db", null);
        // The TypeToken gives Gson the element type, so the JSON decodes to AppItem objects
        // comparable with the screen's list.
        return new Gson().fromJson(json, new TypeToken<List<AppItem>>() {}.getType());
    }

    @Test
    public void tilesMoveBetweenTheListsWithinFourToEightAndTheTilesAreSaved() throws Exception {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Five installed launcher apps give the offered list enough tiles to push the panel past
        // its ceiling.
        for (int i = 0; i < 5; i++) {
            ComponentName component = new ComponentName("com.example.app" + i, "com.example.Main");
            packageManager.addActivityIfNotPresent(component);
            packageManager.addIntentFilterForActivity(component, launcher);
        }
        IOSCustomizedControlActivity activity = open();

        // The panel starts with four tiles (flash, calculator, camera, clock, as the second test's
        // saved order implies), so removing one at the floor must leave four.
        clickAddRemove(activity.getDefaultAppsRecyclerView(), 0);
        assertEquals(4, activity.getDefaultAppList().size());
        for (int i = 0; i < 5; i++) {
            // Five adds from the head of the offered list would give 9; the count stopping at 8
            // shows the ceiling.
            clickAddRemove(activity.getAllAppsRecyclerView(), 0);
        }
        assertEquals(8, activity.getDefaultAppList().size());
        AppItem flash = activity.getDefaultAppList().get(0);
        clickAddRemove(activity.getDefaultAppsRecyclerView(), 0);

        assertEquals(7, activity.getDefaultAppList().size());
        // A tile taken off the panel goes back to the front of the offered list.
        assertEquals(flash, activity.getAllAppList().get(0));
        // The stored JSON matches the panel after the last move, with no separate save step.
        assertEquals(activity.getDefaultAppList(), saved());
    }

    @Test
    public void theRecordScreenshotAndCalculatorTilesCanBePutOnThePanel() throws Exception {
        IOSCustomizedControlActivity activity = open();
        assertEquals("default_screenshot", activity.getAllAppList().get(0).packageName);
        assertEquals("default_record", activity.getAllAppList().get(1).packageName);
        // Clicking index 0 twice takes screenshot, then record, since the first removal shifts
        // record up to index 0.
        clickAddRemove(activity.getAllAppsRecyclerView(), 0);
        clickAddRemove(activity.getAllAppsRecyclerView(), 0);
        // Calculator, taken off the panel, is offered again and goes back on it.
        clickAddRemove(activity.getDefaultAppsRecyclerView(), 1);
        assertEquals("default_calculator", activity.getAllAppList().get(0).packageName);
        clickAddRemove(activity.getAllAppsRecyclerView(), 0);
        List<String> saved = new ArrayList<>();
        for (AppItem tile : saved()) {
            saved.add(tile.packageName);
        }
        assertEquals(Arrays.asList("default_flash", "default_camera", "default_clock", "default_screenshot", "default_record", "default_calculator"), saved);

        // commit() writes synchronously, so the right-side setting is in place before the service
        // is created.
        app.getSharedPreferences("var_" + app.getPackageName(), Context.MODE_PRIVATE).edit().putString("control_side", "right").commit();
        // startCommand(0, 1) runs onStartCommand, and idling lets the overlay attach before
        // touches are sent.
        ControlService service = Robolectric.buildService(ControlService.class, new Intent()).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        String[] opened = {IOSTakeScreenShotActivity.class.getName(), IOSStartRecordingActivity.class.getName()};
        int[] tiles = {R.id.bottom_container_14, R.id.bottom_container_21};
        for (int i = 0; i < opened.length; i++) {
            // A release, then a drag from the handle opens the panel.
            ControlOverlay.containerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 200, 0));
            ControlOverlay.containerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 200, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ImageView calculator = service.controlView.findViewById(R.id.bottom_iv_22);
            // The calculator icon in this slot shows the panel is drawn from the saved tiles.
            assertEquals(R.drawable.ic_calculator, shadowOf(calculator.getDrawable()).getCreatedFromResId());
            service.controlView.findViewById(tiles[i]).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The service starts the screens, so they are recorded on the application rather than
            // on an activity.
            assertEquals(opened[i], shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theCachedAdFillsItsMediaViewAndBackOfflineStillLeaves() throws Exception {
        AdCache.nativeAd = new NativeAd("cached-unit");
        AppConfig.interstitialId = "interstitial-unit";
        // With no active network and an interstitial id set, back must still finish the screen;
        // the statics are reset right after so later tests do not see them.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        IOSCustomizedControlActivity activity = open();
        activity.onBackPressed();
        AdCache.nativeAd = null;
        AppConfig.interstitialId = "";
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) activity.findViewById(R.id.ad_media)).getScaleType());
        assertTrue(activity.isFinishing());
    }

    private static void clickAddRemove(RecyclerView list, int position) {
        // Measuring and laying out in a 1000x5000 box makes the list bind its rows; without it
        // findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imAddRemove).performClick();
    }
}
