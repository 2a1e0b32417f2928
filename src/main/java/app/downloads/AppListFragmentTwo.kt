package app.downloads

import ads.SwitchClickListener
import android.view.View

/** The pager's page of the third app, which SwitchClickListener opens. */
class AppListFragmentTwo : AppListFragment() {
    override val itemIndex: Int get() = ITEM_INDEX

    override fun clickListener(): View.OnClickListener = SwitchClickListener(this)

    companion object {
        const val ITEM_INDEX = 2
    }
}
