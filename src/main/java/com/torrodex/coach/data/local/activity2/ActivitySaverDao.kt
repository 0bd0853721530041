/*
 * Room interface that writes one activity piece by piece. It sets single columns of an activities
 * row by id and inserts segments, measure bundles and locations with IGNORE. It can also clear an
 * activity's measure and location rows. An update whose id matches no row changes nothing.
 */
package com.torrodex.coach.data.local.activity2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torrodex.coach.data.local.activity2.entity.DBLocation
import com.torrodex.coach.data.local.activity2.entity.DBMeasureBundle
import com.torrodex.coach.data.local.activity2.entity.DBSegment
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasureBundle

import java.util.Date

@Dao
interface ActivitySaverDao {

    @Query("UPDATE activities SET start_at = :date WHERE id = :activityId")
    fun setStartDate(activityId: String, date: Date)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addSegment(segment: DBSegment)

    @Query("UPDATE activities SET status = :status WHERE id = :activityId")
    fun setStatus(activityId: String, status: DCActivityStatus)

    @Query("UPDATE activities SET summary = :summary WHERE id = :activityId")
    fun setSummary(activityId: String, summary: DCMeasureBundle)

    /**
     * With IGNORE, a bundle whose key already exists is dropped silently and is not merged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addBundle(bundle: DBMeasureBundle)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addBundles(bundles: List<DBMeasureBundle>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addLocation(location: DBLocation)

    /**
     * Deletes only measure rows; location rows need a separate call to deleteRelatedLocations.
     */
    @Query("DELETE FROM measurebundles WHERE activity_id = :activityId")
    fun deleteRelatedMeasures(activityId: String)

    @Query("DELETE FROM locations WHERE activity_id = :activityId")
    fun deleteRelatedLocations(activityId: String)
}
