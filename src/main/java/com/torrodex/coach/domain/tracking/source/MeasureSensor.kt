/*
 * Names the two measure sensors, GPS and HR, with no data.
 */
package com.torrodex.coach.domain.tracking.source

enum class MeasureSensor {
    GPS,
    HR
}
