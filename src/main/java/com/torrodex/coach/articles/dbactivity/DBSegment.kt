/*
 * Segment variant that returns its loaded rLocations, which must be set first.
 */
package com.torrodex.coach.articles.dbactivity

class DBSegment : DBSegmentBase() {
    lateinit var rLocations: List<DBLocation>

    override val locations: List<DBLocation>
        get() = rLocations
}
