/*
 * Serves DBFatMass rows through a WeightLogTable, which owns the SQL; each method passes only its
 * WHERE, ORDER BY and LIMIT clauses with bound arguments, and the two lambdas copy the six fields
 * between DBFatMass and the table's row.
 */
package com.torrodex.coach.data.local.user.weight_log.fat

import androidx.room.RoomDatabase
import com.torrodex.coach.data.local.Converters
import com.torrodex.coach.data.local.user.weight_log.WeightLogTable
import io.reactivex.Single
import org.joda.time.LocalDate

/**
 * FatMassDao over DBFatMass.TABLE, in the form of Room's generated implementation of its queries.
 */
class FatMassDao_Impl(db: RoomDatabase) : FatMassDao {

    private val table = WeightLogTable<DBFatMass>(db, DBFatMass.TABLE,
        { WeightLogTable.Row(it.id, it.value, it.date, it.time, it.created, it.updated) },
        { DBFatMass(it.id, it.value, it.date, it.time, it.created, it.updated) })

    /**
     * The date is bound through the same converter that insert writes with, so the stored text
     * matches; readings at one time come back in creation order.
     */
    override fun getFatMasses(date: LocalDate): List<DBFatMass> =
        table.select("WHERE date = ? ORDER BY time ASC, created_at ASC", Converters.fromLocalDate(date))

    override fun getAll(): Single<List<DBFatMass>> =
        Single.fromCallable { table.select("ORDER BY date ASC, time ASC, created_at ASC") }

    override fun getLatestMass(): DBFatMass? = table.select("ORDER BY date DESC, time DESC LIMIT 1").firstOrNull()

    /**
     * Only the date orders this query, so rows within one day have no set order; the Single runs
     * the query when it is subscribed.
     */
    override fun getLatest(count: Int): Single<List<DBFatMass>> =
        Single.fromCallable { table.select("ORDER BY date DESC LIMIT ?", count) }

    override fun insertMass(mass: DBFatMass) = table.insert(listOf(mass))

    override fun insertMasses(masses: List<DBFatMass>) = table.insert(masses)

    override fun removeMasses(date: LocalDate): Int = table.deleteOn(date)

    override fun clearAll() = table.clear()
}
