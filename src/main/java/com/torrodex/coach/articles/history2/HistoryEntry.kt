/*
 * One history record: a value with a local date and time, plus created and optional updated
 * stamps; dateTime combines date and time.
 */
package com.torrodex.coach.articles.history2

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class HistoryEntry(
        val id: Int,
        val value: Int,
        val date: LocalDate,
        val time: LocalTime,
        val created: DateTime,
        val updated: DateTime?
) {
    val dateTime: DateTime get() = date.toDateTime(time)

    companion object
}
