/*
 * Robolectric tests of the Settings screen. Each entry is checked through the activity it starts
 * or through its side effect, and a native ad is expected to set its media view to centre-crop.
 * Both tests replace the AsyncTask executor with one that drops every task, so the update check
 * never runs, and reset it at the end. Opening Settings sets MainActivity.isAdShowing and leaving
 * through back clears it.
 */
package com.tools.controlcenterios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ads.AppConfig;
import com.tools.controlcenterios.more.PlayStoreActivity;
import com.tools.controlcenterios.screennew.AdCache;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Settings settings;

    /**
     * Clicks the view with the given id and returns the next started activity intent, or null if
     * the click started none.
     */
    private Intent click(int entry) {
        settings.findViewById(entry).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void eachEntryDoesItsJob() throws Exception {
        // The update check would read the store page over the network: its task is not run.
        ShadowPausedAsyncTask.overrideExecutor(task -> {});
        settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertTrue(MainActivity.isAdShowing);
        assertEquals("Version :- 1.0", settings.versionText.getText().toString());
        assertTrue(settings.filePath.getText().toString().endsWith("/ControlCenter/"));

        Intent share = click(R.id.shareall);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.tools.controlcenterios",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // A file inside a subfolder of the cache directory. Clearing the cache must delete nested
        // files too and show the "Cache cleared" toast.
        File cached = new File(settings.getCacheDir(), "old/part");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        click(R.id.clearcatche);
        assertFalse(cached.exists());
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());

        assertEquals(PlayStoreActivity.class.getName(), click(R.id.moreapps).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), click(R.id.feedback).getComponent().getClassName());
        // privecy_policy opens a view of the policy URL. filepathcc opens the folder path shown in
        // filePath.
        assertEquals("https://studio.example/privacy-policy.html", click(R.id.privecy_policy).getDataString());
        assertEquals(settings.filePath.getText().toString(), click(R.id.filepathcc).getDataString());

        click(R.id.back);
        assertTrue(settings.isFinishing());
        assertFalse(MainActivity.isAdShowing);
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void theNativeAdFillsItsMediaView() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {});
        AppConfig.nativeId = "native-unit";
        settings = Robolectric.buildActivity(Settings.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The static native id and cached ad are cleared before the assertion, so they cannot
        // carry over to other tests even if it fails.
        AppConfig.nativeId = "";
        AdCache.nativeAd = null;
        ShadowPausedAsyncTask.reset();
        // Once the native ad has filled the ad_media view, that view is expected to use
        // centre-crop scaling.
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) settings.findViewById(R.id.ad_media)).getScaleType());
    }
}
