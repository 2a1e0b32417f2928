/*
 * Shows a large green countdown number in a square, transparent overlay window drawn over other
 * apps, then stops itself and broadcasts that the count has ended. onCreate builds the square from
 * the display size, centres it and adds it to the window manager. onStartCommand turns the
 * requested label into a CountDownTimer whose ticks write the remaining whole seconds into that
 * view. A configuration-change receiver re-centres the window while the service runs. onDestroy
 * removes the window, unregisters the receiver and cancels the timer.
 */
package app.recording

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.tools.controlcenterios.R

class CountDownService : Service() {


    private var windowManager: WindowManager? = null
    private var overlayLayout: LinearLayout? = null
    private var countText: TextView? = null
    /**
     * Size of the count view; its width and height drive the centring arithmetic both in onCreate
     * and in the receiver.
     */
    private var textParams: ViewGroup.LayoutParams? = null
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Timer length in ms, one second longer than the label it is mapped from, e.g. "3 sec" gives
     * 4000, so a first tick truncated from about 3990 ms still shows 3. It keeps its value across
     * starts.
     */
    private var durationMillis: Int = 4000
    private var countDownTime: String? = null
    /**
     * Set once in onCreate from the SDK level and shared by both orientation branches.
     */
    private var windowType = 0

    private var display: Display? = null
    private var orientation:Int = 0


    /**
     * Recomputes the display size on each configuration change and moves the window so the square
     * stays centred; the square keeps the side chosen in onCreate. It dereferences overlayLayout
     * and textParams, so it relies on onCreate having built them.
     */
    private val orientationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val wm = getSystemService(WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            display.orientation  // 0 = normal
            val params = overlayLayout!!.layoutParams as WindowManager.LayoutParams
            when (intent.action) {
                Intent.ACTION_CONFIGURATION_CHANGED -> {
                    val orientation = resources.configuration.orientation
                    screenWidth = display.width
                    screenHeight = display.height
                    params.x = ((screenWidth / 2 - textParams!!.width / 2))
                    params.y = ((screenHeight / 2 - textParams!!.height / 2))
                    windowManager!!.updateViewLayout(overlayLayout, params)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()



        // Re-center the overlay when the configuration changes
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED)
        // Registered here and unregistered in onDestroy; the two must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(orientationReceiver, filter)


        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows over other apps; older
        // levels use TYPE_PHONE.
        windowType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        var wm: WindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        display = wm.defaultDisplay
        orientation = display!!.orientation  // 0 = normal
        // The branches differ only in the square's side, which is the display width at rotation 0
        // and the display height otherwise, and in the system UI flags requested.
        if (orientation == Surface.ROTATION_0) {

            screenWidth = display!!.width
            screenHeight = display!!.height

            val linearParams = LinearLayout.LayoutParams(screenWidth, screenWidth)
            overlayLayout = LinearLayout(this)
            overlayLayout!!.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            overlayLayout!!.setBackgroundColor(Color.TRANSPARENT)
            overlayLayout!!.layoutParams = linearParams

            textParams = ViewGroup.LayoutParams(screenWidth, screenWidth)
            countText = TextView(this)
            countText!!.layoutParams = textParams
            countText!!.textSize = 90f
            countText!!.gravity = Gravity.CENTER
            countText!!.setTextColor(Color.GREEN)
            overlayLayout!!.addView(countText)

            // WRAP_CONTENT lets the window take the square's size; not-focusable and
            // not-touch-modal let input outside it reach the windows beneath.
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT
            )

            // TOP|START makes x and y offsets from the top-left corner, which the centring below
            // assumes.
            params.gravity = Gravity.TOP or Gravity.START
            // On a 1080x2340 display the side is 1080, so x = 540 - 540 = 0 and y = 1170 - 540 =
            // 630.
            params.x = ((screenWidth / 2 - textParams!!.width / 2))
            params.y = ((screenHeight / 2 - textParams!!.height / 2))
            windowManager!!.addView(overlayLayout, params)
        }
        else {

            screenWidth = display!!.width
            screenHeight = display!!.height

            val linearParams = LinearLayout.LayoutParams(screenHeight, screenHeight)
            overlayLayout = LinearLayout(this)
            overlayLayout!!.systemUiVisibility =  View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            overlayLayout!!.setBackgroundColor(Color.TRANSPARENT)
            overlayLayout!!.layoutParams = linearParams

            textParams = ViewGroup.LayoutParams(screenHeight, screenHeight)
            countText = TextView(this)
            countText!!.layoutParams = textParams
            countText!!.textSize = 90f
            countText!!.gravity = Gravity.CENTER
            countText!!.setTextColor(Color.GREEN)
            overlayLayout!!.addView(countText)

            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT
            )

            params.gravity = Gravity.TOP or Gravity.START
            // With the height-sized square on a 2340x1080 display, x = 1170 - 540 = 630 and y =
            // 540 - 540 = 0.
            params.x = ((screenWidth / 2 - textParams!!.width / 2))
            params.y = ((screenHeight / 2 - textParams!!.height / 2))
            windowManager!!.addView(overlayLayout, params)
        }

    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check and reset keep removeView from running twice for the same window.
        if (overlayLayout != null) {
            windowManager!!.removeView(overlayLayout)
            overlayLayout = null
        }
        unregisterReceiver(orientationReceiver)
        // A service stopped before the countdown ends neither ticks nor broadcasts the end.
        countDownTimer?.cancel()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        countDownTime = intent.getStringExtra("count_down_time")

        // "No" gives 0 ms, for which CountDownTimer calls onFinish at once, so no number is shown
        // and the end broadcast goes out immediately. A missing extra or any other label matches
        // no branch and keeps the previous durationMillis.
        if (countDownTime.equals("No", ignoreCase = true)) {
            durationMillis = 0
        } else if (countDownTime.equals("3 sec", ignoreCase = true)) {
            durationMillis = 4000
        } else if (countDownTime.equals("5 sec", ignoreCase = true)) {
            durationMillis = 6000
        } else if (countDownTime.equals("10 sec", ignoreCase = true)) {
            durationMillis = 11000
        }


        val zoomIn =
            AnimationUtils.loadAnimation(applicationContext, R.anim.zoom_in)
        // With a one-second interval, the number shown is the remaining time truncated to whole
        // seconds.
        countDownTimer = object : CountDownTimer(durationMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val count: Long = millisUntilFinished / 1000
                // Integer division drops the fraction, e.g. 2990 ms shows 2. Under 1000 ms the
                // count is 0, so the countdown ends here through onFinish instead of showing 0.
                if (count >= 1) {
                    countText!!.text = count.toString()
                    countText!!.startAnimation(zoomIn)
                } else {
                    // Cancelled first, so the timer does not call onFinish again when it expires.
                    countDownTimer!!.cancel()
                    countDownTimer!!.onFinish()
                }
            }

            override fun onFinish() {
                // stopSelf leads to onDestroy, which removes the overlay and unregisters the
                // receiver; the broadcast below is still sent from this callback.
                stopSelf()
                try {
                    val intent = Intent()
                    intent.action =
                        "com.ioscontrol.centerpanel.action.SECOND_TIME_CALL"
                    // The intent names no package, so any receiver registered for this action gets
                    // service_stop=true.
                    intent.putExtra("service_stop", true)
                    sendBroadcast(intent)
                } catch (e: Exception) {
                    Log.e("aaaa","dzdccsdd"+e.message)
                    e.printStackTrace()
                }
            }
        }.start()
        // Not recreated after its process is killed, so there is no restart with a null intent.
        return START_NOT_STICKY
    }
}
