package com.torrodex.coach.articles.dbactivity

import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.articles.activity3.Segment2
import java.util.UUID

/**
 * Locations are empty here; DBSegment supplies stored ones.
 */
open class DBSegmentBase() : Segment2 {

    lateinit var cId: String

    lateinit var activityId: String

    override val id: String
        get() = cId

    override val locations: List<Location2>
        get() = emptyList()

    constructor(activityId: String, copy: Segment2) : this() {
        this.activityId = activityId
        // A source without an id gets a random UUID, so two copies of it get different ids.
        cId = copy.id ?: UUID.randomUUID().toString()
    }

    companion object
}
