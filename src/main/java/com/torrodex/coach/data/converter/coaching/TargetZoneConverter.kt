/*
 * Turns a DCM target zone into a CoachingTargetZone that holds a metric type, a value range and a
 * display range, or returns null for unknown and maximum aerobic speed zones. Heart-rate bounds
 * pass through unchanged into both ranges. Speed bounds are divided by 3600 for the value range
 * and by 1000 for the display range.
 */
package com.torrodex.coach.data.converter.coaching

import com.torrodex.coach.coaching.output.coaching.TargetZone
import com.torrodex.coach.coaching.output.coaching.TargetZoneType
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZone
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZoneType
import com.torrodex.coach.domain.utils.DoubleRange

object TargetZoneConverter {

    /**
     * Divisors for raw speed bounds: 1000 gives the display range and 3600, the seconds in an
     * hour, gives the value range.
     */
    private const val kmhRatio = 1000.0
    private const val msRatio = 60.0 * 60.0

    /**
     * Only UNKNOWN and MAXIMUM_AEROBIC_SPEED are filtered here; any other type that the three
     * helpers do not handle reaches their else branch and throws RuntimeException.
     */
    fun createTargetZone(
        targetZone: TargetZone
    ): CoachingTargetZone? = when (targetZone.dataType) {
        // unsupported types yield no target zone
        TargetZoneType.UNKNOWN,
        TargetZoneType.MAXIMUM_AEROBIC_SPEED -> null
        else -> CoachingTargetZone(
            targetZoneTypeToMetric(targetZone.dataType),
            getValueRange(targetZone),
            getDisplayRange( targetZone)
        )
    }

    private fun getValueRange(
        targetZone: TargetZone
    ): DoubleRange =
        when (targetZone.dataType) {
            TargetZoneType.BPM_ABSOLUTE_VALUES ->
                DoubleRange(targetZone.min.toDouble(),  targetZone.max.toDouble())
            TargetZoneType.BPM_RELATIVE_VALUES ->
                DoubleRange(targetZone.min.toDouble(), targetZone.max.toDouble())
            // Raw bounds of 7200 and 36000 become 2.0 and 10.0 here.
            TargetZoneType.SPEED_ABSOLUTE_VALUES ->
                DoubleRange(
                    dcmKmhToMs( targetZone.min),
                    dcmKmhToMs(targetZone.max)
                )
            else -> throw RuntimeException("unsupported target zone type that was supposed to be filtered out")
        }

    private fun getDisplayRange(
        targetZone: TargetZone
    ): DoubleRange =
        when (targetZone.dataType) {
            TargetZoneType.BPM_ABSOLUTE_VALUES ->
                DoubleRange(targetZone.min.toDouble(),  targetZone.max.toDouble())
            TargetZoneType.BPM_RELATIVE_VALUES ->
                DoubleRange(targetZone.min.toDouble(), targetZone.max.toDouble())
            // The same raw bounds of 7200 and 36000 display as 7.2 and 36.0, so for any speed zone
            // the display range is 3.6 times the value range.
            TargetZoneType.SPEED_ABSOLUTE_VALUES ->
                DoubleRange(
                    dcmKmhToNormalKmh( targetZone.min),
                    dcmKmhToNormalKmh(targetZone.max)
                )
            else -> throw RuntimeException("unsupported target zone type that was supposed to be filtered out")
        }

    /**
     * Maps each of the three supported DCM types one-to-one onto a domain metric type.
     */
    private fun targetZoneTypeToMetric(
        dcmTargetZone: TargetZoneType
    ): CoachingTargetZoneType =
        when (dcmTargetZone) {
            TargetZoneType.BPM_ABSOLUTE_VALUES -> CoachingTargetZoneType.HEART_RATE_ABSOLUTE
            TargetZoneType.BPM_RELATIVE_VALUES -> CoachingTargetZoneType.HEART_RATE_RELATIVE
            TargetZoneType.SPEED_ABSOLUTE_VALUES -> CoachingTargetZoneType.SPEED_ABSOLUTE
            else -> throw RuntimeException("unsupported target zone type that was supposed to be filtered out")
        }

    /**
     * The Float is widened to Double before the division, so the result is a Double.
     */
    private fun dcmKmhToMs(value: Float): Double =
        (value / msRatio)

    // we want only zone values in kmh here
    private fun dcmKmhToNormalKmh(value: Float): Double =
        (value / kmhRatio)
}
