/*
 * Declares what the weight follow-up screen can show: the latest history entry, the newest weight
 * with its date, the weight change with a description, carousel state and chart points.
 */
package com.torrodex.coach.articles.followup

import com.torrodex.coach.articles.followup2.HistoryState
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.github.mikephil.charting.data.Entry

interface FollowUpView : ScreenView {
    fun showLatestEntry(state: HistoryState)

    fun showLatestWeight(weight: String, date: String)
    fun showWeightDifference(diff: String, description: String)

    fun showCarousel(state: CarouselState)
    fun showChart(entries: List<Entry>)
}
