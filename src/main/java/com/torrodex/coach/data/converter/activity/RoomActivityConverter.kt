/*
 * Maps a domain activity onto Room entities: one DBActivity row, one DBMeasureBundle per measure,
 * and each segment paired with its locations. Location times are rewritten through
 * ElapsedTimeNormalizer against the activity's start time, so any locations it rejects are left
 * out of the result.
 */
package com.torrodex.coach.data.converter.activity

import com.torrodex.coach.data.local.activity2.entity.DBActivity
import com.torrodex.coach.data.local.activity2.entity.DBLocation
import com.torrodex.coach.data.local.activity2.entity.DBMeasureBundle
import com.torrodex.coach.data.local.activity2.entity.DBSegment
import com.torrodex.coach.domain.entities.DCActivity

import java.util.UUID

object RoomActivityConverter {

    fun toRoomActivity(activity: DCActivity): DBActivity {
        return DBActivity().apply {
            // An activity without an id gets a new random one on every call, so converting the
            // same id-less activity twice yields two different ids.
            cId = activity.id ?: "RoomActivity__${UUID.randomUUID()}"
            cSportId = activity.sportId
            cHasLocations = activity.hasLocations()
            cHasHRValues = activity.hasHeartRateData()
            cHasMeasures = activity.hasMeasures()
            cHasProductLaps = activity.hasSummaryProductLaps()
            cIsManual = activity.isManual
            cHasServerId = activity.hasServerId()

            cCreationDate = activity.createdDateTime

            // Nullable fields are assigned only when present; otherwise the DBActivity defaults
            // stay in place.
            activity.name?.let { cName = it }
            activity.startDateTime?.let { cStartDate = it }
            activity.status?.let { cStatus = it }
            activity.comment?.let { cComment = it }
            activity.tags?.let { cTags = it }
            activity.summary?.let { cSummary = it }
            cImage = activity.getThumbnail()
            cImages = activity.getImages()

            // Without coaching metadata, the three model ids keep their defaults.
            activity.coachingMeta?.let { meta ->
                cProgramModelId = meta.programModelId
                cProgramSessionModelId = meta.programSessionModelId
                cSimpleSessionModelId = meta.simpleSessionModelId
            }

            activity.userSessionId?.let { cUserSessionId = it }
        }
    }

    fun extractMeasures(activity: DCActivity): List<DBMeasureBundle> {
        return activity.measuresList.map { measure -> DBMeasureBundle(activity.id, measure) }
    }

    fun extractRelativeLocations(activity: DCActivity)
            : List<Pair<DBSegment, List<DBLocation>>> {
        val locations = activity.segmentList.map { segment ->
            DBSegment(activity.id, segment) to segment.locationList
        }

        return locations.map { (segment, dcLocations) ->
            val normalizer = ElapsedTimeNormalizer(activity, dcLocations)
            segment to normalizer.toRoomLocations(segment.id)
        }
    }

}
