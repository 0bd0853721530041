/*
 * Identifies a segment and its owning activity but has no locations of its own; subclasses supply
 * them.
 */
package com.torrodex.coach.articles.dbactivity

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCSegment
import java.util.UUID

open class DBSegmentBase() : DCSegment {

    lateinit var cId: String

    lateinit var activityId: String

    override val id: String
        get() = cId

    override val locations: List<DCLocation>
        get() = emptyList()

    constructor(activityId: String, copy: DCSegment) : this() {
        this.activityId = activityId
        // A source segment without an id gets a fresh random UUID, so repeated copies of it get
        // different ids.
        cId = copy.id ?: UUID.randomUUID().toString()
    }

    companion object
}
