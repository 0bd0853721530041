/*
 * Drives a RecyclerView as a self-running marquee. When the list is attached to a window, the
 * manager keeps a reference to it and posts InfiniteScrollTask on its Handler. Each pass of the
 * task smooth-scrolls one item further, using a scroller whose speed comes from speedPx. The task
 * pauses for the freeze time whenever the first visible item changes. Detaching the list, or
 * turning auto off, calls stopMarquee.
 */
package com.torrodex.coach.presentation.dashboard.main.adapter

import android.content.Context
import android.os.Handler
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

import org.slf4j.Logger

class LinearScrollLayoutManager(
    context: Context,
    orientation: Int = RecyclerView.HORIZONTAL,
    reverseLayout: Boolean = false,
    private val speedPx: Float = SPEED_LIMIT_DEFAULT,
    private val freezeMs: Long = FREEZE_NO,
    private val log: Logger? = null
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Set only while the list is attached; when it is null, the task returns without re-posting
     * itself.
     */
    private var recycler: RecyclerView? = null
    private val handler = Handler()

    /**
     * Setting true restarts the marquee after freezeMs, and setting false stops it and jumps back
     * to the first item; the callback runs on every assignment, even when the value is the same.
     */
    var auto: Boolean by Delegates.observable(true) { _, _, newValue ->
        log("auto changed to {}", newValue)
        if (newValue) startMarquee(freezeMs) else {
            stopMarquee()
            scrollToPosition(0)
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = toPosition(recyclerView, position)
        startSmoothScroll(scroller)
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        log("recycler attached")
        recycler = view
        startMarquee(freezeMs, TimeUnit.MILLISECONDS)
    }

    override fun onDetachedFromWindow(view: RecyclerView?, cycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, cycler)
        log("recycler detached")
        recycler = null
        stopMarquee()
    }

    fun startMarquee(value: Long, unit: TimeUnit = TimeUnit.MILLISECONDS) {
        log("startMarquee(auto: {})")
        if (auto) {
            stopMarquee()
            handler.postDelayed(InfiniteScrollTask(this, freezeMs), unit.toMillis(value))
        }
    }

    fun stopMarquee() {
        log("stopMarquee()")
        handler.removeMessages(0)
    }

    private fun toPosition(view: RecyclerView, position: Int) =
        object : LinearSmoothScroller(view.context) {
            // LinearSmoothScroller reads this value as milliseconds per pixel, so a larger speedPx
            // scrolls more slowly: at 420 dpi, 25 gives about 0.06 ms per pixel and 8000 gives
            // about 19 ms.
            override fun calculateSpeedPerPixel(dm: DisplayMetrics): Float = speedPx / dm.densityDpi
        }.apply { targetPosition = position }

    private fun log(message: String, vararg args: Any?) = log?.info("[LinearScrollLayoutManager] $message", args)

    // Scrolls one item at a time; pauses for `freeze` ms whenever the first visible item changes.
    private class InfiniteScrollTask(val manager: LinearScrollLayoutManager, val freeze: Long) : Runnable {

        var prevTop = 0
        var nextScrollPosition = 0

        override fun run() {
            val currentPosition = manager.findFirstVisibleItemPosition()
            // Wraps back to the start once the last item has been targeted, so the marquee loops.
            if (nextScrollPosition == manager.itemCount) nextScrollPosition = 0
            if (nextScrollPosition < manager.itemCount) {
                val view = manager.recycler ?: return
                // Advances only once the previous scroll has finished.
                if (!manager.isSmoothScrolling) {
                    nextScrollPosition++
                    view.smoothScrollToPosition(nextScrollPosition)
                }
                if (manager.auto) {
                    // If the first visible item is unchanged, the scroll is still between items,
                    // so the task runs again at once; if it has changed, the task stops the scroll
                    // and waits freeze ms, for example 500 ms with FREEZE_FAST.
                    if (currentPosition == prevTop) manager.handler.post(this)
                    else {
                        view.stopScroll()
                        manager.handler.postDelayed(this, freeze)
                    }
                }
            }
            // Kept so that the next pass can tell whether the first visible item has moved.
            prevTop = currentPosition
        }

    }

    companion object {
        /**
         * The SPEED_LIMIT values feed calculateSpeedPerPixel, and the FREEZE values are pause
         * lengths in milliseconds.
         */
        const val SPEED_LIMIT_DEFAULT = 25F
        const val SPEED_LIMIT_SLOW = 8000F
        const val FREEZE_NO = 0L
        const val FREEZE_FAST = 500L
        const val FREEZE_MEDIUM = 1000L
        const val FREEZE_SLOW = 2000L
    }
}
