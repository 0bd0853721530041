/*
 * Holds the latest metrics, thresholds and selections for the statistics view and replays them
 * once the view is bound. The presenter posts into four last-event sources, and bind wires each
 * source to the matching view method under the view's lifecycle.
 */
package com.torrodex.coach.presentation.main.report.module.stats

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.statistics.LapThresholds
import com.torrodex.coach.presentation.common.base.BaseViewModel

class StatsViewModel : BaseViewModel<StatsView, StatsPresenter>() {

    private val metricSource = lastEventOf<List<Metric>>()
    private val metricSelectedSource = lastEventOf<Metric?>()
    private val thresholdSource = lastEventOf<LapThresholds>()
    private val thresholdSelectedSource = lastEventOf<Int?>()

    fun showMetrics(metrics: List<Metric>) = metricSource.postValue(metrics)

    fun showSelectedMetric(selected: Metric?) = metricSelectedSource.postValue(selected)

    fun showThresholds(thresholds: LapThresholds) = thresholdSource.postValue(thresholds)

    fun showSelectedThreshold(selected: Int?) = thresholdSelectedSource.postValue(selected)

    override fun bind(view: StatsView) {
        super.bind(view)
        // The bound view must implement LifecycleOwner, otherwise this cast throws.
        val owner = view as LifecycleOwner
        metricSource.observe(owner) {
            view.showMetrics(it)
            // Re-emits the stored selection after each new list, so the view re-applies its
            // selection to the freshly shown list even when the selection was posted before the
            // list.
            metricSelectedSource.repeatLast()
        }
        thresholdSource.observe(owner) {
            view.showThresholds(it)
            thresholdSelectedSource.repeatLast()
        }
        metricSelectedSource.observe(owner) { view.showSelectedMetrics(it) }
        thresholdSelectedSource.observe(owner) { view.showSelectedThresholds(it) }
    }
}
