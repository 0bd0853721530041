/*
 * Stores one location point of a segment as plain fields for persistence, copying coordinates,
 * cadence and time from any DCLocation.
 */
package com.torrodex.coach.articles.dbactivity

import com.torrodex.coach.domain.entities.DCLocation
class DBLocation() : DCLocation {

    var databaseId: Long? = null

    var segmentId: String? = null

    var cLatitude: Double = 0.0
    var cLongitude: Double = 0.0
    var cCadence: Int? = null
    var cTime: Long = 0

    override fun getTime(): Long = cTime

    override fun getCadence(): Int? = cCadence

    override fun getLatitude(): Double = cLatitude

    override fun getLongitude(): Double = cLongitude

    /**
     * Accuracy is not stored, so both accuracy getters always return -1f.
     */
    override fun getHorizontalAccuracy(): Float = -1f

    override fun getVerticalAccuracy(): Float = -1f

    /**
     * databaseId stays null and accuracies are not carried over; only the four stored values are
     * copied.
     */
    constructor(segmentId: String, location: DCLocation) : this() {
        this.segmentId = segmentId
        cLatitude = location.latitude
        cLongitude = location.longitude
        cCadence = location.cadence
        cTime = location.time
    }

    override fun toString(): String {
        return "DBLocation(cLatitude=$cLatitude, cLongitude=$cLongitude, cTime=$cTime)"
    }

    companion object
}
