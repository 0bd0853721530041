/*
 * Declares storage for LogEntry records: inserts, lookups and counts by date, the latest entry,
 * clearing, and Rx Single reads of recent or all entries.
 */
package com.torrodex.coach.articles.weightmeasures

import io.reactivex.Single
import org.joda.time.LocalDate

interface LogEntryDao {
   fun insert(entry: LogEntry)

   fun insertAll(entries: List<LogEntry>)

   fun getForDate(date: LocalDate): List<LogEntry>

   fun getLatest(): LogEntry?

   fun clear()

   fun observeLast(count: Int): Single<List<LogEntry>>

   fun countForDate(date: LocalDate): Int

   fun getAll(): Single<List<LogEntry>>
}
