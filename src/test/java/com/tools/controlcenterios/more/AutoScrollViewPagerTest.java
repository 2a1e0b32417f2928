/*
 * Checks the timing of AutoScrollViewPager on a three-page adapter with a 1000 ms interval, moving
 * the main looper's clock one second at a time so each second runs one scheduled turn. The pager
 * wraps to the first page only while cycling, and a held touch pauses it until release.
 */
package com.tools.controlcenterios.more;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {
    private AutoScrollViewPager pagerOfThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager pager = new AutoScrollViewPager(activity, null);
        // Each page is a plain View added to the container and used as its own key, which
        // isViewFromObject checks by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        pager.setInterval(1000);
        return pager;
    }

    /** The main looper runs the tasks that fall due while the clock moves on by whole seconds. */
    private static void seconds(int count) {
        for (int i = 0; i < count; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    @Test
    public void turnsAPageEachIntervalAndWrapsToTheFirstOnlyWhileCycling() {
        AutoScrollViewPager pager = pagerOfThree();
        pager.startAutoScroll();
        seconds(1);
        assertEquals(1, pager.getCurrentItem());
        // Two more turns go 1, 2, then wrap to 0.
        seconds(2);
        assertEquals(0, pager.getCurrentItem());

        pager.setCycle(false);
        // From 0 without cycling, five turns go 0, 1, 2 and stop on the last page.
        seconds(5);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aFingerOnThePagerHoldsTheScrollingUntilItIsLifted() {
        AutoScrollViewPager pager = pagerOfThree();
        pager.setStopScrollWhenTouch(true);
        pager.startAutoScroll();
        long now = SystemClock.uptimeMillis();
        // With stop-on-touch on, a DOWN halts the turns: three seconds pass and the pager is still
        // on page 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        seconds(3);
        assertEquals(0, pager.getCurrentItem());

        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // After UP, one interval moves it to page 1.
        seconds(1);
        assertEquals(1, pager.getCurrentItem());
    }
}
