package com.torrodex.coach.presentation.dashboard.sessionEnd.opinions

import com.torrodex.coach.domain.dashboard.DashboardActivityType
import com.torrodex.coach.domain.entities.base.DCCoachBasic
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.main.opinions.details.MyReviewDto

/**
 * The opinion asked at the end of a session: the coach, the coach's word and the review form.
 */
interface DashboardOpinionsView : BaseView {

    fun showReview(review: MyReviewDto)

    fun showCoach(coach: DCCoachBasic)

    fun showCoachAdvice(type: DashboardActivityType, username: String)
}
