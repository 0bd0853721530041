/*
 * Turns chart gesture callbacks into one optional scroll callback. All gestures except translation
 * are ignored. Each translate callback is reduced to a left or right direction, taken from the
 * sign of its horizontal delta. That direction is then passed to the action supplied at
 * construction.
 */
package com.torrodex.coach.presentation.main.report.followup.chart.weight.gesture

import android.view.MotionEvent
import com.torrodex.coach.domain.extensions.lazyLogger
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

internal class SupportChartGestureListener(
    private val onChartScrollStartAction: ((ScrollDirection) -> Unit)? = null
) : OnChartGestureListener {

    private val log by lazyLogger()

    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) = Unit
    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture) = Unit
    override fun onChartLongPressed(me: MotionEvent?) = Unit
    override fun onChartDoubleTapped(me: MotionEvent?) = Unit
    override fun onChartSingleTapped(me: MotionEvent) = Unit
    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) = Unit
    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) = Unit

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        // A positive dX maps to LEFT, and zero or a negative value maps to RIGHT, so dX = 3.5
        // gives LEFT while dX = 0 gives RIGHT.
        val direction = if (dX > 0) ScrollDirection.LEFT else ScrollDirection.RIGHT
        // Nothing happens when no action was supplied.
        onChartScrollStartAction?.invoke(direction)
    }
}
