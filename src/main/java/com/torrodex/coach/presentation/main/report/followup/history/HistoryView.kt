/*
 * Declares what the activity history screen must do: show list rows and pagination status, report
 * errors, scroll to an activity, confirm deletion and end pull-to-refresh.
 */
package com.torrodex.coach.presentation.main.report.followup.history

import com.torrodex.coach.domain.history.model.HistoryPaginationStatus
import com.torrodex.coach.presentation.common.base.BaseView

interface HistoryView : BaseView {

    fun showItems(items: List<SealedHistoryItem>)

    fun showPagination(status: HistoryPaginationStatus)

    fun printError(message: String)

    fun scrollToActivity(activityId: String)

    fun showActivityDeleteDialog(activityId: String)

    fun hidePullProgressbar()
}
