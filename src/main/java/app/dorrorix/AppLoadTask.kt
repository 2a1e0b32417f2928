/*
 * Fills the activity's two app lists: the apps already chosen (defaultAppList) and those that can
 * still be added (allAppList). Chosen items come from JSON in shared preferences or, when none is
 * stored, from four built-in tiles. The add list holds every launcher activity plus any built-in
 * tile not already chosen, with chosen items stripped out. Both lists are written straight into
 * the activity's fields before a ControlListRefresher is posted to its handler. Any mode other
 * than 0 just finishes the activity.
 */
package app.dorrorix

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.util.Log
import com.tools.controlcenterios.R
import com.tools.controlcenterios.controlsettings.IOSCustomizedControlActivity
import java.lang.reflect.Type
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AppLoadTask(
    private val activity: IOSCustomizedControlActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val gson = Gson()
                val sharedPreferences: SharedPreferences =
                    activity.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE)
                // Only a missing key gives null and triggers the built-in defaults. A stored empty
                // list stays empty.
                val json: String? = sharedPreferences.getString("com.notification.ios13.applist.db", null)


                if (json != null) {
                    // The TypeToken keeps the ArrayList<AppItem> element type that erasure would
                    // lose, so Gson builds AppItem objects rather than maps.
                    val type: Type = object : TypeToken<ArrayList<AppItem>>() {}.type
                    activity.defaultAppList = gson.fromJson<ArrayList<AppItem>>(json, type)
                } else {
                    // This appends to the list the activity already holds, so that list must exist
                    // and be mutable. The order here is flash, calculator, camera, clock.
                    activity.defaultAppList.add(
                        AppItem(
                            0,
                            "default_flash",
                            activity.resources.getString(R.string.default_flash),
                            R.drawable.ic_flash_light
                        )
                    )
                    activity.defaultAppList.add(
                        AppItem(
                            0,
                            "default_calculator",
                            activity.resources.getString(R.string.default_calculator),
                            R.drawable.ic_calculator
                        )
                    )
                    activity.defaultAppList.add(
                        AppItem(
                            0,
                            "default_camera",
                            activity.resources.getString(R.string.default_camera),
                            R.drawable.ic_camera
                        )
                    )
                    activity.defaultAppList.add(
                        AppItem(
                            0,
                            "default_clock",
                            activity.resources.getString(R.string.default_clock),
                            R.drawable.ic_clock_circular_outline
                        )
                    )

                }

                // The list is built locally and then assigned whole, replacing any earlier
                // allAppList.
                val tempAppList = ArrayList<AppItem>()

                val launcherIntent = Intent(Intent.ACTION_MAIN, null)
                launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                launcherIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED

                val resolves: List<ResolveInfo> =
                    activity.packageManager.queryIntentActivities(launcherIntent, 0)

                // There is one entry per launcher activity, not per package, so an app with two
                // launcher activities appears twice.
                for (info in resolves) {
                    val label: String
                    val packageName = info.activityInfo.packageName

                    val packageManager = activity.packageManager
                    // An app whose info can't be found still gets a row, with an empty label.
                    label = try {
                        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName!!, 0)) as String
                    } catch (e: PackageManager.NameNotFoundException) {
                        Log.e("aaaa", "kkdkk" + e.message)
                        e.printStackTrace()
                        ""
                    }

                    // Type 1 with icon -1 marks an installed app. The adapters load its icon from
                    // the package manager by packageName instead.
                    tempAppList.add(AppItem(1, packageName, label, -1))
                }

                activity.allAppList = tempAppList

                // Each built-in tile missing from the chosen apps is offered in the add list. The
                // check relies on AppItem's equals against a freshly built item.
                if (!activity.defaultAppList.contains(
                        AppItem(
                            0,
                            "default_flash",
                            activity.resources.getString(R.string.default_flash),
                            R.drawable.ic_flash_light
                        )
                    )
                ) {
                    // Inserting at index 0 each time reverses the order. With nothing chosen, the
                    // list starts screenshot, record, calculator, camera, clock, flash, followed
                    // by the launcher apps.
                    activity.allAppList.add(
                        0, AppItem(
                            0,
                            "default_flash",
                            activity.resources.getString(R.string.default_flash),
                            R.drawable.ic_flash_light
                        )
                    )
                }

                if (!activity.defaultAppList.contains(
                        AppItem(
                            0,
                            "default_clock",
                            activity.resources.getString(R.string.default_clock),
                            R.drawable.ic_clock_circular_outline
                        )
                    )
                ) {
                    activity.allAppList.add(
                        0, AppItem(
                            0,
                            "default_clock",
                            activity.resources.getString(R.string.default_clock),
                            R.drawable.ic_clock_circular_outline
                        )
                    )
                }

                if (!activity.defaultAppList.contains(
                        AppItem(
                            0,
                            "default_camera",
                            activity.resources.getString(R.string.default_camera),
                            R.drawable.ic_camera
                        )
                    )
                ) {
                    activity.allAppList.add(
                        0, AppItem(
                            0,
                            "default_camera",
                            activity.resources.getString(R.string.default_camera),
                            R.drawable.ic_camera
                        )
                    )
                }

                // The panel's other built-in tiles are offered the same way.
                for (builtIn in listOf(
                    AppItem(0, "default_calculator", activity.resources.getString(R.string.default_calculator), R.drawable.ic_calculator),
                    AppItem(0, "default_record", activity.resources.getString(R.string.default_record), R.drawable.ic_baseline_videocam_24_ru),
                    AppItem(0, "default_screenshot", activity.resources.getString(R.string.default_screenshot), R.drawable.ic_screenshot)
                )) {
                    if (!activity.defaultAppList.contains(builtIn)) {
                        activity.allAppList.add(0, builtIn)
                    }
                }

                // This strips chosen items from the add list. remove drops only the first equal
                // element per chosen item.
                for (i in 0 until activity.defaultAppList.size) {
                    if (activity.allAppList.contains(activity.defaultAppList[i])) {
                        activity.allAppList.remove(activity.defaultAppList[i])
                    }
                }

                // The refresh is posted only after both lists are complete. The handler must
                // already be set or the !! throws.
                activity.handler!!.post(ControlListRefresher(activity, 1))
            }
            else -> activity.finish()
        }
    }
}
