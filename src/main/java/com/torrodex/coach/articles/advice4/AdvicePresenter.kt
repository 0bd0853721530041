/*
 * Callers push carousel, coach, username and next-button state into the presenter through its
 * setters, and each value is held in its own refreshable stream. attachView subscribes the given
 * view to every stream, so each stream drives exactly one view method. A view only receives these
 * values once it has been attached.
 */
package com.torrodex.coach.articles.advice4

import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordView

import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordPresenter

import com.torrodex.coach.data.local.coaching.coachingActivity.content.DCCoachBasic
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

class AdvicePresenter : BaseViewPresenter<CoachWordView, CoachWordPresenter>() {
    /**
     * Carousel state that is forwarded to view.showArticles.
     */
    private val carousel = refreshableLiveData<CarouselState>()
    /**
     * Nullable, so a null coach can be posted and is passed on to showCoach unchanged.
     */
    private val coach = refreshableLiveData<DCCoachBasic?>()
    private val username = refreshableLiveData<String>()

    /**
     * Carries no data. Each posted Unit acts as a click event, and the view answers it by hiding
     * its carousel.
     */
    private val nextClicks = refreshableLiveData<Unit>()
    private val nextEnabled = refreshableLiveData<Boolean>()

    override fun attachView(view: CoachWordView) {
        super.attachView(view)
        // Each subscription is tied to the attached view, and each stream maps to one view call.
        carousel.observeLogged(view){
            view.showArticles(it)
        }
        username.observeLogged(view){
            view.showText(it)
        }
        // This is the only subscription that uses observe instead of observeLogged.
        coach.observe(view){
            view.showCoach(it)
        }

        nextClicks.observeLogged(view){
            view.hideCarousel()
        }

        nextEnabled.observeLogged(view){
            view.setupNextButton(it)
        }
    }

    /**
     * Posts a click event. The attached view reacts with hideCarousel and is given nothing else.
     */
    fun triggerNext() {
        nextClicks.postValue(Unit)
    }
    fun setNextEnabled(data:Boolean) {
        nextEnabled.postValue(data)
    }

    fun setCarousel(advice: CarouselState) {
        carousel.postValue(advice)
    }
    fun setCoach(coach: DCCoachBasic?) {
        this.coach.postValue(coach)
    }
    fun setUsername(username: String) {
        this.username.postValue(username)
    }

}
