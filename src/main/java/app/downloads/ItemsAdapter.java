/*
 * Supplies a fragment pager with exactly four pages; only the page on screen is resumed, and the
 * others stay started.
 */
package app.downloads;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The more-apps pager's four pages, one app each.
 */
public final class ItemsAdapter extends FragmentPagerAdapter {
    public ItemsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 gets AppListFragmentTwo (entry 2) and position 2 gets AppListFragmentThree
        // (entry 1), so the pages show entries 0, 2, 1, 3; any other position gets the entry 3
        // page.
        switch (position) {
            case 0:
                return new AppListFragment();
            case 1:
                return new AppListFragmentTwo();
            case 2:
                return new AppListFragmentThree();
            default:
                return new MoreAppsFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
