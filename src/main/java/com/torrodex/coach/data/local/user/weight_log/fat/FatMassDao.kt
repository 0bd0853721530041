/*
 * Reads and writes fat-mass rows through Room: per-day lists, full history, newest entries,
 * replace-on-conflict inserts, and deletes by day or for the whole table. Every query string is
 * built from DBFatMass constants, so renaming one there changes the SQL here.
 */
package com.torrodex.coach.data.local.user.weight_log.fat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import org.joda.time.LocalDate

@Dao
interface FatMassDao {

    @Query("SELECT * FROM " + DBFatMass.TABLE + " WHERE " + DBFatMass.Column.DATE + "=:date ORDER BY "
            + DBFatMass.Column.TIME + " ASC, " + DBFatMass.Column.CREATED + " ASC")
    fun getFatMasses(date: LocalDate): List<DBFatMass>

    /**
     * Wrapped in a Single, so the query runs on subscription and an empty table gives an empty
     * list.
     */
    @Query("SELECT * FROM " + DBFatMass.TABLE+" ORDER BY "
            + DBFatMass.Column.DATE + " ASC, " + DBFatMass.Column.TIME + " ASC, " + DBFatMass.Column.CREATED + " ASC")
    fun getAll() : Single<List<DBFatMass>>

    /**
     * Returns null on an empty table; rows sharing both date and time have no fixed order.
     */
    @Query("SELECT * FROM " + DBFatMass.TABLE + " ORDER BY " + DBFatMass.Column.DATE + " DESC, " + DBFatMass.Column.TIME + " DESC LIMIT 1")
    fun getLatestMass(): DBFatMass?

    @Query("SELECT * FROM " + DBFatMass.TABLE+" ORDER BY "
            + DBFatMass.Column.DATE+" DESC LIMIT :count")
    /**
     * Sorts by date only, so with count 3 and four entries on the newest day, which three come
     * back is not fixed.
     */
    fun getLatest(count: Int) : Single<List<DBFatMass>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMass(mass: DBFatMass)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasses(masses: List<DBFatMass>)

    /**
     * Returns how many rows were deleted, zero when that day had none.
     */
    @Query("DELETE FROM " + DBFatMass.TABLE + " WHERE " + DBFatMass.Column.DATE + "=:date")
    fun removeMasses(date: LocalDate): Int

    @Query("DELETE FROM " + DBFatMass.TABLE)
    fun clearAll()


}
