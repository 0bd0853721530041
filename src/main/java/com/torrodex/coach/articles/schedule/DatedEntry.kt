/*
 * Holds an integer value recorded at a local date and time, with creation and optional update
 * timestamps. dateTime joins the date and time in the default time zone.
 */
package com.torrodex.coach.articles.schedule

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class DatedEntry(
    val id: Int,
    val value: Int,
    val date: LocalDate,
    val time: LocalTime,
    val created: DateTime,
    val updated: DateTime?
) {

    companion object

    val dateTime: DateTime
        get() = date.toDateTime(time)

}
