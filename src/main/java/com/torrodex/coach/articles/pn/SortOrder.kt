/*
 * Gives the two directions, ascending or descending, for sorting by created date.
 */
package com.torrodex.coach.articles.pn

enum class SortOrder {
    ASCENDING,
    DESCENDING
}
