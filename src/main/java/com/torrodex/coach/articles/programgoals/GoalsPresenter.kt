/*
 * Holds the catalog's view state: the goal list and progress flag in refreshable live data and the
 * not-found signal as a single event, each posted by CatalogPresenter and bound to a GoalsView
 * method when the view attaches.
 */
package com.torrodex.coach.articles.programgoals

import com.torrodex.coach.articles.events.EmptyEvent
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.program.WorkoutNode

class GoalsPresenter : BaseViewPresenter<GoalsView, CatalogPresenter>() {

    private val goalsSubject = refreshableLiveData<List<WorkoutNode>>()

    private val errorSubject = singleEventOf<EmptyEvent>()

    private val progressSubject = refreshableLiveData<Boolean>()

    /**
     * Subscribes only after super.attachView; a not-found event carries no data, so the view just
     * shows its loading error.
     */
    override fun attachView(view: GoalsView) {
        super.attachView(view)
        goalsSubject.observeLogged(view, view::showGoals)
        errorSubject.observeLogged(view) { view.showLoadingError() }
        progressSubject.observeLogged(view, view::toggleProgress)
    }

    fun publishGoals(goals: List<WorkoutNode>) {
        goalsSubject.postValue(goals)
    }

    fun publishNotFound() {
        errorSubject.postValue(EmptyEvent)
    }

    fun toggleProgress(isInProgress: Boolean) {
        progressSubject.postValue(isInProgress)
    }
}
