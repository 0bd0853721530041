package com.torrodex.coach.domain.entities.live

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCSegment
import java.util.Date

/**
 * A piece of track recorded during the activity, not stored yet (so with no id). Its start and
 * elapsed time come from its first and last locations.
 */
class LiveSegment(private val locations: List<DCLocation>) : DCSegment {

    override fun getId(): String? = null

    override fun getLocationList(): List<DCLocation> = locations

    override fun getStartDate(): Date? = locations.firstOrNull()?.time?.let { Date(it) }

    override fun getTimeElapsed(): Long {
        val first = locations.firstOrNull()?.time ?: return 0L
        val last = locations.last().time ?: return 0L
        return last - first
    }
}
