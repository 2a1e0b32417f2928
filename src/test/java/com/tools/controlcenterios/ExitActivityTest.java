/*
 * Robolectric tests for ExitActivity. They cover its buttons and the grid of other apps, which
 * DataResponseListener fills from a JSON answer. They also cover the rate prompt with its comment
 * dialog, and the choice between a native ad and a banner ad. Each test builds a fresh activity
 * through open(). AppConfig keeps the ad ids, the banner flag and dataItems in static fields, so
 * the ad fields are reset before every test.
 */
package com.tools.controlcenterios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import ads.AppConfig;
import ads.FeedbackDialog;
import ads.RateAppDialog;
import app.downloads.DownloadItem;
import com.tools.controlcenterios.more.PlayStoreActivity;
import listeners.DataResponseListener;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    @Before
    public void noAdsYet() {
        AppConfig.bannerId = "";
        AppConfig.nativeId = "";
        AppConfig.bannerCached = false;
    }

    /**
     * setup runs create, start and resume, so views and any dialog shown on opening exist before
     * the test touches them.
     */
    private static ExitActivity open() {
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void moreOpensTheOtherAppsCloseHidesTheCardNoGoesBackYesClosesTheApp() {
        ExitActivity exit = open();
        // Each result is checked before the next click, because getNextStartedActivity consumes
        // the intent. cloasebtn only hides the data card and leaves the activity open for exitno.
        exit.findViewById(R.id.moredata).performClick();
        assertEquals(PlayStoreActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        exit.findViewById(R.id.cloasebtn).performClick();
        assertEquals(View.GONE, exit.findViewById(R.id.data).getVisibility());
        exit.findViewById(R.id.exitno).performClick();
        assertTrue(exit.isFinishing());

        // exitno has already finished the first instance, so exityes is tried on a second one.
        ExitActivity again = open();
        again.findViewById(R.id.exityes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theServicesListFillsTheSharedAppsAndTheGridAndABrokenOneNothing() {
        ExitActivity exit = open();
        RecyclerView grid = exit.findViewById(R.id.recyclerviewdata);
        // An HTML page instead of JSON must leave the grid without an adapter and must not throw.
        new DataResponseListener(exit, exit).onResponse("<html>busy</html>");
        assertNull(grid.getAdapter());

        // With two entries, the listener is expected to store them in order in the static
        // AppConfig.dataItems and to give the grid an adapter of 2 items, so index 1 is the entry
        // named Two.
        new DataResponseListener(exit, exit).onResponse("{\"data\":["
                + "{\"name\":\"One\",\"icon\":\"i1\",\"url\":\"market://details?id=one\"},"
                + "{\"name\":\"Two\",\"icon\":\"i2\",\"url\":\"market://details?id=two\"}]}");
        assertEquals("market://details?id=two", AppConfig.dataItems.get(1).url);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void onATallScreenTheGridShowsTheAppsAlreadyFetched() {
        // Replacing the static list with one item makes the expected count of 1 independent of
        // what earlier tests stored.
        AppConfig.dataItems = new ArrayList<>();
        AppConfig.dataItems.add(new DownloadItem("One", "i1", "market://details?id=one"));
        ExitActivity exit = open();
        assertEquals(1, ((RecyclerView) exit.findViewById(R.id.recyclerviewdata)).getAdapter().getItemCount());
    }

    @Test
    public void theRatePromptShowsUntilRatedAndItsCommentAsksForText() {
        ExitActivity exit = open();
        // The rate prompt is expected on opening while RateAllow is unset, and getLatestDialog
        // returns the dialog shown most recently.
        RateAppDialog rate = (RateAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.rate_comment).performClick();
        FeedbackDialog comment = (FeedbackDialog) ShadowDialog.getLatestDialog();
        // Submitting with an empty comment must show a toast that asks for text and must keep the
        // dialog open.
        comment.submitText.performClick();
        assertEquals("Please Write Your Comment", ShadowToast.getTextOfLatestToast());
        assertTrue(comment.isShowing());

        // With RateAllow true in the RatingApps file, a new ExitActivity must show no rate prompt,
        // so the latest dialog is still the comment dialog.
        exit.getSharedPreferences("RatingApps", 0).edit().putBoolean("RateAllow", true).commit();
        open();
        assertEquals(comment, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutABannerIdTheNativeAdShowsElseTheBanner() {
        // With only a native id set, running the looper lets the native ad load. Its block is then
        // visible and its headline view holds native-unit.
        AppConfig.nativeId = "native-unit";
        ExitActivity exit = open();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.linear_ads_shows_backpress).getVisibility());
        assertEquals("native-unit", ((TextView) exit.findViewById(R.id.ad_headline_backpress)).getText().toString());

        // Once a banner id is set as well, the native view is hidden, one banner view is added to
        // mrads and bannerCached becomes true.
        AppConfig.bannerId = "banner-unit";
        exit = open();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, exit.findViewById(R.id.native_backpress).getVisibility());
        assertEquals(1, ((RelativeLayout) exit.findViewById(R.id.mrads)).getChildCount());
        assertTrue(AppConfig.bannerCached);
    }
}
