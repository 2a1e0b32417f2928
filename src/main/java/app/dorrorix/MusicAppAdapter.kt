/*
 * Shows one row per AppItem with its label and the installed app's icon. The choice lives in
 * shared preferences, not in the adapter: each bind reads the stored package to set the radio
 * button, and each row tap overwrites it and calls onSelected. The adapter itself never notifies a
 * change.
 */
package app.dorrorix

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tools.controlcenterios.R

/**
 * Binds the music apps with the chosen one checked. Tapping a row stores its package as the app
 * that the control centre's music area opens, then tells the listener.
 */
class MusicAppAdapter(
    var context: Context,
    var items: List<AppItem>,
    var selectionListener: SelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SelectionListener {
        fun onSelected()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.music_app_item_ru, viewGroup, false)
        return MusicAppViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as MusicAppViewHolder
        val item = items[position]
        holder.appName.text = item.label
        holder.appIcon.setImageDrawable(
            try {
                // A package uninstalled since the list was built falls back to the audio icon. A
                // null packageName throws instead, since only NameNotFoundException is caught.
                context.packageManager.getApplicationIcon(item.packageName!!)
            } catch (e: PackageManager.NameNotFoundException) {
                ContextCompat.getDrawable(context, R.drawable.ic_record_audio)
            }
        )

        val preferences = context.getSharedPreferences(
            "com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE)
        val key = "com.notification.ios13.center.controlcenter.control.music.app.pkg"
        // With nothing stored, the default empty string matches no package, so no row is checked.
        holder.selected.isChecked = item.packageName == preferences.getString(key, "")
        holder.itemView.setOnClickListener {
            // apply saves asynchronously, and the other rows keep their old check until they are
            // bound again.
            preferences.edit().putString(key, item.packageName).apply()
            selectionListener.onSelected()
        }
    }

    class MusicAppViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var appIcon: ImageView = mView.findViewById(R.id.imAppIcon)
        var appName: TextView = mView.findViewById(R.id.tvAppName)
        var selected: RadioButton = mView.findViewById(R.id.rbSelected)
    }
}
