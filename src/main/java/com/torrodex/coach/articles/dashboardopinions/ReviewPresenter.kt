/*
 * Holds the latest review and session data for a dashboard opinions view. showReview and showData
 * publish values, and attachView registers observers that pass each one to the view's show
 * methods.
 */
package com.torrodex.coach.articles.dashboardopinions

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.opinions.MyReview
import com.torrodex.coach.articles.dashboard11.SessionData

class ReviewPresenter : BaseViewPresenter<DashboardOpinionsView, DashboardOpinionsPresenter>() {

    private val reviewState = createLiveData<MyReview>()
    private val dataState = createLiveData<SessionData>()

    override fun attachView(view: DashboardOpinionsView) {
        super.attachView(view)
        reviewState.observeLogged(view, view::showReview)
        dataState.observeLogged(view) { data ->
            view.showCoach(data.trainingData?.coach)
            view.showActivity(data.activityType, data.username)
        }
    }

    fun showReview(review: MyReview) {
        reviewState.publish(review)
    }

    fun showData(data: SessionData) {
        dataState.publish(data)
    }
}
