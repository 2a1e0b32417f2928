package app.downloads

import ads.ActivityClickListener
import android.view.View

/** The pager's page of the fourth app, which ActivityClickListener opens. */
class MoreAppsFragment : AppListFragment() {
    override val itemIndex: Int get() = 3

    override fun clickListener(): View.OnClickListener = ActivityClickListener(this)
}
