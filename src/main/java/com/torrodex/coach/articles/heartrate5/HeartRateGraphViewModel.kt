/*
 * Receives presenter results through the show methods and pushes each one into its own relay.
 * bindView connects the bound view to all three relays, so each value reaches the matching view
 * method.
 */
package com.torrodex.coach.articles.heartrate5

import com.torrodex.coach.articles.heartrategraph.HeartRateGraphWrapper
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.github.mikephil.charting.data.PieEntry

internal class HeartRateGraphViewModel
    : BaseViewPresenter<HeartRateGraphView, HeartRateGraphPresenter>() {

    private val entitiesRelay = createRelay<List<PieEntry>>()
    private val averageRelay = createRelay<Pair<Int, Int>>()
    private val valueSelectedRelay = createRelay<HeartRateGraphWrapper>()

    // The base binding runs first. Then the view is passed to each relay's observe along with the
    // callback that forwards values to it.
    override fun bindView(view: HeartRateGraphView) {
        super.bindView(view)
        entitiesRelay.observe(view) { view.showEntities(it) }
        // The pair's first value is the bpm and its second is the percent, which matches the
        // parameter order of showBpmAndPercent.
        averageRelay.observe(view) { view.showBpmAndPercent(it.first, it.second) }
        valueSelectedRelay.observe(view) { view.showValueSelected(it) }
    }

    fun showAverage(bpmAndPercent: Pair<Int, Int>) {
        averageRelay.accept(bpmAndPercent)
    }

    fun showEntities(entities: List<PieEntry>) {
        entitiesRelay.accept(entities)
    }

    fun showValueSelected(wrapper: HeartRateGraphWrapper) {
        valueSelectedRelay.accept(wrapper)
    }
}
