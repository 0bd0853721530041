/*
 * Represents one fat-mass entry whose date and time are stored apart; the Column names let
 * FatMassDao queries refer to the stored fields.
 */
package com.torrodex.coach.data.local.user.weight_log.fat

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class DBFatMass(
    val id: Int,
    val value: Int,
    val date: LocalDate,
    val time: LocalTime,
    val created: DateTime,
    val updated: DateTime?
) {

    /**
     * Recomputed on each access: a 07:30 time yields that date at 07:30 in the default time zone.
     */
    val dateTime: DateTime
        get() = date.toDateTime(time)

    object Column {
        const val ID = "id"
        const val VALUE = "value"
        const val DATE = "date"
        const val TIME = "time"
        const val CREATED = "created_at"
        const val UPDATED = "updated_at"
    }

    companion object {
        const val TABLE = "user_fat_measures"
    }
}
