/*
 * Status shown by the sensor screen; only Typed carries a caller-chosen availability, the others
 * report AVAILABLE.
 */
package com.torrodex.coach.articles.heartrate4

import com.torrodex.coach.domain.tracking.source.Availability

sealed class SensorState(val type: Availability) {
    class Typed(type: Availability): SensorState(type)
    class Connected(val bpm: Int): SensorState(Availability.AVAILABLE)
    object Searching: SensorState(Availability.AVAILABLE)
}
