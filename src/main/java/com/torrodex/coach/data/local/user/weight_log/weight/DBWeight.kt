/*
 * Holds one stored weight measurement, split into a local date and a local time, along with the
 * table and column names used to persist it.
 */
package com.torrodex.coach.data.local.user.weight_log.weight

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class DBWeight(
    val id: Int,
    val value: Int,
    val date: LocalDate,
    val time: LocalTime,
    val created: DateTime,
    val updated: DateTime?
) {

    /**
     * Combines date and time in the default time zone.
     */
    val dateTime: DateTime
        get() = date.toDateTime(time)

    object Column {
        const val DATE = "date"
        const val TIME = "time"
        const val VALUE = "value"
        const val ID = "id"
        const val CREATED = "created_at"
        const val UPDATED = "updated_at"
    }

    companion object {
        const val TABLE = "user_weight_measures"
    }

}
