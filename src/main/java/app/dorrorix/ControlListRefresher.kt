package app.dorrorix

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tools.controlcenterios.controlsettings.IOSCustomizedControlActivity

/**
 * Posted by AppLoadTask once both lists are loaded: shows the tiles and the apps that can be added,
 * and hides the loading view.
 */
class ControlListRefresher(
    private val activity: IOSCustomizedControlActivity,
    mode: Int
) : Runnable {
    override fun run() {
        activity.defaultAppsAdapter = DefaultAppsAdapter(activity, activity.defaultAppList, activity)
        activity.allAppsAdapter = AllAppsAdapter(activity, activity.allAppList, activity)
        activity.defaultLayoutManager = LinearLayoutManager(activity)
        activity.allAppsLayoutManager = LinearLayoutManager(activity)
        activity.defaultAppsRecyclerView!!.layoutManager = activity.defaultLayoutManager
        activity.allAppsRecyclerView!!.layoutManager = activity.allAppsLayoutManager
        activity.defaultAppsRecyclerView!!.adapter = activity.defaultAppsAdapter
        activity.allAppsRecyclerView!!.adapter = activity.allAppsAdapter
        activity.loadingContainer!!.visibility = View.GONE
    }
}
