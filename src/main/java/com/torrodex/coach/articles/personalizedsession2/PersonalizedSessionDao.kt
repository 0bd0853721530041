/*
 * Room queries that read, delete and insert session rows, each single-row call matching on the
 * creationDate key.
 */
package com.torrodex.coach.articles.personalizedsession2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PersonalizedSessionDao {

    @Query("SELECT * FROM personalized_session WHERE creationDate = :date")
    fun getByDate(date: Long): PersonalizedSession

    @Query("SELECT * FROM personalized_session")
    fun getAll(): List<PersonalizedSession>

    @Query("DELETE FROM personalized_session WHERE creationDate = :date")
    fun deleteByDate(date: Long)

    @Query("DELETE FROM personalized_session")
    fun deleteAll()

    /**
     * REPLACE lets a session saved with an existing creationDate overwrite that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: PersonalizedSession)
}
