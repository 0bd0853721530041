package com.torrodex.coach.domain.entities.history.request

/**
 * A page of the remote activity history, with an optional filter.
 */
data class HistoryRequest(
        val page: Int,
        val filter: HistoryRequestFilter?
) {
    fun createSubsequentRequest() = HistoryRequest(page + 1, filter)
}
