/*
 * A measured value with an optional id and last-update time.
 */
package com.torrodex.coach.articles.activity3

import org.joda.time.DateTime

data class DCUserMeasure<T> (
    val value: T,
    val id: Int?,
    val updatedTime: DateTime?
) {
    /**
     * Epoch millisecond zero counts as unset, the same as null.
     */
    val isTimeUnset: Boolean
        get() = updatedTime == null || updatedTime.millis == 0L
}
