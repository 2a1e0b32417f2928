/*
 * Checks the app-store screen: open() hands AppDataListener a JSON list of apps, the first four
 * fill the auto-scrolling pager and the rest fill the grid. The list kept in AdCache.allAppList
 * shows again on the next visit without a response. Other tests check that the cached small native
 * ad's media is shown cropped, and that lists shorter than four still give a pager that moves.
 */
package com.tools.controlcenterios.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.downloads.AppListFragmentTwo;
import com.google.android.gms.ads.nativead.MediaView;
import com.tools.controlcenterios.R;
import com.tools.controlcenterios.screennew.AdCache;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.nativead.NativeAd;

import listeners.AppDataListener;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreActivityTest {
    /** The screen once the response with this many apps has come. */
    private static PlayStoreActivity open(int count) {
        // Cleared first so a list kept by an earlier test cannot appear on this screen.
        AdCache.allAppList = new ArrayList<>();
        PlayStoreActivity screen = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        StringBuilder apps = new StringBuilder("{\"data\":[");
        for (int i = 0; i < count; i++) {
            apps.append(i == 0 ? "" : ",").append("{\"name\":\"App ").append(i)
                    .append("\",\"icon\":\"icon").append(i).append("\",\"url\":\"market://details?id=app").append(i).append("\"}");
        }
        new AppDataListener(screen, screen).onResponse(apps.append("]}").toString());
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void aHandedInListFillsThePagerOfTheFirstFourAndTheGridOfTheRestAndIsKeptForTheNextVisit() {
        PlayStoreActivity screen = open(6);

        AutoScrollViewPager pager = screen.findViewById(R.id.viewpager);
        // Six apps give four pager pages and 6 - 4 = 2 grid rows.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof AppListFragmentTwo) {
                page.getView().performClick();
            }
        }
        // The earliest started activity carries the market url of app2.
        assertEquals("market://details?id=app2", shadowOf(screen).getNextStartedActivity().getDataString());

        // A second screen with no response still shows four pages from the kept list.
        PlayStoreActivity again = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        assertEquals(4, ((AutoScrollViewPager) again.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void theCachedAdShowsItsMediaCropped() {
        ColorDrawable media = new ColorDrawable(Color.RED);
        // The subclass returns one known drawable, so assertSame proves that exact object reaches
        // the media view.
        AdCache.GoogleNativeSmall = new NativeAd("native-unit") {
            @Override
            public Drawable getMediaContent() {
                return media;
            }
        };
        MediaView view = open(0).findViewById(R.id.ad_media);
        // Reset before the assertions so later tests do not see the ad.
        AdCache.GoogleNativeSmall = null;
        assertSame(media, view.getMediaContent());
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());
    }

    @Test
    public void fewerThanFourAppsPageRoundWithEmptyPages() {
        for (int count : new int[]{3, 0}) {
            AutoScrollViewPager pager = open(count).findViewById(R.id.viewpager);
            // Fifteen seconds of looper time must move the pager off page 0 for both three apps
            // and none.
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
            assertTrue(pager.getCurrentItem() > 0);
        }
    }
}
