/*
 * Holds the metric list, threshold series and the chosen metric and threshold as separate live
 * data, each forwarded to the attached view by observers set up in attachView. When a new metric
 * list or threshold series is shown, the matching selection is refreshed, so the selection comes
 * after the options it picks from.
 */
package com.torrodex.coach.articles.hilt2

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.metrics.Metric
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.statistics2.ValueSeries

class MetricSelectionPresenter() : BaseViewPresenter<StatisticsView, ActivityStatsPresenter>() {

    private val metrics: RefreshableLiveData<List<Metric>> = createLiveData()
    private val thresholds = createLiveData<ValueSeries>()
    private val selectedMetric = createLiveData<Metric?>()
    private val selectedThreshold = createLiveData<Int?>()

    override fun attachView(view: StatisticsView) {
        super.attachView(view)

        // The list is shown before refresh is called on the selection, keeping this order for
        // every new list.
        metrics.observe(view) {
            view.showMetrics(it)
            this.selectedMetric.refresh()
        }

        thresholds.observe(view) {
            view.showThresholds(it)
            this.selectedThreshold.refresh()
        }

        // A null metric is not forwarded, so the view keeps its last metric, while a null
        // threshold is passed straight to showSelectedThresholds.
        selectedMetric.observe(view) { if (it != null) view.showSelectedMetric(it) }
        selectedThreshold.observe(view, view::showSelectedThresholds)
    }

    fun setMetrics(metrics: List<Metric>) {
        this.metrics.postValue(metrics)
    }

    fun setSelectedMetric(metric: Metric?) {
        selectedMetric.postValue(metric)
    }

    fun setSelectedThreshold(selected: Int?) {
        selectedThreshold.postValue(selected)
    }

    fun setThresholds(thresholds: ValueSeries) {
        this.thresholds.postValue(thresholds)
    }
}
