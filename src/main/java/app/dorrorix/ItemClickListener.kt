package app.dorrorix

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row's add/remove icon: a tile row hands its position to onItemClick, an all-apps row to
 * onItemClick2.
 */
class ItemClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (adapter) {
            is DefaultAppsAdapter -> adapter.clickListener.onItemClick(position)
            is AllAppsAdapter -> adapter.clickListener.onItemClick2(position)
        }
    }
}
