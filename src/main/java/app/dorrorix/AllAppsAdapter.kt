/*
 * Binds AppItem rows for a RecyclerView, each showing a label and an icon. Every row's add/remove
 * icon gets a click handler built from this adapter and the row's position. The adapter only reads
 * items, and the AllAppsClickListener it is given is held as a public field next to them.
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

class AllAppsAdapter(
    var context: Context,
    var items: List<AppItem>,
    var clickListener: AllAppsClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AllAppsClickListener {
        fun onItemClick2(position: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.all_app_list_item_ru, viewGroup, false)
        return AllAppsViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as AllAppsViewHolder
        val item = items[position]
        holder.appName.text = item.label

        // Type 0 items carry a drawable resource id in iconRes. Any other type is treated as an
        // installed app, so packageName must be non-null or the !! throws.
        if(item.type == 0){
            holder.appIcon.setImageResource(item.iconRes)
        }else {
            var drawable: Drawable?
            try {
                drawable = context.packageManager.getApplicationIcon(item.packageName!!)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("aaaa", "kkkck" + e.message)
                e.printStackTrace()
                // If the package can't be found, the row falls back to a fixed drawable so it
                // still gets an icon rather than keeping whatever a recycled holder showed.
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_record_audio)
            }

            holder.appIcon.setImageDrawable(drawable)
        }

        // A new listener is attached on every bind, so a recycled holder's click carries the
        // position it was last bound to.
        holder.addRemoveIcon.setOnClickListener(ItemClickListener(this,position))
    }

    class AllAppsViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var appIcon: ImageView = mView.findViewById(R.id.imAppIcon)
        var addRemoveIcon: ImageView = mView.findViewById(R.id.imAddRemove)
        var appName: TextView = mView.findViewById(R.id.tvAppName)
    }
}
