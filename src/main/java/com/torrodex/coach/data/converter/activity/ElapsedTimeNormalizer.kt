/*
 * Turns raw location times into elapsed whole seconds from the activity start, both for Room
 * storage and for standard import maps. Each call works on a freshly sorted copy of the locations.
 * normalizedTime decides for each location whether it is kept, converted or dropped.
 */
package com.torrodex.coach.data.converter.activity

import com.torrodex.coach.data.local.activity2.entity.DBLocation
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.sportstrackingdata.entities.activities.StdLocation

import java.util.concurrent.TimeUnit

/**
 * Converts location timestamps to elapsed time in seconds, based on the activity's best practice timestamp.
 * Timestamps below the threshold are kept as they are.
 */
class ElapsedTimeNormalizer(activity: DCActivity, private val locations: List<DCLocation>) {

    private val threshold = TimeUnit.DAYS.toMillis(180)
    private val startTime = activity.bestPracticeTime.millis

    private val sortedLocations: List<DCLocation>
        get() = locations.sortedBy { it.time }

    fun toRoomLocations(segmentId: String): List<DBLocation> {
        return sortedLocations.mapNotNull { originalLocation ->
            val cTime = originalLocation.normalizedTime() ?: return@mapNotNull null
            DBLocation(segmentId, originalLocation).apply {
                this.cTime = cTime
            }
        }
    }

    fun toStdImportLocations(): Map<Long, StdLocation> {
        return sortedLocations.mapNotNull { originalLocation ->
            val cTime = originalLocation.stdTime() ?: return@mapNotNull null
            // toMap keeps the last pair for a repeated second, so among locations landing in the
            // same second the later one in sorted order wins.
            cTime.toLong() to originalLocation.toStdLocation()
        }.toMap()
    }

    private fun DCLocation.toStdLocation(): StdLocation {
        // The elevation is truncated to a whole number before being stored as a Double.
        return StdLocation(latitude, longitude, elevation.toInt().toDouble())
    }

    private fun DCLocation.stdTime(): Int? {
        return normalizedTime()?.toInt()
    }

    private fun DCLocation.normalizedTime() : Long? {
        return when {
            // Values under 180 days in milliseconds (15,552,000,000) pass through unchanged.
            time < threshold -> time

            // For example, a location 90,500 ms after the start becomes 90; a location between the
            // threshold and the start falls to the else branch and is dropped.
            time >= startTime -> (time - startTime) / 1000

            else -> null
        }
    }

}
