/*
 * Room DAO for the activities table and the segment, measure bundle and location rows attached to
 * an activity. Writes mostly go through upsert, which inserts with IGNORE and then updates with
 * REPLACE, so a new row is created once and an existing one is overwritten. saveLocally and
 * upsertFull run these steps inside one transaction. Reads return RxJava types. The
 * Live/PausedLive queries pick the newest running activity by start_at, and
 * stopUnfinishedActivities moves the other running activities to a stopped or paused-off state.
 */
package com.torrodex.coach.data.local.activity2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.torrodex.coach.data.local.activity2.entity.DBActivity
import com.torrodex.coach.data.local.activity2.entity.DBFullActivity
import com.torrodex.coach.data.local.activity2.entity.DBLocation
import com.torrodex.coach.data.local.activity2.entity.DBMeasureBundle
import com.torrodex.coach.data.local.activity2.entity.DBSegment
import com.torrodex.coach.data.local.activity2.entity.DBSportCounter
import com.torrodex.coach.domain.extensions.lazyLogger

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import org.joda.time.DateTime

@Dao
abstract class ActivityDao {

    companion object {
        private val log by lazyLogger("ActivityDao")
    }

    @Query("DELETE from activities")
    abstract fun clear()

    /**
     * Only rows whose status is exactly 'Synced' are deleted; rows with any other status or a null
     * status stay.
     */
    @Query("DELETE from activities WHERE status = 'Synced'")
    abstract fun clearSynched()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(segment: DBSegment)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(activity: DBActivity)

    @Transaction
    @Query("DELETE from activities WHERE id = :id")
    abstract fun remove(id: String)

    /**
     * Rows with a null status are skipped, and the newest start comes first.
     */
    @Query("""
        SELECT * FROM activities
        WHERE status NOT NULL
        ORDER by start_at DESC
        """)
    abstract fun findAll(): Single<List<DBActivity>>

    /**
     * Both bounds are exclusive, so an activity starting exactly at from or at to is left out.
     */
    @Query("""
        SELECT * FROM activities
        WHERE status NOT NULL AND start_at > :from AND start_at < :to
        ORDER by start_at DESC
        """)
    internal abstract fun findAllInPeriodInner(from: DateTime, to: DateTime): List<DBActivity>

    /**
     * Get the last full activity (with measures, summary, maybe positions) from the db
     */
    @Transaction
    @Query("""
    SELECT *
    FROM activities
    WHERE activities.status IS NOT NULL AND
          ( activities.status = 'Live' OR activities.status = 'PausedLive')
    ORDER BY activities.start_at DESC
    LIMIT 1
    """)
    abstract fun findLastOneWithMeasures(): Maybe<DBFullActivity>

    /**
     * Get the last activity (without measures, summary, maybe positions) from the db
     */
    @Query("""
            SELECT *
            FROM activities
            WHERE (activities.status IS NOT NULL) AND ( activities.status = 'Live' OR activities.status = 'PausedLive')
            ORDER BY activities.start_at DESC LIMIT 1
         """)
    /**
     * Emits nothing, and completes empty, when no activity is Live or PausedLive.
     */
    abstract fun findLastOne(): Maybe<DBActivity>

    @Transaction
    open fun saveLocally(activitiesToSave: List<DBActivity>, activitiesToDelete: List<DBActivity>) {
        // Upserting runs before deleting, so an activity that appears in both lists ends up
        // removed.
        upsert(activitiesToSave)
        activitiesToDelete.map { it.id }.forEach(::remove)
    }

    /*
     * Look for all activity passed in parameters and update the one that already exists (with the same id)
     * else insert in database
     **/
    @Transaction
    open fun upsert(activities: List<DBActivity>) {
        // For an existing id the IGNORE insert does nothing and the update overwrites the row; for
        // a new id the insert creates the row and the update writes the same values again.
        activities.forEach { activity ->
            insertIfNotExist(activity)
            update(activity)
            log.info("update " + activity.cId.last() + "(" + activity.status + ") - " + activity.summary)
        }
    }

    @Transaction
    open fun upsert(activity: DBActivity) {
        insertIfNotExist(activity)
        update(activity)
        log.info("update " + activity.cId.last() + "(" + activity.status + ") - " + activity.summary)
    }

    @Transaction
    open fun upsertFull(activity: DBActivity) {
        // Deletes the row whose id equals cId first, so upsert then inserts a fresh row instead of
        // updating the old one.
        remove(activity.cId)
        upsert(activity)
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIfNotExist(activity: DBActivity)

    /**
     * REPLACE overwrites conflicting rows whole, with no insert-then-update step as in upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(activities: List<DBActivity>)

    /**
     * A row with a null status is not counted, because comparing NULL with != is never true in
     * SQL.
     */
    @Query("SELECT COUNT(*) FROM activities WHERE status != 'Synced'")
    abstract fun countUnsynced(): Single<Int>

    @Query("SELECT * FROM activities WHERE id = :id")
    abstract fun findById(id: String): Maybe<DBFullActivity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAllMeasures(measures: List<DBMeasureBundle>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAllLocations(locations: List<DBLocation>)

    @Query("""
        UPDATE activities
        SET status = (CASE WHEN status = 'Live' THEN 'Stopped' ELSE 'PausedOff' END)
        WHERE (activities.status = 'Live' OR activities.status = 'PausedLive') AND
          NOT id = :excludedId
        """)
    /**
     * Live becomes Stopped and PausedLive becomes PausedOff, and the returned count is the number
     * of rows changed. For example, with A Live, B PausedLive and C Live and C excluded, A becomes
     * Stopped, B becomes PausedOff, and the call returns 2.
     */
    abstract fun stopUnfinishedActivities(excludedId: String): Int

    @Query("UPDATE activities SET status = 'PausedOff' WHERE id = :id")
    abstract fun pauseActivity(id: String)

    @Query("""
        SELECT * FROM activities
        WHERE (status is not NULL and summary_distance is NOT NULL )
        ORDER by start_at DESC LIMIT 2
        """)
    /**
     * Room re-emits the two newest activities that have a distance summary whenever the table
     * changes.
     */
    abstract fun observeHistory(): Flowable<List<DBActivity>>

    /**
     * Counts rows per sport. sport_group is taken from one row of each group, as SQLite does for
     * columns outside GROUP BY.
     */
    @Query("SELECT sport, sport_group, COUNT(*) as occurrences_num FROM activities WHERE status NOT NULL GROUP BY sport")
    abstract fun findPracticedSports(): Single<List<DBSportCounter>>

}
