package com.torrodex.coach.domain.entities.coaching.common

import com.torrodex.coach.domain.utils.DoubleRange
import java.io.Serializable

/**
 * The zone a coached step asks to stay in: valueRange in the metric's own unit, displayRange in the
 * unit shown to the user.
 */
data class CoachingTargetZone(
        val zoneType: CoachingTargetZoneType,
        val valueRange: DoubleRange,
        val displayRange: DoubleRange
) : Serializable {

    /**
     * The span the zone gauge shows: the zone with one zone width below and one above it, so the
     * low, normal and high parts take a third each.
     */
    val widgetRange: DoubleRange
        get() {
            val width = valueRange.max - valueRange.min
            return DoubleRange(valueRange.min - width, valueRange.max + width)
        }
}
