/*
 * Turns touches on a bar chart into swipe callbacks and tap-to-highlight. Each event goes first to
 * an OnSwipeTouchListener that calls the constructor's swipe callbacks for left and right swipes
 * and only logs vertical ones. On a finger lift that the swipe detector did not consume, the
 * touched bar is highlighted. Tapping the same bar again clears it. It reads and writes the chart
 * and last-highlight state held by the base ChartTouchListener.
 */
package com.torrodex.coach.presentation.main.statistics.chart.widget

import android.view.MotionEvent
import android.view.View
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.common.view.OnSwipeTouchListener
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import org.slf4j.Logger

class CustomBarChartListener(
        chart: BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>,
        onSwipeLeft: () -> Unit,
        onSwipeRight: () -> Unit) : ChartTouchListener<BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>>(chart) {

    private val log: Logger by lazyLogger()
    /**
     * The swipe detector is built from the chart's context and sees every event before highlight
     * handling, so it can track a whole gesture from down to up.
     */
    private val listener = object : OnSwipeTouchListener(chart.context) {

        override fun onSwipeLeft() {
            log.debug("swipe left")
            // invoke the constructor callback, not this overridden member
            onSwipeLeft.invoke()
        }

        override fun onSwipeRight() {
            log.debug("swipe right")
            onSwipeRight.invoke()
        }

        override fun onSwipeBottom() {
            log.debug("onSwipeBottom")
        }

        override fun onSwipeTop() {
            log.debug("onSwipeTop")
        }
    }

    /**
     * Returns true for every event, so this listener claims the whole gesture even when nothing
     * was highlighted.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val consumed = listener.onTouch(view, event)

        // Masking removes the pointer-index bits so the action can be compared directly with
        // ACTION_UP.
        val action = event.action and MotionEvent.ACTION_MASK
        if (!consumed && action == MotionEvent.ACTION_UP && mChart.isHighlightPerDragEnabled) {
            performHighlightDrag(event)
        }
        return true
    }

    private fun performHighlightDrag(event: MotionEvent): Boolean {
        val h = mChart.getHighlightByTouchPoint(event.x, event.y)
        if (null != h) {
            // A second tap on the highlighted bar clears all highlights. mLastHighlighted is left
            // unchanged here, so more taps on that same bar keep clearing rather than highlighting
            // it again.
            if (h.equalTo(mLastHighlighted)) {
                mChart.highlightValues(emptyArray())
            } else {
                mLastHighlighted = h
                // The true argument asks the chart to notify its value-selected listener.
                mChart.highlightValue(h, true)
            }
            return true
        }
        return false
    }
}
