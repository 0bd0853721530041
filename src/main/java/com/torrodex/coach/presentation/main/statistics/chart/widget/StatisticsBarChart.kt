package com.torrodex.coach.presentation.main.statistics.chart.widget

import android.content.Context
import android.util.AttributeSet
import com.torrodex.coach.presentation.main.statistics.date.DateGenerator
import com.github.mikephil.charting.charts.BarChart

/**
 * The statistics bar chart: values and x labels on two lines, a tap highlights a bar and a
 * horizontal swipe goes to [swipeListener].
 */
class StatisticsBarChart : BarChart {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    interface SwipeListener {
        fun onSwipeRight()
        fun onSwipeLeft()
    }

    /**
     * The dates of the bars shown, set with their data.
     */
    var dateGenerator: DateGenerator? = null

    var swipeListener: SwipeListener? = null

    /**
     * Runs from the base constructor, before this class's fields are set; the swipe callbacks read
     * [swipeListener] only when a swipe happens.
     */
    override fun init() {
        super.init()
        mRenderer = MultilineBarChartRenderer(this, mAnimator, mViewPortHandler)
        mXAxisRenderer = TwoLineXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer)
        mChartTouchListener = CustomBarChartListener(this, { swipeListener?.onSwipeLeft() }, { swipeListener?.onSwipeRight() })
    }
}
