/*
 * Holds history screen commands in lifecycle-aware wrappers, so they can be posted before or while
 * a view is attached. Each public method posts to exactly one wrapper. bind subscribes the
 * matching HistoryView method to each wrapper, using the view itself as lifecycle owner.
 */
package com.torrodex.coach.presentation.main.report.followup.history

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.history.model.HistoryPaginationStatus
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper

class HistoryViewModel : BaseViewModel<HistoryView, HistoryPresenter>() {

    /**
     * Despite its name, isInfiniteScroll carries a full HistoryPaginationStatus, not a boolean.
     */
    private val isInfiniteScroll: LiveDataWrapper<HistoryPaginationStatus> = lastEventOf()
    private val activitiesSource: LiveDataWrapper<List<SealedHistoryItem>> = lastEventOf()
    private val errorMessages: LiveDataWrapper<String> = lastEventOf()
    /**
     * The three sources below are built with singleEventOf, for one-shot commands, unlike the
     * lastEventOf sources above.
     */
    private val scrollIdSource: SingleEventLiveDataWrapper<String> = singleEventOf()
    private val hidePullProgressbarSource: SingleEventLiveDataWrapper<Unit> = singleEventOf()
    private val activityDeleteDialogSource: SingleEventLiveDataWrapper<String> = singleEventOf()

    fun showHistory(items: List<SealedHistoryItem>) {
        activitiesSource.postValue(items)
    }

    fun showPagination(status: HistoryPaginationStatus) {
        isInfiniteScroll.postValue(status)
    }

    fun showActivityDeleteDialog(activityId: String) {
        activityDeleteDialogSource.postValue(activityId)
    }

    fun printError(message: String) {
        errorMessages.postValue(message)
    }

    fun scrollToActivity(activityId: String) {
        scrollIdSource.postValue(activityId)
    }

    fun hidePullProgressbar() {
        hidePullProgressbarSource.postValue(Unit)
    }

    override fun bind(view: HistoryView) {
        super.bind(view)
        // The view is expected to be a lifecycle owner (fragment/activity)
        val owner = view as LifecycleOwner
        isInfiniteScroll.observe(owner, view::showPagination)
        errorMessages.observe(owner, view::printError)
        activitiesSource.observe(owner, view::showItems)
        scrollIdSource.observe(owner, view::scrollToActivity)
        activityDeleteDialogSource.observe(owner, view::showActivityDeleteDialog)
        // The Unit payload carries no data, so a lambda calls the parameterless
        // hidePullProgressbar instead of a method reference.
        hidePullProgressbarSource.observe(owner) {
            view.hidePullProgressbar()
        }
    }

}
