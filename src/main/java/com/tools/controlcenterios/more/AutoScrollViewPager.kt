package com.tools.controlcenterios.more

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A pager that, once started, turns to the next page every [interval] ms; after the last page it
 * goes back to the first while [cycle] is on, else it stays. With stop-when-touch set, a finger on
 * the pager holds the scrolling until it is lifted.
 */
class AutoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    var interval = 1500L
    var cycle = true
    private var stopScrollWhenTouch = false
    private var autoScroll = false
    private var heldByTouch = false
    private val handler = Handler(Looper.getMainLooper())
    private val turnPage: Runnable = Runnable {
        val count = adapter?.count ?: 0
        if (currentItem + 1 < count) {
            currentItem += 1
        } else if (cycle && count > 0) {
            currentItem = 0
        }
        handler.postDelayed(turnPage, interval)
    }

    fun startAutoScroll() {
        autoScroll = true
        handler.removeCallbacks(turnPage)
        handler.postDelayed(turnPage, interval)
    }

    private fun stopAutoScroll() {
        autoScroll = false
        handler.removeCallbacks(turnPage)
    }

    fun setStopScrollWhenTouch(stop: Boolean) {
        stopScrollWhenTouch = stop
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (stopScrollWhenTouch) {
            if (ev.actionMasked == MotionEvent.ACTION_DOWN && autoScroll) {
                heldByTouch = true
                stopAutoScroll()
            } else if ((ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) && heldByTouch) {
                heldByTouch = false
                startAutoScroll()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }
}
