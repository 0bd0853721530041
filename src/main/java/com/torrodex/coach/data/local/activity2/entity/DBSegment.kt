/*
 * Persists only a segment's id and its owning activity id. The overridden getters return fixed
 * values (no locations, null start date, elapsed -1), so location and timing data never come back
 * from this row.
 */
package com.torrodex.coach.data.local.activity2.entity

import androidx.room.ColumnInfo
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCSegment
import java.util.Date
import java.util.UUID

open class DBSegment : DCSegment {

    companion object {
        internal const val TABLE = "processing_segment"
    }

    object Column {
        const val ACTIVITY_ID = "activity_id"
        const val ID = "segment_id"
    }

    @ColumnInfo(name = Column.ACTIVITY_ID)
    lateinit var cActivityId: String

    @ColumnInfo(name = Column.ID)
    lateinit var cId: String

    constructor() : super()

    constructor(activityId: String, copy: DCSegment) : super() {
        cActivityId = activityId
        // A source segment without an id gets a random UUID string, so cId is always set.
        cId = copy.id ?: UUID.randomUUID().toString()
    }


    override fun getId() = cId
    override fun getLocationList() = listOf<DCLocation>()
    override fun getStartDate(): Date? = null
    override fun getTimeElapsed(): Long = -1
}
