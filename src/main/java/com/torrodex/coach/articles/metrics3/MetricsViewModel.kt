/*
 * Holds one refreshable live value for each MetricsView method and routes each value to that
 * method. Callers push values through the setters. Nothing reaches a view until bindView has
 * subscribed it, because the setters never call the view directly.
 */
package com.torrodex.coach.articles.metrics3

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class MetricsViewModel : BaseViewPresenter<MetricsView, MetricsPresenter>() {

    private val metricsTitleList = refreshableLiveData<List<Metric>>()
    private val specialHrTitle = refreshableLiveData<CharSequence?>()
    private val specialDurationTitle = refreshableLiveData<CharSequence?>()
    private val firstUpdate = refreshableLiveData<CharSequence>()
    private val secondUpdate = refreshableLiveData<CharSequence>()
    private val thirdUpdate = refreshableLiveData<CharSequence>()
    private val fourthUpdate = refreshableLiveData<CharSequence>()

    override fun bindView(view: MetricsView) {
        super.bindView(view)
        metricsTitleList.observeLogged(view, view::showMetrics)
        // Only the two special-title streams use observe instead of observeLogged. They are also
        // the only nullable ones, so a pushed null reaches the view as null.
        specialHrTitle.observe(view, view::showSpecialHrTitle)
        specialDurationTitle.observe(view, view::showSpecialDurationTitle)
        firstUpdate.observeLogged(view, view::updateFirst)
        secondUpdate.observeLogged(view, view::updateSecond)
        thirdUpdate.observeLogged(view, view::updateThird)
        fourthUpdate.observeLogged(view, view::updateFourth)
    }

    /**
     * Each setter does a single push. It does no deduplication and no checks beyond the declared
     * parameter type.
     */
    fun setMetrics(metrics: List<Metric>) {
        metricsTitleList.push(metrics)
    }

    fun setSpecialHrTitle(value: CharSequence?) {
        specialHrTitle.push(value)
    }

    fun setSpecialDurationTitle(value: CharSequence?) {
        specialDurationTitle.push(value)
    }

    fun setFirstUpdate(value: CharSequence) {
        firstUpdate.push(value)
    }

    fun setSecondUpdate(value: CharSequence) {
        secondUpdate.push(value)
    }

    fun setThirdUpdate(value: CharSequence) {
        thirdUpdate.push(value)
    }

    fun setFourthUpdate(value: CharSequence) {
        fourthUpdate.push(value)
    }
}
