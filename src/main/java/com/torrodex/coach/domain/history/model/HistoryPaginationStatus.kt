package com.torrodex.coach.domain.history.model

/**
 * Outcome of a history page request: more pages may follow, the last page was reached, or the
 * request failed.
 */
enum class HistoryPaginationStatus {
    SUCCESS_NORMAL,
    SUCCESS_PAGINATION_END,
    ERROR
}
