/*
 * Exception whose message states the maximum, which is also exposed as maxCount.
 */
package com.torrodex.coach.articles.selection

class SelectionLimitException(val maxCount: Int) : Exception(
    "Can't select values over max ($maxCount)"
)
