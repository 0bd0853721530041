/*
 * Declares the screen operations the opinions presenter layer drives: showing the review form,
 * binding a coach item, and showing advice for a session type.
 */
package com.torrodex.coach.articles.dashboardopinions

import com.torrodex.coach.articles.dj.CoachSimple
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.opinions.MyReview
import com.torrodex.coach.articles.dashboard11.SessionType

interface DashboardOpinionsView : ScreenView {

    fun showReview(review: MyReview)

    fun addOpinionItem(item: CoachSimple)

    fun showCoachAdvice(type: SessionType, username: String)
}
