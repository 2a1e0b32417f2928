/*
 * Robolectric tests of application start-up. The first test checks that the shared PreferenceStore
 * writes into the application's named preferences file. The second test drives one AppOpenManager
 * through two onStart calls, and their order matters. The first start has no current activity and
 * is expected to load an ad. The second start has MainActivity as its current activity and is
 * expected to show that ad and then load a different one. ShadowLooper.idleMainLooper runs the
 * posted load callbacks before each check.
 */
package com.tools.controlcenterios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ads.AppConfig;
import app.controlcenter.overlay.PreferenceStore;
import com.google.android.gms.ads.appopen.AppOpenAd;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void theApplicationHandsTheSharedStoreItsPreferences() {
        ArchLifecycleApp app = (ArchLifecycleApp) RuntimeEnvironment.getApplication();
        PreferenceStore.instance.prefs.edit().putInt("size", 3).commit();
        // Reading the file by this name through the application proves that
        // PreferenceStore.instance writes to the same file. The stored 3 differs from the default
        // 0, so a missed read cannot pass.
        assertEquals(3, app.getSharedPreferences("control_center_custom_view_preferences", Context.MODE_PRIVATE).getInt("size", 0));
    }

    @Test
    public void aProcessStartLoadsTheAppOpenAdAndTheNextOneShowsItThenLoadsAFreshOne() {
        // AppConfig.appOpenId is static, so it is set before the manager is built and loads an ad.
        AppConfig.appOpenId = "app-open-unit";
        AppOpenManager manager = new AppOpenManager((ArchLifecycleApp) RuntimeEnvironment.getApplication());
        manager.onStart();
        ShadowLooper.idleMainLooper();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        manager.currentActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager.onStart();
        ShadowLooper.idleMainLooper();
        // Once the show has run, isShowingAd must be false again and a new AppOpenAd object must
        // have replaced the first one.
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
    }
}
