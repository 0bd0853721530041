/*
 * Keeps the latest session list the presenter publishes and, on each view attach, observes it so
 * that each published list reaches the view's showStoredSessions.
 */
package com.torrodex.coach.articles.fragment6

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class StoredSessionsViewModel : BaseViewPresenter<StoredSessionsView, StoredSessionsPresenter>() {

    private val sessionsState = createLiveData<List<StoredSession>>()

    override fun onViewAttached(view: StoredSessionsView) {
        super.onViewAttached(view)

        sessionsState.observeLogged(view, view::showStoredSessions)
    }

    fun publishSessions(programs: List<StoredSession>) {
        sessionsState.postValue(programs)
    }
}
