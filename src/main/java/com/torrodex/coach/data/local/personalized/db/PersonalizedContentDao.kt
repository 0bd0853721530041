/*
 * Room data access for the personalized content cache: bulk inserts that replace rows sharing a
 * primary key, lookups by id lists or by cache entry, and deletes of single rows, whole cache
 * entries or whole tables. Content rows are grouped by a cache-entry name, while
 * DBPersonalizedMeta keeps one update timestamp per entry. A group can be refreshed by removing it
 * with removeByCacheEntry, inserting new rows and then stamping its meta row. Simple goals and
 * their sub-goals are written together through saveSimpleGoals.
 */
package com.torrodex.coach.data.local.personalized.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry

@Dao
interface PersonalizedContentDao {

    /**
     * REPLACE deletes any existing row with the same primary key before inserting, so re-saving an
     * id overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insertContent(contents: List<DBPersonalizedContent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insertGoal(goals: List<DBPersonalizedContentGoal>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insertSimpleGoal(goals: List<DBPersonalizedContentSimpleGoal>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insertRating(ratings: List<DBPersonalizedContentRating>)

    /**
     * Default method that inserts the simple goals first and then the sub-goal rows, each through
     * its own REPLACE insert; an empty list for either leaves that table untouched.
     */
    fun saveSimpleGoals(simpleGoals: List<DBPersonalizedContentSimpleGoal>, subGoals: List<DBPersonalizedContentGoal>) {
        insertSimpleGoal(simpleGoals)
        insertGoal(subGoals)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insertMeta(vararg contents: DBPersonalizedMeta)

    @Query("SELECT * from ${DBPersonalizedContent.TABLE}")
    fun findAll(): List<DBPersonalizedContent>

    /**
     * Room expands the list into one bound parameter per id; ids with no stored row are simply
     * absent from the result.
     */
    @Query("SELECT * from ${DBPersonalizedContentGoal.TABLE} where ${DBPersonalizedContentGoal.Column.ID} in (:ids)")
    fun findGoalByIds(ids: List<Long>): List<DBPersonalizedContentGoal>

    @Query("SELECT * from ${DBPersonalizedContentSimpleGoal.TABLE} where ${DBPersonalizedContentSimpleGoal.Column.ID} in (:ids)")
    fun findSimpleGoalByIds(ids: List<Long>): List<DBPersonalizedContentSimpleGoal>

    @Query("SELECT * from ${DBPersonalizedContentRating.TABLE} where ${DBPersonalizedContentRating.Column.RESOURCE_ID} in (:ids)")
    fun findRatingByIds(ids: List<String>): List<DBPersonalizedContentRating>

    @Query("SELECT * from ${DBPersonalizedContent.TABLE} where ${DBPersonalizedContent.Column.ID} in (:ids)")
    fun findAllByIds(ids: List<String>): List<DBPersonalizedContent>

    @Query("SELECT * from ${DBPersonalizedContent.TABLE} where ${DBPersonalizedContent.Column.CACHE_NAME} = :name")
    fun findByCacheEntry(name: DC24CacheEntry): List<DBPersonalizedContent>

    @Query("SELECT * from ${DBPersonalizedContent.TABLE} where ${DBPersonalizedContent.Column.ID} = :id")
    fun findById(id: String): DBPersonalizedContent

    @Query("SELECT * from ${DBPersonalizedMeta.TABLE} where ${DBPersonalizedMeta.Column.NAME} = :name")
    fun findCacheEntry(name: DC24CacheEntry): DBPersonalizedMeta

    @Query("DELETE from ${DBPersonalizedContent.TABLE} where ${DBPersonalizedContent.Column.ID} in (:id)")
    fun removeById(id: String)

    @Query("DELETE from ${DBPersonalizedContent.TABLE} where ${DBPersonalizedContent.Column.CACHE_NAME} = :name")
    fun removeByCacheEntry(name: DC24CacheEntry)

    /**
     * Clears the whole goal table, not only the rows tied to one cache entry.
     */
    @Query("DELETE from ${DBPersonalizedContentGoal.TABLE}")
    fun removeAllGoals()

    @Query("DELETE from ${DBPersonalizedContentSimpleGoal.TABLE}")
    fun removeAllSimpleGoals()

    @Query("DELETE from ${DBPersonalizedContentRating.TABLE}")
    fun removeAllRatings()

    @Delete
    @Transaction
    fun remove(vararg content: DBPersonalizedContent)

    @Query("DELETE from ${DBPersonalizedContent.TABLE}")
    fun removeAll()

}
