package app.downloads

import ads.ActionClickListener
import android.view.View

/** The pager's page of the second app, which ActionClickListener opens. */
class AppListFragmentThree : AppListFragment() {
    override val itemIndex: Int get() = ITEM_INDEX

    override fun clickListener(): View.OnClickListener = ActionClickListener(this)

    companion object {
        const val ITEM_INDEX = 1
    }
}
