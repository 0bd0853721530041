package com.torrodex.coach.articles.weightmeasures

import com.torrodex.coach.articles.s21.b0
import org.joda.time.LocalDate

interface LogEntryDao {
   fun insert(entry: LogEntry)

   fun insertAll(entries: List<LogEntry>)

   fun getForDate(date: LocalDate): List<LogEntry>

   /**
    * Nullable, so callers must handle having no entry.
    */
   fun getLatest(): LogEntry?

   fun clear()

   /**
    * Holds at most count entries.
    */
   fun observeLast(count: Int): b0<List<LogEntry>>

   fun countForDate(date: LocalDate): Int

   fun getAll(): b0<List<LogEntry>>
}
