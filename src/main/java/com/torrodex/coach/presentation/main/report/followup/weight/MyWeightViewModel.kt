/*
 * Decouples callers from MyWeightView: each show method posts its arguments to its own source, and
 * bind subscribes the view to every source under the view's lifecycle. Two-argument calls travel
 * as a Pair and are split back apart in the observer. The delete-dialog date uses singleEventOf,
 * while all other sources use lastEventOf.
 */
package com.torrodex.coach.presentation.main.report.followup.weight

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.main.report.followup.chart.weight.model.WeightChartDataBundle
import com.torrodex.coach.presentation.main.report.followup.weight.model.WeightPresentationInfo
import com.torrodex.coach.presentation.main.report.followup.weight.spinner.WeightDataItem
import org.joda.time.LocalDate

class MyWeightViewModel : BaseViewModel<MyWeightView, MyWeightPresenter>() {
    /**
     * Carries the chart bundle and the index to select together so both arrive in one update; for
     * example, bundle to 3 reaches the view as showWeightOnChart(bundle, 3).
     */
    private val weightDataSource = lastEventOf<Pair<WeightChartDataBundle, Int>>()
    private val rangeSource = lastEventOf<WeightRange>()
    private val weightPresentationInfoSource = lastEventOf<WeightPresentationInfo>()
    /**
     * Pairs the spinner items with the position to select, for the same reason as the chart
     * source.
     */
    private val weightDataTypesSource = lastEventOf<Pair<List<WeightDataItem>, Int>>()
    private val emptyMessageSource = lastEventOf<Boolean>()
    private val actionsButtonSource = lastEventOf<Boolean>()
    private val progressSource = lastEventOf<Boolean>()
    /**
     * Made with singleEventOf rather than lastEventOf, unlike every other source here; its value
     * is the date whose weight entry the dialog concerns.
     */
    private val deleteWeightDialogSource = singleEventOf<LocalDate>()

    fun showWeightOnChart(chartBundle: WeightChartDataBundle, indexToSelect: Int) {
        weightDataSource.postValue(chartBundle to indexToSelect)
    }

    fun showRange(range: WeightRange) {
        rangeSource.postValue(range)
    }

    fun showWeightPresentationInfo(weightPresentationInfo: WeightPresentationInfo) {
        weightPresentationInfoSource.postValue(weightPresentationInfo)
    }

    fun showWeightDataTypes(weightDataItems: List<WeightDataItem>, selectedPosition: Int) {
        weightDataTypesSource.postValue(weightDataItems to selectedPosition)
    }

    fun showEmptyMessage(show: Boolean) {
        emptyMessageSource.postValue(show)
    }

    fun showActionsButton(show: Boolean) {
        actionsButtonSource.postValue(show)
    }

    fun showProgress(show: Boolean) {
        progressSource.postValue(show)
    }

    fun showDeleteWeightDialog(selectedDate: LocalDate) {
        deleteWeightDialogSource.postValue(selectedDate)
    }

    /**
     * Calls super first, then connects each of the eight sources to the view method of the same
     * name.
     */
    override fun bind(view: MyWeightView) {
        super.bind(view)

        // The cast requires the MyWeightView implementation to also be a LifecycleOwner; otherwise
        // bind throws ClassCastException. Every observer below is tied to that owner.
        val owner = view as LifecycleOwner
        // Destructures the Pair back into the two arguments that showWeightOnChart was originally
        // called with.
        weightDataSource.observe(owner) { (weightChartDataBundle, indexToSelect) ->
            view.showWeightOnChart(weightChartDataBundle, indexToSelect)
        }
        rangeSource.observe(owner, view::showRange)
        weightPresentationInfoSource.observe(owner, view::showWeightPresentationInfo)
        weightDataTypesSource.observe(owner) { (weightDataItems, selectedPosition) ->
            view.showWeightDataTypes(weightDataItems, selectedPosition)
        }
        emptyMessageSource.observe(owner, view::showEmptyMessage)
        actionsButtonSource.observe(owner, view::showActionsButton)
        progressSource.observe(owner, view::showProgress)
        deleteWeightDialogSource.observe(owner, view::showDeleteWeightDialog)
    }
}
