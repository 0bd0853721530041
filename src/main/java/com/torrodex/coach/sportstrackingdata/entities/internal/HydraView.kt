/*
 * Extracts page numbers from Hydra view links (next, previous, @id) by matching page=N, parsing
 * each lazily once on first access, and packages them as StdPagination.
 */
package com.torrodex.coach.sportstrackingdata.entities.internal

import com.torrodex.coach.sportstrackingdata.StdException
import com.torrodex.coach.sportstrackingdata.entities.common.StdPagination
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.regex.Pattern

data class HydraView(
        @param:JsonProperty("hydra:next") @field:JsonProperty("hydra:next") private val next: String?,
        @param:JsonProperty("hydra:previous") @field:JsonProperty("hydra:previous") private val previous: String?,
        @param:JsonProperty("@id") @field:JsonProperty("@id") private val current: String
) {
    companion object {
        private val pagePattern: Pattern = Pattern.compile("page=([0-9]+)")
    }

    // Extracts the page number from a "page=N" query parameter, if present
    private fun String?.parsePage(): Int? = this?.let {
        // find() takes the first page=N anywhere in the link, e.g. "/sports?page=3" gives 3; a
        // link with no digits after page= gives null.
        pagePattern.matcher(it).let { matcher ->
            if (matcher.find()) matcher.group(1)?.toInt() else null
        }
    }

    private val _nextPage: Int? by lazy { next.parsePage() }
    private val _previousPage: Int? by lazy { previous.parsePage() }
    private val _currentPage: Int by lazy {
        current.parsePage() ?: throw StdException.ValueMissingException("current page info missing")
    }

    fun getCurrentPage(): Int = _currentPage
    fun getNextPage(): Int? = _nextPage
    fun getPreviousPage(): Int? = _previousPage

    fun toStdPagination() = StdPagination(getCurrentPage(), getPreviousPage(), getNextPage())
}
