/*
 * Runs a full-screen charging view that shows the date and the battery percent, temperature,
 * health and voltage. It closes itself when external power is disconnected. onCreate binds every
 * view first and only then registers two receivers, because batteryReceiver writes into those
 * lateinit views. batteryReceiver redraws the figures on each battery broadcast and uses the level
 * to pick which of three shimmer containers blinks. onDestroy unregisters both receivers. The two
 * buttons either open MainActivity or close the screen.
 */
package com.tools.controlcenterios.charge

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextClock
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tools.controlcenterios.MainActivity
import com.tools.controlcenterios.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ads.ControlCenterApp

class IOSChargingActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var settingContainer: View
    private lateinit var closeContainer: View
    private lateinit var dateText: TextView
    private lateinit var shimmerBattery: View
    private lateinit var shimmerViewContainer1: View
    private lateinit var shimmerViewContainer2: View
    private lateinit var shimmerViewContainer3: View
    private lateinit var percentText: TextView
    private lateinit var batteryProgress: ProgressBar
    private lateinit var temperatureText: TextView
    private lateinit var healthText: TextView
    private lateinit var voltageText: TextView
    /**
     * One Animation instance is shared by shimmerBattery and whichever shimmer container is
     * currently blinking.
     */
    private lateinit var blinkAnimation: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window feature has to be requested before setContentView, or the request is
        // rejected.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_charging_ru)
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blinking_efffect)
        val clock = findViewById<TextClock>(R.id.tvTime)
        this.dateText = findViewById(R.id.tvDate)

        this.settingContainer = findViewById(R.id.bt_setting_container)
        this.settingContainer.setOnClickListener(this)
        this.closeContainer = findViewById(R.id.bt_close_container)
        this.closeContainer.setOnClickListener(this)

        this.batteryProgress = findViewById(R.id.progressBarBattery)
        this.shimmerBattery = findViewById(R.id.shimmer_battery)
        this.percentText = findViewById(R.id.tv_percent)
        this.temperatureText = findViewById(R.id.tvBatteryTemper)
        this.healthText = findViewById(R.id.tvBatteryHealth)
        this.voltageText = findViewById(R.id.tvBatteryVol)
        this.shimmerViewContainer1 = findViewById(R.id.shimmer_view_container_1)
        this.shimmerViewContainer2 = findViewById(R.id.shimmer_view_container_2)
        this.shimmerViewContainer3 = findViewById(R.id.shimmer_view_container_3)
        this.shimmerBattery.startAnimation(this.blinkAnimation)


        // The date shows an abbreviated weekday, a two-digit day and the full month name in the
        // device's locale.
        this.dateText.text = SimpleDateFormat("E, dd MMMM", Locale.getDefault()).format(Date())

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and the figures fill in immediately.
        IntentFilter(Intent.ACTION_BATTERY_CHANGED).also {
            registerReceiver(batteryReceiver, it)
        }

        var filter = IntentFilter()
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        registerReceiver(powerReceiver, filter);


    }


    /**
     * Property initializers run when the activity is constructed, before onCreate, so both
     * receiver objects already exist when onCreate registers them.
     */
    private val powerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_POWER_DISCONNECTED) {
                this@IOSChargingActivity.finish()
            }
        }
    }

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level: Int = intent.getIntExtra("level", 0)
            this@IOSChargingActivity.batteryProgress.setProgress(level)
            this@IOSChargingActivity.percentText.text = level.toString() + "%"

            // The level falls into one of three bands: 0–80 blinks container 1, 81–95 blinks
            // container 2, and anything else blinks container 3, including negative values. For
            // example, a level of 90 starts container 2 and clears the other two.
            if ((level >= 0) && (level <= 80)) {
                this@IOSChargingActivity.shimmerViewContainer1.startAnimation(this@IOSChargingActivity.blinkAnimation)
                this@IOSChargingActivity.shimmerViewContainer2.clearAnimation()
                this@IOSChargingActivity.shimmerViewContainer3.clearAnimation()
            } else if ((level > 80) && level <= 95) {
                this@IOSChargingActivity.shimmerViewContainer1.clearAnimation()
                this@IOSChargingActivity.shimmerViewContainer2.startAnimation(this@IOSChargingActivity.blinkAnimation)
                this@IOSChargingActivity.shimmerViewContainer3.clearAnimation()
            } else {
                this@IOSChargingActivity.shimmerViewContainer1.clearAnimation()
                this@IOSChargingActivity.shimmerViewContainer2.clearAnimation()
                this@IOSChargingActivity.shimmerViewContainer3.startAnimation(this@IOSChargingActivity.blinkAnimation)
            }

            // The temperature extra is in tenths of a degree Celsius, so 312 becomes 31.2 and is
            // shown as 31.2 °C.
            val temper: Float = intent.getIntExtra("temperature", 0).toFloat() / 10.0f

            this@IOSChargingActivity.temperatureText.text = temper.toString() + " °C"

            val health = intent.getIntExtra("health", 0)

            // Any other health code leaves the previous text in place.
            if (health == BatteryManager.BATTERY_HEALTH_COLD) {
                this@IOSChargingActivity.healthText.text = resources.getString(R.string.app_charging_text_bat_cold)
            }

            if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
                this@IOSChargingActivity.healthText.text = resources.getString(R.string.app_charging_text_bat_dead)
            }

            if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                this@IOSChargingActivity.healthText.text = resources.getString(R.string.app_charging_text_bat_good)
            }

            if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                this@IOSChargingActivity.healthText.text =
                    resources.getString(R.string.app_charging_text_bat_overheat)
            }

            if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                this@IOSChargingActivity.healthText.text =
                    resources.getString(R.string.app_charging_text_bat_overvoltage)
            }

            if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                this@IOSChargingActivity.healthText.text = resources.getString(R.string.app_charging_text_bat_unknown)
            }

            if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                this@IOSChargingActivity.healthText.text = resources.getString(R.string.app_charging_text_bat_failure)
            }

            // The voltage extra is in millivolts. For example, 3871 becomes 3.871, is formatted
            // with #.# to 3.9 and is parsed back to show 3.9 V. Locale.ROOT keeps the decimal
            // separator a dot, so the parse succeeds. A NumberFormatException shows the unknown
            // text instead.
            try {
                val df = DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
                val vol =
                    df.format((intent.getIntExtra("voltage", 0) * 0.001).toFloat()).toDouble()

                this@IOSChargingActivity.voltageText.text = vol.toString() + " V"
            } catch (ex: NumberFormatException) {
                Log.e("aaaa", "ffff" + ex.message)
                this@IOSChargingActivity.voltageText.text =
                    resources.getString(R.string.app_charging_text_bat_unknown)
            }


        }
    }

    @SuppressLint("WrongConstant")
    override fun onClick(view: View) {
        when (view.id) {
            R.id.bt_setting_container -> {
                // FLAG_ACTIVITY_NEW_TASK launches MainActivity in its own task, and this charging
                // screen stays open behind it.
                val intent = Intent(this, MainActivity::class.java).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(it)
                }
            }
            R.id.bt_close_container -> {
                this@IOSChargingActivity.finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Both receivers are registered unconditionally in onCreate, so each is unregistered here
        // exactly once.
        if (powerReceiver != null) unregisterReceiver(powerReceiver)
        if (batteryReceiver != null) unregisterReceiver(batteryReceiver)
    }

    override fun onPause() {
        super.onPause()
        ControlCenterApp.DEFAULT_VALUE
    }

    override fun onResume() {
        super.onResume()
        ControlCenterApp.DEFAULT_VALUE
    }

    /**
     * These setters replace the views that batteryReceiver animates on later updates. They do not
     * clear an animation that is already running on the old view.
     */
    fun setShimmer_view_container_1(view: View) {
        this.shimmerViewContainer1 = view
    }

    fun setShimmer_view_container_2(view: View) {
        this.shimmerViewContainer2 = view
    }

    fun setShimmer_view_container_3(view: View) {
        this.shimmerViewContainer3 = view
    }
}
