/*
 * Contract for history entries: single and bulk insert, clearing, per-date lookup and count, a
 * Single of all entries, and the current entry.
 */
package com.torrodex.coach.articles.history2

import io.reactivex.Single
import org.joda.time.LocalDate

interface HistoryStore {
    fun insert(entry: HistoryEntry)
    fun insertAll(entries: List<HistoryEntry>)
    fun clear()
    fun getForDate(date: LocalDate): List<HistoryEntry>
    fun getAll(): Single<List<HistoryEntry>>
    fun countForDate(date: LocalDate): Int
    val current: HistoryEntry
}
