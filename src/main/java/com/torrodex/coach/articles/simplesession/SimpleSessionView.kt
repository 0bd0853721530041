/*
 * Contract the session screen fulfils for SimpleSessionPresenter, whose attachView binds one
 * observable field to every method declared here, alongside the inherited proceed and location
 * callbacks.
 */
package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.articles.blepermission.BlePermissionListener
import com.torrodex.coach.articles.favorites6.FavoriteState
import com.torrodex.coach.articles.location5.LocationRequiredView
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.articles.reviews.DCReviewStats
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent

interface SimpleSessionView : ScreenView, BlePermissionListener, LocationRequiredView {

    fun showProgress(loading: Boolean)

    fun showHeader(viewItem: HeaderItem)

    /**
     * Receives whole row lists, such as the one SessionItemFactory.buildItems produces, not single
     * updates.
     */
    fun showItems(items: List<SessionItem>)

    /**
     * Despite its name, this is fed by the presenter's media loading event field.
     */
    fun showButton(state: SessionMediaLoadingEvent)

    /**
     * The stats may be null, and the presenter passes that null on unchanged.
     */
    fun showRating(stats: DCReviewStats?)

    fun changeQuestionFormState(state: QuestionFormState)

    fun showErrorMessage(message: String)

    fun showHardwareWarning(availability: HrSensorAvailability?)

    /**
     * onRetry, onReload and onShare take no data; each is called from a trigger whose posted value
     * is ignored.
     */
    fun onRetry()

    fun onReload()

    fun onShare()

    fun showToolbarMenuState(state: FavoriteState)

    fun updateArticles(item: AssociatedAdviceViewItem)
}
