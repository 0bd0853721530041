package com.torrodex.coach.domain.entities.coaching.common.catalogue

/**
 * Where a catalogue page stands: its number, the page count, the page size and the item count.
 */
data class Paging(
    val page: Int,
    val pages: Int,
    val limit: Int,
    val total: Int
)
