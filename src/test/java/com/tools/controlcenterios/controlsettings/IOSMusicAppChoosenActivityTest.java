/*
 * Checks that the music-app chooser lists an installed music player, stores the tapped app's
 * package under the control-centre key and marks its row. It also checks that back, with an
 * interstitial id set and no network, still finishes the screen.
 */
package com.tools.controlcenterios.controlsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.tools.controlcenterios.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import ads.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class IOSMusicAppChoosenActivityTest {

    @Test
    public void theChosenMusicAppIsStoredForTheControlCentreAndBackOfflineStillLeaves() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // An activity with MAIN and CATEGORY_APP_MUSIC is the one app the chooser finds, so
        // exactly one row is expected.
        IntentFilter music = new IntentFilter(Intent.ACTION_MAIN);
        music.addCategory(Intent.CATEGORY_APP_MUSIC);
        ComponentName player = new ComponentName("com.example.player", "com.example.player.Main");
        packageManager.addActivityIfNotPresent(player);
        packageManager.addIntentFilterForActivity(player, music);

        IOSMusicAppChoosenActivity activity =
                Robolectric.buildActivity(IOSMusicAppChoosenActivity.class).setup().get();
        // Up to 3000 rounds of a 10 ms sleep and a main-looper idle let the list, loaded off the
        // main thread, arrive.
        for (int i = 0; i < 3000 && activity.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.getAdapter().getItemCount());
        // Layout gives the list a child to click; without it getChildAt(0) returns null.
        activity.getRecyclerView().measure(0, 0);
        activity.getRecyclerView().layout(0, 0, 1000, 2000);
        activity.getRecyclerView().getChildAt(0).performClick();

        assertEquals("com.example.player", app.getSharedPreferences(
                "com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE)
                .getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", ""));
        // Laid out again so the row is bound after the choice and its radio button reflects it.
        activity.getRecyclerView().measure(0, 0);
        activity.getRecyclerView().layout(0, 0, 1000, 2000);
        View row = activity.getRecyclerView().getChildAt(0);
        assertTrue(((RadioButton) row.findViewById(R.id.rbSelected)).isChecked());

        AppConfig.interstitialId = "interstitial-unit";
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.onBackPressed();
        // The interstitial id is reset after back so later tests do not see it.
        AppConfig.interstitialId = "";
        assertTrue(activity.isFinishing());
    }
}
