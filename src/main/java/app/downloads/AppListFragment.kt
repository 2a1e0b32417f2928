package app.downloads

import ads.SwitchClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tools.controlcenterios.R
import com.tools.controlcenterios.screennew.AdCache

/**
 * A page of the more-apps pager: the app at [itemIndex] of AdCache.entries, whose store page a tap
 * opens through [clickListener]; with fewer apps the page shows nothing. This first page shows the
 * first app; the other pages are its subclasses.
 */
open class AppListFragment : Fragment() {
    open val itemIndex: Int get() = ITEM_INDEX

    open fun clickListener(): View.OnClickListener = SwitchClickListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.download_item_ru, container, false)
        AdCache.entries.getOrNull(itemIndex)?.show(view)
        view.setOnClickListener(clickListener())
        return view
    }

    companion object {
        const val ITEM_INDEX = 0
    }
}
