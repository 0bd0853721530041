package com.torrodex.coach.domain.entities

import org.joda.time.DateTime

data class DCUserMeasure<out T>(
    val value: T,
    val id: Int?,
    val updatedTime: DateTime?
) {
    /**
     * A new measure, not stored yet, recorded at recordTime.
     */
    constructor(value: T, recordTime: DateTime?) : this(value, null, recordTime)

    /**
     * A missing time and the epoch (0 ms) both count as no recorded value.
     */
    val isEmpty: Boolean get() = updatedTime == null || updatedTime.millis == 0L
}
