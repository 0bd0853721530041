/*
 * Reads and writes DBMuscleMass rows through a WeightLogTable that builds and runs the SQL, so
 * each method here only supplies clauses and bound arguments; the two lambdas copy the six fields
 * each way, and writes replace any row sharing an id.
 */
package com.torrodex.coach.data.local.user.weight_log.muscle

import androidx.room.RoomDatabase
import com.torrodex.coach.data.local.Converters
import com.torrodex.coach.data.local.user.weight_log.WeightLogTable
import io.reactivex.Single
import org.joda.time.LocalDate

/**
 * MuscleMassDao over DBMuscleMass.TABLE, in the form of Room's generated implementation of its queries.
 */
class MuscleMassDao_Impl(db: RoomDatabase) : MuscleMassDao {

    private val table = WeightLogTable<DBMuscleMass>(db, DBMuscleMass.TABLE,
        { WeightLogTable.Row(it.id, it.value, it.date, it.time, it.created, it.updated) },
        { DBMuscleMass(it.id, it.value, it.date, it.time, it.created, it.updated) })

    override fun getMuscleMasses(date: LocalDate): List<DBMuscleMass> =
        table.select("WHERE date = ? ORDER BY time ASC, created_at ASC", Converters.fromLocalDate(date))

    override fun getAll(): Single<List<DBMuscleMass>> =
        Single.fromCallable { table.select("ORDER BY date ASC, time ASC, created_at ASC") }

    /**
     * Null when the table is empty; among rows sharing the newest date and time, SQL sets no order
     * for which one is picked.
     */
    override fun getLatestMass(): DBMuscleMass? = table.select("ORDER BY date DESC, time DESC LIMIT 1").firstOrNull()

    /**
     * The count is bound as a LIMIT argument, so 0 gives an empty list; within one date the order
     * is unset.
     */
    override fun getLatest(count: Int): Single<List<DBMuscleMass>> =
        Single.fromCallable { table.select("ORDER BY date DESC LIMIT ?", count) }

    override fun insertMass(mass: DBMuscleMass) = table.insert(listOf(mass))

    override fun insertMasses(masses: List<DBMuscleMass>) = table.insert(masses)

    override fun removeMasses(date: LocalDate): Int = table.deleteOn(date)

    override fun clearAll() = table.clear()
}
