/*
 * Relays the coach-word screen's data to its view: each public call posts one value into its own
 * source, and bind() subscribes the matching view method to each source, with the view as
 * lifecycle owner.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.advice

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.base.DCCoachBasic
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

class CoachWordViewModel : BaseViewModel<CoachWordView, CoachWordPresenter>() {

    /**
     * Four sources come from lastEventOf and the article hiding from singleEventOf; coachSource
     * takes null, which showCoach passes on to the view.
     */
    private val textSource: LiveDataWrapper<String> = lastEventOf()
    private val nextButtonSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val coachSource: LiveDataWrapper<DCCoachBasic?> = lastEventOf()
    private val adviceSource: LiveDataWrapper<CarouselState> = lastEventOf()
    private val hideArticlesSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

    fun showText(message: String) = textSource.postValue(message)

    fun setupNextButton(syncResult: Boolean) = nextButtonSource.postValue(syncResult)

    fun showCoach(coach: DCCoachBasic?) = coachSource.postValue(coach)

    fun showAdvice(advice: CarouselState) = adviceSource.postValue(advice)

    fun hideArticles() = hideArticlesSource.postValue(Signal)

    override fun bind(view: CoachWordView) {
        super.bind(view)
        // Throws ClassCastException when the bound view is not a LifecycleOwner.
        val owner = view as LifecycleOwner
        textSource.observe(owner, view::showText)
        nextButtonSource.observe(owner, view::setupNextButton)
        coachSource.observe(owner, view::showCoach)
        // The carousel state posted by showAdvice reaches the view's showArticles.
        adviceSource.observe(owner, view::showArticles)
        // Signal carries no data, so the lambda only calls hideArticles.
        hideArticlesSource.observe(owner) { view.hideArticles() }
    }
}
