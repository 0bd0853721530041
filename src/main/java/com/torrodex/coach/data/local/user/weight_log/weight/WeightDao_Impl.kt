/*
 * Reads and writes DBWeight rows through a WeightLogTable that holds the SQL, the two lambdas
 * copying the six fields each way; inserts replace any stored row with the same id.
 */
package com.torrodex.coach.data.local.user.weight_log.weight

import androidx.room.RoomDatabase
import com.torrodex.coach.data.local.Converters
import com.torrodex.coach.data.local.user.weight_log.WeightLogTable
import io.reactivex.Single
import org.joda.time.LocalDate

/**
 * WeightDao over user_weight_measures, in the form of Room's generated implementation.
 */
class WeightDao_Impl(db: RoomDatabase) : WeightDao {

    private val table = WeightLogTable<DBWeight>(db, DBWeight.TABLE,
        { WeightLogTable.Row(it.id, it.value, it.date, it.time, it.created, it.updated) },
        { DBWeight(it.id, it.value, it.date, it.time, it.created, it.updated) })

    override fun insertWeight(weight: DBWeight) = table.insert(listOf(weight))

    override fun insertWeights(weights: List<DBWeight>) = table.insert(weights)

    /**
     * Despite the list type, LIMIT 1 yields at most one reading: the latest time on that date, or
     * an empty list when the day has none.
     */
    override fun getWeights(date: LocalDate): List<DBWeight> =
        table.select("WHERE date = ? ORDER BY time DESC LIMIT 1", Converters.fromLocalDate(date))

    override fun getLatest(count: Int): Single<List<DBWeight>> =
        Single.fromCallable { table.select("ORDER BY date DESC LIMIT ?", count) }

    override fun getLatestWeight(): DBWeight? = table.select("ORDER BY date DESC, time DESC LIMIT 1").firstOrNull()

    /**
     * Newest date first, unlike the ascending fat and muscle lists; the query only runs when the
     * Single is subscribed.
     */
    override fun getAll(): Single<List<DBWeight>> = Single.fromCallable { table.select("ORDER BY date DESC") }

    override fun clearAll() = table.clear()

    override fun removeWeights(date: LocalDate): Int = table.deleteOn(date)
}
