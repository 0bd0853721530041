package com.torrodex.coach.articles.schedule

import io.reactivex.Single
import org.joda.time.LocalDate

/**
 * Only getAll returns a Single; the other methods return their results directly.
 */
interface EntryDao {
    fun getAll(): Single<List<DatedEntry>>

    fun getByDate(date: LocalDate): List<DatedEntry>

    fun insertAll(entries: List<DatedEntry>)

    fun getLatest(): DatedEntry

    fun countByDate(date: LocalDate): Int

    fun clear()

    fun insert(entry: DatedEntry)
}
