/*
 * Defines the calls a presenter uses to drive the weight screen: info text, chart data with its
 * selected index, spinner items with their selected index, range highlight, and loading, empty and
 * add-action visibility.
 */
package com.torrodex.coach.articles.myweight

import com.torrodex.coach.articles.weightchart2.WeightChartDataBundle
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.articles.weight6.WeightPresentationInfo
import com.torrodex.coach.articles.weightspinner.WeightDataItem

interface MyWeightView : ScreenView {
    fun showWeightInfo(weightPresentationInfo: WeightPresentationInfo)
    fun setEmptyVisibility(visible: Boolean)
    fun showChart(chartBundle: WeightChartDataBundle, index: Int)
    fun setLoadingVisibility(visible: Boolean)
    /**
     * The index selects the item within weightDataItems and must be in range.
     */
    fun showWeightItems(weightDataItems: List<WeightDataItem>, index: Int)
    fun setAddEnabled(enabled: Boolean)
    fun setRange(range: WeightRange)
}
