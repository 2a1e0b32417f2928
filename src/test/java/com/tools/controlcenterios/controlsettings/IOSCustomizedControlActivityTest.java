package com.tools.controlcenterios.controlsettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tools.controlcenterios.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import app.dorrorix.AppItem;

@RunWith(RobolectricTestRunner.class)
public class IOSCustomizedControlActivityTest {

    @Test
    public void tilesMoveBetweenTheListsWithinFourToEightAndTheTilesAreSaved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < 5; i++) {
            ComponentName component = new ComponentName("com.example.app" + i, "com.example.Main");
            packageManager.addActivityIfNotPresent(component);
            packageManager.addIntentFilterForActivity(component, launcher);
        }
        IOSCustomizedControlActivity activity =
                Robolectric.buildActivity(IOSCustomizedControlActivity.class).setup().get();
        for (int i = 0; i < 3000 && activity.getDefaultAppsAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        clickAddRemove(activity.getDefaultAppsRecyclerView(), 0);
        assertEquals(4, activity.getDefaultAppList().size());
        for (int i = 0; i < 5; i++) {
            clickAddRemove(activity.getAllAppsRecyclerView(), 0);
        }
        assertEquals(8, activity.getDefaultAppList().size());
        AppItem flash = activity.getDefaultAppList().get(0);
        clickAddRemove(activity.getDefaultAppsRecyclerView(), 0);

        assertEquals(7, activity.getDefaultAppList().size());
        assertEquals(flash, activity.getAllAppList().get(0));
        String json = app.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE)
                .getString("com.notification.ios13.applist.db", null);
        List<AppItem> saved = new Gson().fromJson(json, new TypeToken<List<AppItem>>() {}.getType());
        assertEquals(activity.getDefaultAppList(), saved);
    }

    private static void clickAddRemove(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imAddRemove).performClick();
    }
}
