/*
 * Lifecycle status of programs and sessions; label folds the five values into two display strings.
 */
package com.torrodex.coach.articles.programs2

enum class ItemStatus {

    PENDING,

    PROCESSING,

    COMPLETED,

    CANCELLED,

    UNKNOWN;

    fun label(): String =
        when(this) {
            PENDING, PROCESSING -> "in progress"
            COMPLETED, CANCELLED, UNKNOWN -> "done"
        }
}
