/*
 * Feeds a follow-up screen from five observable values: callers post data through the set methods,
 * and bindView ties each stream to the matching show method on the view. Nothing reaches the view
 * until bindView has subscribed it. The two text pairs are packed in the setters and unpacked in
 * bindView.
 */
package com.torrodex.coach.articles.followup

import com.torrodex.coach.presentation.main.report.followup.controller.FollowUpStatisticsState
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.github.mikephil.charting.data.Entry

class FollowUpPresenter : BaseViewPresenter<FollowUpView, FollowUpWeightPresenter>() {

    private val carouselState = liveData<CarouselState>()
    private val statistics = liveData<FollowUpStatisticsState>()
    private val weightEntries = liveData<List<Entry>>()
    /**
     * First is the weight text, second the date, in the order setWeightAndDate packs them.
     */
    private val weightAndDate = liveData<Pair<String, String>>()
    private val deltaAndDescription = liveData<Pair<String, String>>()

    /**
     * Destructuring sends each pair to the view as two separate strings, so the order used in the
     * setters decides which argument receives which text.
     */
    override fun bindView(view: FollowUpView) {
        super.bindView(view)
        carouselState.observeLogged(view, view::showHistory)
        statistics.observeLogged(view, view::showStatistics)
        weightEntries.observeLogged(view, view::showWeight)
        weightAndDate.observeLogged(view) { (weight, date) -> view.showWeightAndDate(weight, date) }
        deltaAndDescription.observeLogged(view) { (delta, description) ->
            view.showDeltaAndDescription(delta, description)
        }
    }

    /**
     * Both strings travel as one value, so the view never gets a new weight with an old date.
     */
    fun setWeightAndDate(weight: String, date: String) {
        weightAndDate.postValue(weight to date)
    }

    fun setCarouselState(state: CarouselState) {
        carouselState.postValue(state)
    }

    fun setStatistics(stats: FollowUpStatisticsState) {
        statistics.postValue(stats)
    }

    fun setWeightEntries(data: List<Entry>) {
        weightEntries.postValue(data)
    }

    fun setDeltaAndDescription(delta: String, description: String) {
        deltaAndDescription.postValue(delta to description)
    }
}
