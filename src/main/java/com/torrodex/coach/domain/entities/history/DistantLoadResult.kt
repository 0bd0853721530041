package com.torrodex.coach.domain.entities.history

import com.torrodex.coach.domain.entities.DCActivity

/**
 * One page of the remote activity history: its number, the next one (null on the last page), how
 * many items the server sent, and the activities kept from them.
 */
data class DistantLoadResult(
        val currentPage: Int,
        val nextPage: Int?,
        val count: Int,
        val items: List<DCActivity>
)
