/*
 * Carries the end-of-session opinion data to its view: provideStaticData and provideReview post
 * into three sources, and bind() subscribes the view's show methods to them, with the view as
 * lifecycle owner.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.opinions

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.dashboard.DashboardActivityType
import com.torrodex.coach.domain.dashboard.DashboardSessionData
import com.torrodex.coach.domain.entities.base.DCCoachBasic
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.main.opinions.details.MyReviewDto

class DashboardOpinionsViewModel : BaseViewModel<DashboardOpinionsView, DashboardOpinionsPresenter>() {

    private val coachSource: LiveDataWrapper<DCCoachBasic> = lastEventOf()
    private val adviceSource: LiveDataWrapper<Pair<DashboardActivityType, String>> = lastEventOf()
    private val reviewSource: LiveDataWrapper<MyReviewDto> = lastEventOf()

    /**
     * The session's coach (none for a session without one) and the coach's word for its type.
     */
    fun provideStaticData(data: DashboardSessionData) {
        // Nothing is posted when trainingData or its coach is null, so showCoach is not called for
        // that session.
        data.trainingData?.coach?.let(coachSource::postValue)
        // Type and username travel as one Pair, which the observer in bind() splits back into the
        // two arguments of showCoachAdvice.
        adviceSource.postValue(data.activityType to data.username)
    }

    fun provideReview(review: MyReviewDto) = reviewSource.postValue(review)

    override fun bind(view: DashboardOpinionsView) {
        super.bind(view)
        // Throws ClassCastException when the bound view is not a LifecycleOwner.
        val owner = view as LifecycleOwner
        coachSource.observe(owner, view::showCoach)
        adviceSource.observe(owner) { (type, username) -> view.showCoachAdvice(type, username) }
        reviewSource.observe(owner, view::showReview)
    }
}
