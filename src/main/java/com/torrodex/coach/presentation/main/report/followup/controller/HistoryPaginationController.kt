/*
 * Keeps a stack of history page requests. Each new request is derived from the newest one, or from
 * now when the stack is empty, and is pushed before it is returned. rollBack pops the newest entry
 * and reset empties the stack, so the next page is built from now again.
 */
package com.torrodex.coach.presentation.main.report.followup.controller

import com.torrodex.coach.domain.entities.history.HistoryRequest
import com.torrodex.coach.domain.entities.history.HistoryRequestStatus
import com.torrodex.coach.domain.entities.history.HistoryRequestStrategy

class HistoryPaginationController constructor(private val monthsSteps: Int) {

    private val requestHistory = arrayListOf<HistoryRequest>()

    fun getNextPageAndUpdate(strategy: HistoryRequestStrategy): HistoryRequest {
        val request = getNextPageRequest(requestHistory.lastOrNull(), strategy)
        requestHistory.add(request)
        return request
    }

    /**
     * Returns the last requested [HistoryRequest]
     */
    fun getLastHistoryRequest() = requestHistory.lastOrNull()

    /**
     * Dropping the newest entry makes the next getNextPageAndUpdate build from the request before
     * it; on an empty stack this does nothing.
     */
    fun rollBack() {
        if (requestHistory.isNotEmpty()) {
            requestHistory.removeAt(requestHistory.size - 1)
        }
    }

    fun reset() {
        requestHistory.clear()
    }

    private fun getNextPageRequest(
        lastRequest: HistoryRequest?,
        strategy: HistoryRequestStrategy,
    ): HistoryRequest {
        // Every request gets PENDING status and a step of monthsSteps, whether it is chained from
        // the last request or started from now.
        return lastRequest?.createSubsequentRequest(
            monthsSteps,
            strategy,
            HistoryRequestStatus.PENDING
        ) ?: HistoryRequest.createRequestFromNow(monthsSteps, strategy, HistoryRequestStatus.PENDING)
    }

}
