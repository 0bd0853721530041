/*
 * Keeps the statistics screen's display state in observable properties and feeds each property to
 * a matching StatisticsView method. Callers push data through the setter and show/hide methods,
 * each of which posts one value to one property. attachView subscribes the view to all nine
 * properties, so the presenter changes the view's content through these properties rather than by
 * calling display methods itself.
 */
package com.torrodex.coach.articles.statistics

import com.torrodex.coach.presentation.main.statistics.StatisticsPresenter

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.statistics5.StatisticsData
import com.torrodex.coach.articles.statistics5.StatisticsFilterData
import com.torrodex.coach.articles.statistics5.StatisticsRangeWrapper
import com.torrodex.coach.articles.statistics2.StatisticsValueWrapper
import com.torrodex.coach.domain.entities.statistics.StatisticsRange

/**
 * The second type argument of BaseViewPresenter is the StatisticsPresenter imported from the
 * presentation layer.
 */
class StatisticsPresenter2 : BaseViewPresenter<StatisticsView, StatisticsPresenter>() {

    private val rangeProperty = createProperty<StatisticsRange>()
    private val rangeTextProperty = createProperty<StatisticsRangeWrapper>()
    private val totalProperty = createProperty<StatisticsValueWrapper>()
    private val detailsProperty = createProperty<List<StatisticsValueWrapper>>()
    private val chartDataProperty = createProperty<StatisticsData>()
    private val filterProperty = createProperty<StatisticsFilterData>()
    /**
     * One Boolean drives both the show and hide loading calls; showLoading posts true and
     * hideLoading posts false.
     */
    private val loadingProperty = createProperty<Boolean>()
    private val noNetworkProperty = createProperty<Boolean>()
    private val errorProperty = createProperty<Boolean>()

    /**
     * super.attachView runs before any observer is registered, and every property is bound on each
     * attach.
     */
    override fun attachView(view: StatisticsView) {
        super.attachView(view)

        rangeProperty.observeLogged(view, view::displayRange)
        rangeTextProperty.observeLogged(view, view::displayRangeText)
        totalProperty.observeLogged(view, view::displayTotalText)
        detailsProperty.observeLogged(view, view::displayDetailsText)
        chartDataProperty.observeLogged(view, view::displayChartData)
        filterProperty.observeLogged(view, view::displayFilterData)
        noNetworkProperty.observeLogged(view, view::showChartNoNetworkStub)
        errorProperty.observeLogged(view, view::showChartDataError)
        // The view has no Boolean loading method, so the lambda maps true to showLoading and false
        // to hideLoading.
        loadingProperty.observeLogged(view, {
            if( it ) view.showLoading() else view.hideLoading()
        })
    }

    fun setStatisticsData(statisticsData: StatisticsData) =
        chartDataProperty.postValue(statisticsData)

    fun setDetails(secondaryMetrics: List<StatisticsValueWrapper>) =
        detailsProperty.postValue(secondaryMetrics)

    fun setFilter(statisticsFilterData: StatisticsFilterData) =
        filterProperty.postValue(statisticsFilterData)

    fun setRange(range: StatisticsRange) =
        rangeProperty.postValue(range)

    fun setRangeText(rangeWrapper: StatisticsRangeWrapper) =
        rangeTextProperty.postValue(rangeWrapper)

    fun setTotal(metricData: StatisticsValueWrapper) =
        totalProperty.postValue(metricData)

    fun hideLoading() =
        loadingProperty.postValue(false)

    /**
     * Error and no-network are separate flags, so the view can get one set while the other stays
     * cleared.
     */
    fun setError(show: Boolean) =
        errorProperty.postValue(show)

    fun setNoNetwork(show: Boolean) =
        noNetworkProperty.postValue(show)

    fun showLoading() =
        loadingProperty.postValue(true)
}
