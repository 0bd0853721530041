/*
 * Presenter-side calls post each kind of follow-up data into its own wrapper. bind then subscribes
 * the view to every wrapper, using the view as the lifecycle owner. Values can be posted before
 * binding, and delivery to the view goes only through these observers.
 */
package com.torrodex.coach.presentation.main.report.followup

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.main.report.followup.controller.FollowUpStatisticsState
import com.github.mikephil.charting.data.Entry

class FollowUpViewModel : BaseViewModel<FollowUpView, FollowUpPresenter>() {

    private val historyLiveData: LiveDataWrapper<CarouselState> = lastEventOf()
    private val chartDataSource = lastEventOf<FollowUpStatisticsState>()
    private val weightDataSource = lastEventOf<List<Entry>>()
    /**
     * Weight and date travel together as one Pair, so both strings arrive in a single post and a
     * single view call.
     */
    private val currentWeightSource = lastEventOf<Pair<String, String>>()
    private val weightDeltaSource = lastEventOf<Pair<String, String>>()

    fun showHistory(state: CarouselState) = historyLiveData.postValue(state)

    fun showStatistics(stats: FollowUpStatisticsState) = chartDataSource.postValue(stats)

    fun showWeight(data: List<Entry>) = weightDataSource.postValue(data)

    fun showCurrentWeight(weight: String, date: String) = currentWeightSource.postValue(weight to date)

    fun showWeightDelta(delta: String, description: String) = weightDeltaSource.postValue(delta to description)

    override fun bind(view: FollowUpView) {
        super.bind(view)
        // Every bound FollowUpView must also be a LifecycleOwner, or this cast throws
        // ClassCastException.
        val owner = view as LifecycleOwner
        historyLiveData.observe(owner, view::showHistory)
        chartDataSource.observe(owner, view::showStatistics)
        weightDataSource.observe(owner, view::showWeight)
        // The pair is destructured because the view method takes two separate strings. The view
        // method is named showCurrentWeightValue, while the poster is showCurrentWeight.
        currentWeightSource.observe(owner) { (weight, date) -> view.showCurrentWeightValue(weight, date) }
        weightDeltaSource.observe(owner) { (delta, description) -> view.showWeightDelta(delta, description) }
    }
}
