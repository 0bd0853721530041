/*
 * Immutable paging record; nextPage may be null, while page and totalItems may not.
 */
package com.torrodex.coach.articles.output

data class Meta(
    val page: Int,
    val totalItems: Int,
    val nextPage: Int?
)
