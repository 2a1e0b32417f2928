/*
 * Binds the chosen AppItem rows for a RecyclerView, each showing a label and an icon. The holder
 * also looks up a drag handle and the row layout next to the add/remove icon. Clicks on that icon
 * go through an ItemClickListener built from this adapter and the bound position, while the
 * DefaultAppsClickListener is kept as a public field.
 */
package app.dorrorix

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tools.controlcenterios.R

class DefaultAppsAdapter(
    var context: Context,
    var items: List<AppItem>,
    var clickListener: DefaultAppsClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DefaultAppsClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.default_app_item_ru, viewGroup, false)
        return DefaultAppViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as DefaultAppViewHolder
        val item = items[position]
        holder.appName.text = item.label

        // Type 0 rows use the resource id in iconRes. Other rows must have a packageName, and
        // their icon comes from the installed package.
        if(item.type == 0){
            holder.appIcon.setImageResource(item.iconRes)
        }else {
            var drawable: Drawable?
            try {
                drawable = context.packageManager.getApplicationIcon(item.packageName!!)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("aaaa", "kkkck" + e.message)
                e.printStackTrace()
                // If the package has been removed since the list was saved, the row shows a fixed
                // fallback drawable instead of failing.
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_record_audio)
            }

            holder.appIcon.setImageDrawable(drawable)
        }

        // The listener is replaced on each bind so that a recycled holder reports its current
        // position, not the one it had before.
        holder.addRemoveIcon.setOnClickListener(ItemClickListener(this,position))
    }

    class DefaultAppViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var appIcon: ImageView = mView.findViewById(R.id.imAppIcon)
        var addRemoveIcon: ImageView = mView.findViewById(R.id.imAddRemove)
        var moveHandler: ImageView = mView.findViewById(R.id.imMoveHandler)
        var appName: TextView = mView.findViewById(R.id.tvAppName)
        var rowLayout: View = mView.findViewById(R.id.layoutRow)
    }
}
