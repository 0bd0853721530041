/*
 * Holds the weight report's screen state in seven refreshable live-data holders and forwards each
 * to the matching MyWeightView method once attachView has wired observers to the view. Callers
 * push state through the setters, which post values rather than set them, so they may be called
 * off the main thread; if two posts land before dispatch, only the last is delivered.
 */
package com.torrodex.coach.articles.myweight

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.articles.weight6.WeightPresentationInfo
import com.torrodex.coach.articles.weightchart2.WeightChartDataBundle
import com.torrodex.coach.articles.weightspinner.WeightDataItem

class WeightReportPresenter : BaseViewPresenter<MyWeightView, WeightPresenter>() {

    private val chartBundle = refreshableLiveData<Pair<WeightChartDataBundle, Int>>()
    private val range = refreshableLiveData<WeightRange>()
    private val presentationInfo = refreshableLiveData<WeightPresentationInfo>()
    private val weightDataItems = refreshableLiveData<Pair<List<WeightDataItem>, Int>>()
    private val emptyMessageVisible = refreshableLiveData<Boolean>()
    private val actionsButtonVisible = refreshableLiveData<Boolean>()
    private val progressVisible = refreshableLiveData<Boolean>()

    override fun attachView(view: MyWeightView) {
        super.attachView(view)
        // The Int paired with the bundle is destructured under the name range, shadowing the range
        // field, and passed as the second argument to showChart.
        chartBundle.observeLogged(view) { (bundle, range) -> view.showChart(bundle, range) }
        range.observeLogged(view, view::showRange)
        presentationInfo.observeLogged(view, view::showWeightPresentationInfo)
        weightDataItems.observeLogged(view) { (items, pos) -> view.showWeightItems(items, pos) }
        emptyMessageVisible.observeLogged(view, view::showEmptyMessage)
        actionsButtonVisible.observeLogged(view, view::showActionsButton)
        progressVisible.observeLogged(view, view::showProgress)
    }

    fun setActionsButtonVisible(visible: Boolean) = actionsButtonVisible.postValue(visible)

    fun setEmptyMessageVisible(visible: Boolean) = emptyMessageVisible.postValue(visible)

    fun setProgressVisible(visible: Boolean) = progressVisible.postValue(visible)

    fun setRange(range: WeightRange) = this.range.postValue(range)

    fun setWeightDataItems(weightDataItems: List<WeightDataItem>, position: Int) =
        this.weightDataItems.postValue(weightDataItems to position)

    /**
     * The chart and the item list each carry an extra position Int, posted together as one pair so
     * both values reach the view in a single update.
     */
    fun setChartBundle(chartBundle: WeightChartDataBundle, position: Int) =
        this.chartBundle.postValue(chartBundle to position)

    fun setPresentationInfo(weightPresentationInfo: WeightPresentationInfo) =
        presentationInfo.postValue(weightPresentationInfo)
}
