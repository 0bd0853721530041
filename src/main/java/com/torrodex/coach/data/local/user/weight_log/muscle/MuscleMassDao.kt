/*
 * Mirrors FatMassDao for muscle-mass rows: per-day lists ordered by time then creation, full
 * history, newest entries, replace-on-conflict inserts, and deletes. Queries are built from
 * DBMuscleMass constants, so a renamed column there changes the SQL here.
 */
package com.torrodex.coach.data.local.user.weight_log.muscle

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import org.joda.time.LocalDate

@Dao
interface MuscleMassDao {

    @Query("SELECT * FROM " + DBMuscleMass.TABLE + " WHERE " + DBMuscleMass.Column.DATE + "=:date ORDER BY "
            + DBMuscleMass.Column.TIME + " ASC, " + DBMuscleMass.Column.CREATED + " ASC")
    /**
     * Runs synchronously, unlike getAll and getLatest, which return a Single that runs its query
     * only when subscribed.
     */
    fun getMuscleMasses(date: LocalDate): List<DBMuscleMass>

    @Query("SELECT * FROM " + DBMuscleMass.TABLE + " ORDER BY " + DBMuscleMass.Column.DATE + " ASC, "
            + DBMuscleMass.Column.TIME + " ASC, " + DBMuscleMass.Column.CREATED + " ASC")
    fun getAll(): Single<List<DBMuscleMass>>

    @Query("SELECT * FROM " + DBMuscleMass.TABLE + " ORDER BY "
            + DBMuscleMass.Column.DATE + " DESC, " + DBMuscleMass.Column.TIME + " DESC LIMIT 1")
    /**
     * Gives null when the table is empty; without a created tie-break, two rows with equal date
     * and time come back in no set order.
     */
    fun getLatestMass(): DBMuscleMass?

    @Query("SELECT * FROM " + DBMuscleMass.TABLE + " ORDER BY "
            + DBMuscleMass.Column.DATE + " DESC LIMIT :count")
    /**
     * Orders by date alone, so entries sharing the cut-off date may differ between calls.
     */
    fun getLatest(count: Int) : Single<List<DBMuscleMass>>

    /**
     * A row that conflicts with an existing one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMass(mass: DBMuscleMass)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasses(masses: List<DBMuscleMass>)

    /**
     * Returns the number of deleted rows, zero if that date had none.
     */
    @Query("DELETE FROM " + DBMuscleMass.TABLE + " WHERE " + DBMuscleMass.Column.DATE + "=:date")
    fun removeMasses(date: LocalDate): Int

    @Query("DELETE FROM " + DBMuscleMass.TABLE)
    fun clearAll()
}
