/*
 * One class serves both steps: mode 0 fills activity.items off the UI thread and mode 1 binds
 * them. Mode 1 must therefore run only after mode 0 has set items.
 */
package app.dorrorix

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tools.controlcenterios.controlsettings.IOSMusicAppChoosenActivity

/**
 * Mode 0, on a background thread, lists the installed music apps and posts mode 1 through the
 * activity's handler, which shows them and hides the loading view.
 */
class LoadRunnable(
    private val activity: IOSMusicAppChoosenActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 0) {
            val packageManager = activity.packageManager
            val musicIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MUSIC)
            // An app with several music activities appears once, kept at its first match.
            // MusicAppAdapter does not read the -1 iconRes, since it loads icons from the package
            // manager.
            activity.items = packageManager.queryIntentActivities(musicIntent, 0)
                .map { it.activityInfo.applicationInfo }
                .distinctBy { it.packageName }
                .map { AppItem(1, it.packageName, packageManager.getApplicationLabel(it).toString(), -1) }
            // A null handler throws here, and the list is never shown.
            activity.handler!!.post(LoadRunnable(activity, 1))
        } else {
            activity.adapter = MusicAppAdapter(activity, activity.items, activity)
            activity.layoutManager = LinearLayoutManager(activity)
            activity.recyclerView!!.layoutManager = activity.layoutManager
            activity.recyclerView!!.adapter = activity.adapter
            activity.loadingView!!.visibility = View.GONE
        }
    }
}
