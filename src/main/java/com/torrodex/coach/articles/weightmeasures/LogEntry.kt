/*
 * Holds one entry with an integer value, a separate date and time, a creation stamp and an
 * optional update stamp.
 */
package com.torrodex.coach.articles.weightmeasures

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class LogEntry(
   val id: Int,
   val value: Int,
   val date: LocalDate,
   val time: LocalTime,
   val created: DateTime,
   val updated: DateTime?
) {
   companion object

   /**
    * Rebuilt on each access from date and time in the default time zone.
    */
   val dateTime: DateTime get() = date.toDateTime(time)
}
