/*
 * Page position with optional neighbouring pages; EMPTY means page 1 with none either side.
 */
package com.torrodex.coach.sportstrackingdata.entities.common

data class StdPagination(val currentPage: Int, val previousPage: Int?, val nextPage: Int?) {
    companion object {
        val EMPTY = StdPagination(1, null, null)
    }
}
