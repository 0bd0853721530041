package com.torrodex.coach.articles.heartrate5

import com.torrodex.coach.articles.heartrategraph.HeartRateGraphWrapper
import com.torrodex.coach.articles.mvp.ScreenView
import com.github.mikephil.charting.data.PieEntry

/**
 * Screen contract the view model drives: the chart slices, the average as bpm and percent, and
 * details of the selected slice.
 */
interface HeartRateGraphView : ScreenView {
    fun showEntities(entities: List<PieEntry>)
    fun showBpmAndPercent(bpm: Int, percent: Int)
    fun showValueSelected(wrapper: HeartRateGraphWrapper)
}
