package com.torrodex.coach.domain.entities.coaching.common.catalogue

/**
 * Where a catalogue page stands: its number, the number of pages, the page size and the number of
 * items in all pages.
 */
data class Paging(val currentPage: Int, val totalPages: Int, val limit: Int, val totalItems: Int)
