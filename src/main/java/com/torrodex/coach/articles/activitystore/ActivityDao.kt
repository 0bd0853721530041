/*
 * Room data-access object for the DBActivity table, plus inserts for measures, location points and
 * segment summaries. Room generates the abstract methods from their annotations. The open methods
 * combine them: updateActivity and updateActivities call updateRow and then insertActivity, and
 * replaceActivity and saveAndDelete build on deleteById. Reads return RxJava Single, Maybe or
 * Flowable, or plain values for the blocking queries.
 */
package com.torrodex.coach.articles.activitystore

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.torrodex.coach.articles.dbactivity.DBActivity
import com.torrodex.coach.articles.dbactivity.DBFullActivity
import com.torrodex.coach.articles.dbactivity.DBLocation
import com.torrodex.coach.articles.dbactivity.DBMeasures
import com.torrodex.coach.articles.dbactivity.DBSegmentBase
import com.torrodex.coach.articles.dbactivity.DBSportCount
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe
import com.torrodex.coach.articles.support.lazyLogger
import org.joda.time.DateTime

@Dao
abstract class ActivityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertActivity(activity: DBActivity)

    /**
     * Updates the matching row, then inserts with REPLACE, so the activity is written whether or
     * not a row with its key already existed. The log shows the first character of cId.
     */
    open fun updateActivity(activity: DBActivity) {
        updateRow(activity)
        insertActivity(activity)
        logger.info("update ${activity.cId.first()}(${activity.state}) - ${activity.summary}")
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertItems(measures: List<DBMeasures>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateRow(activity: DBActivity)

    /**
     * Saves before deleting, so an activity that appears in both lists ends up removed.
     */
    open fun saveAndDelete(activitiesToSave: List<DBActivity>, activitiesToDelete: List<DBActivity>) {
        updateActivities(activitiesToSave)
        activitiesToDelete.map { it.id }.forEach(this::deleteById)
    }

    /**
     * Runs the same update-then-insert sequence as updateActivity for each activity in list order.
     * An empty list writes nothing.
     */
    open fun updateActivities(activities: List<DBActivity>) {
        activities.forEach {
            updateRow(it)
            insertActivity(it)
            logger.info("update ${it.cId.first()}(${it.state}) - ${it.summary}")
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSummary(segment: DBSegmentBase)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPoints(points: List<DBLocation>)

    @Query("select * from DBActivity where id = :id")
    abstract fun observeDetail(id: String): Maybe<DBFullActivity>

    /**
     * Room's Maybe emits the first row, or completes empty when the table has none.
     */
    @Query("select * from DBActivity")
    abstract fun observeActivities(): Maybe<DBActivity>

    @Transaction
    @Query("select * from DBActivity")
    abstract fun observeDetails(): Maybe<DBFullActivity>

    /**
     * The Flowable emits the sorted list again whenever the DBActivity table changes.
     */
    @Query("select * from DBActivity order by id")
    abstract fun observeActivityList(): Flowable<List<DBActivity>>

    @Query("select id from DBActivity order by id")
    abstract fun observeIdStrings(): Flowable<List<String>>

    @Query("SELECT id FROM DBActivity ORDER BY id")
    abstract fun observeActivityIds(): Flowable<List<String>>

    /**
     * Returns one DBSportCount per distinct sportName. For example, three rows of one sport and
     * two of another give counts 3 and 2.
     */
    @Query("select sportName, count(*) as count from DBActivity group by sportName")
    abstract fun getActivitySummaries(): Single<List<DBSportCount>>

    @Query("select id from DBActivity")
    abstract fun getActivityIds(): Single<List<String>>

    /**
     * The range includes both ends, so activities starting exactly at from or at to are returned.
     */
    @Query("select id from DBActivity where startDate between :from and :to")
    abstract fun getActivityIdsBetween(from: DateTime, to: DateTime): Single<List<String>>

    @Query("select * from DBActivity where startDate between :from and :to")
    abstract fun getActivitiesBetween(from: DateTime, to: DateTime): List<DBActivity>

    /**
     * count(id) skips null ids. With five rows, one of them excludedId, the result is 4.
     */
    @Query("select count(id) from DBActivity where id != :excludedId")
    abstract fun countOthers(excludedId: String): Int

    @Query("delete from DBActivity where id = :id")
    abstract fun deleteById(id: String)

    @Query("select exists (select id from DBActivity where id = :id)")
    abstract fun existsById(id: String): Single<Boolean>

    /**
     * Deletes by cId before writing, so any row keyed by that id is gone before updateActivity
     * runs.
     */
    open fun replaceActivity(activity: DBActivity) {
        deleteById(activity.cId)
        updateActivity(activity)
    }

    @Query("DELETE FROM DBActivity")
    abstract fun deleteAll()

    @Query("SELECT COUNT(*) FROM DBActivity")
    abstract fun countActivities(): Single<Int>

    companion object {
        private val logger by lazyLogger("ActivityDao")
    }
}
