/*
 * Carries the statistics screen's state from presenter to fragment. Each view call has its own
 * source: the presenter side posts to that source, and bind ties it to the view method of the same
 * name. Delivery follows the view's lifecycle through observe, and the sources live in the view
 * model rather than in the fragment.
 */
package com.torrodex.coach.presentation.main.statistics

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.StatisticsValueWrapper
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsData
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsFilterData
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsRangeWrapper

class StatisticsViewModel : BaseViewModel<StatisticsView, StatisticsPresenter>() {

    /**
     * There is one source per view call, typed by that call's argument.
     */
    private val progressSource = lastEventOf<Boolean>()
    private val noNetworkSource = lastEventOf<Boolean>()
    private val dataErrorSource = lastEventOf<Boolean>()
    private val rangeSource = lastEventOf<StatisticsRange>()
    private val chartDataSource = lastEventOf<StatisticsData>()
    private val totalSource = lastEventOf<StatisticsValueWrapper>()
    private val detailsSource = lastEventOf<List<StatisticsValueWrapper>>()
    private val rangeTextSource = lastEventOf<StatisticsRangeWrapper>()
    private val filterSource = lastEventOf<StatisticsFilterData>()

    /**
     * The presenter shows and hides progress as two calls; both end in the single view call
     * showProgress.
     */
    fun showProgress() = progressSource.postValue(true)
    fun hideProgress() = progressSource.postValue(false)
    fun showChartNoNetworkStub(isShown: Boolean) = noNetworkSource.postValue(isShown)
    fun showChartDataError(isShown: Boolean) = dataErrorSource.postValue(isShown)
    fun displayRange(range: StatisticsRange) = rangeSource.postValue(range)
    fun displayChartData(data: StatisticsData) = chartDataSource.postValue(data)
    fun displayTotalText(total: StatisticsValueWrapper) = totalSource.postValue(total)
    fun displayDetailsText(details: List<StatisticsValueWrapper>) = detailsSource.postValue(details)
    fun displayRangeText(range: StatisticsRangeWrapper) = rangeTextSource.postValue(range)
    fun displayFilterData(filterData: StatisticsFilterData) = filterSource.postValue(filterData)

    /**
     * Adding a view call needs a source, a posting method and an observe line here.
     */
    override fun bind(view: StatisticsView) {
        super.bind(view)
        // The cast requires the bound view to be a LifecycleOwner, as a fragment is; any other
        // view fails here with ClassCastException.
        val owner = view as LifecycleOwner
        progressSource.observe(owner, view::showProgress)
        noNetworkSource.observe(owner, view::showChartNoNetworkStub)
        dataErrorSource.observe(owner, view::showChartDataError)
        rangeSource.observe(owner, view::displayRange)
        chartDataSource.observe(owner, view::displayChartData)
        totalSource.observe(owner, view::displayTotalText)
        detailsSource.observe(owner, view::displayDetailsText)
        rangeTextSource.observe(owner, view::displayRangeText)
        filterSource.observe(owner, view::displayFilterData)
    }
}
