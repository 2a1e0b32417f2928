package com.tools.controlcenterios.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.downloads.AppListFragmentTwo;
import com.tools.controlcenterios.R;
import com.tools.controlcenterios.screennew.AdCache;
import java.util.ArrayList;

import listeners.AppDataListener;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreActivityTest {
    @Test
    public void aHandedInListFillsThePagerOfTheFirstFourAndTheGridOfTheRestAndIsKeptForTheNextVisit() {
        AdCache.allAppList = new ArrayList<>();
        PlayStoreActivity screen = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        StringBuilder apps = new StringBuilder("{\"data\":[");
        for (int i = 0; i < 6; i++) {
            apps.append(i == 0 ? "" : ",").append("{\"name\":\"App ").append(i)
                    .append("\",\"icon\":\"icon").append(i).append("\",\"url\":\"market://details?id=app").append(i).append("\"}");
        }
        new AppDataListener(screen, screen).onResponse(apps.append("]}").toString());
        ShadowLooper.idleMainLooper();

        AutoScrollViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof AppListFragmentTwo) {
                page.getView().performClick();
            }
        }
        assertEquals("market://details?id=app2", shadowOf(screen).getNextStartedActivity().getDataString());

        PlayStoreActivity again = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        assertEquals(4, ((AutoScrollViewPager) again.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
