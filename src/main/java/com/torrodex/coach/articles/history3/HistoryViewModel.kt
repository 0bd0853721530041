/*
 * Holds the latest history state and one-shot signals for HistoryView and passes them to the
 * attached view. The presenter side calls the post methods, and attachView wires each holder to
 * the matching view method.
 */
package com.torrodex.coach.articles.history3

import com.torrodex.coach.articles.mvp.ActivityViewModel
import com.torrodex.coach.articles.pagination.HistoryPaginationStatus

class HistoryViewModel : ActivityViewModel<HistoryView, HistoryPresenter>() {
    private val paginationStatus = liveDataOf<HistoryPaginationStatus>()
    private val items = liveDataOf<List<HistoryItem>>()
    private val message = liveDataOf<String>()
    /**
     * These two use singleEventOf, while the other holders use liveDataOf; scroll targets and
     * refresh completion go through them.
     */
    private val activityIdSignal = singleEventOf<String>()
    private val refreshSignal = singleEventOf<Unit>()

    override fun attachView(view: HistoryView) {
        super.attachView(view)
        paginationStatus.observeLogged(view, view::showPagination)
        message.observeLogged(view, view::printError)
        items.observeLogged(view, view::showItems)
        activityIdSignal.observeLogged(view, view::scrollToActivity)
        // A refresh signal carries no data; it only stops the pull-to-refresh spinner.
        refreshSignal.observeLogged(view) { view.hideProgress() }
    }

    fun requestRefresh() = refreshSignal.postValue(Unit)
    fun postError(message: String) = this.message.postValue(message)
    fun postScrollToActivity(activityId: String) = activityIdSignal.postValue(activityId)
    fun postItems(items: List<HistoryItem>) = this.items.postValue(items)
    fun postPaginationStatus(status: HistoryPaginationStatus) = paginationStatus.postValue(status)
}
