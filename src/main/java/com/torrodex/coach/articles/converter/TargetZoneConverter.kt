/*
 * Maps a TargetZone to a RangeModel holding a range type, a time range and a value range.
 * convertTargetZone returns null for UNKNOWN and MAXIMUM_AEROBIC_SPEED and otherwise calls the
 * three helpers. Each helper handles only the absolute heart-rate, relative heart-rate and
 * absolute speed types and throws RuntimeException for anything else. Heart-rate bounds pass
 * through unchanged, while speed bounds are scaled differently for each of the two ranges.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.articles.coaching2.RangeModel
import com.torrodex.coach.articles.coaching2.RangeType
import com.torrodex.coach.articles.model2.DataType
import com.torrodex.coach.articles.model2.TargetZone
import com.torrodex.coach.articles.tracking.DoubleRange

object TargetZoneConverter {
    /**
     * Divides by 3600, so 7200 becomes 2.0.
     */
    private fun toHours(value: Float) = value / 3600.0

    /**
     * Divides by 1e3, so 2500 becomes 2.5.
     */
    private fun toSeconds(value: Float) = value / 1e3

    /**
     * Speed bounds are divided by 1e3, so min 3000 and max 4500 give 3.0 to 4.5; heart-rate bounds
     * are only widened to Double.
     */
    private fun toZoneRange(zone: TargetZone) = when(zone.dataType) {
        DataType.BPM_ABSOLUTE_VALUES ->
            DoubleRange(zone.min.toDouble(), zone.max.toDouble())
        DataType.BPM_RELATIVE_VALUES ->
            DoubleRange(zone.min.toDouble(), zone.max.toDouble())
        DataType.SPEED_ABSOLUTE_VALUES ->
            DoubleRange(toSeconds(zone.min), toSeconds(zone.max))
        else ->
            throw RuntimeException("unsupported target zone type that was supposed to be filtered out")
    }

    /**
     * Same as toZoneRange except that speed bounds are divided by 3600, so min 3600 and max 7200
     * give 1.0 to 2.0.
     */
    private fun toZoneRangeInHours(zone: TargetZone) = when(zone.dataType) {
        DataType.BPM_ABSOLUTE_VALUES ->
            DoubleRange(zone.min.toDouble(), zone.max.toDouble())
        DataType.BPM_RELATIVE_VALUES ->
            DoubleRange(zone.min.toDouble(), zone.max.toDouble())
        DataType.SPEED_ABSOLUTE_VALUES ->
            DoubleRange(toHours(zone.min), toHours(zone.max))
        else ->
            throw RuntimeException("unsupported target zone type that was supposed to be filtered out")
    }

    /**
     * The else branch is reached only if a data type other than these three gets past
     * convertTargetZone.
     */
    private fun toZoneType(dataType: DataType) = when(dataType) {
        DataType.BPM_ABSOLUTE_VALUES ->
            RangeType.HEART_RATE_ABSOLUTE
        DataType.BPM_RELATIVE_VALUES ->
            RangeType.HEART_RATE_RELATIVE
        DataType.SPEED_ABSOLUTE_VALUES ->
            RangeType.SPEED_ABSOLUTE
        else ->
            throw RuntimeException("unsupported target zone type that was supposed to be filtered out")
    }

    fun convertTargetZone(zone: TargetZone): RangeModel? {
        return when(zone.dataType) {
            // A null result means the zone yields no RangeModel, because these two types have no
            // range type here.
            DataType.UNKNOWN -> {
                null
            }
            DataType.MAXIMUM_AEROBIC_SPEED -> { // should be filtered out - not supported
                null
            }
            else -> {
                // Both ranges come from the same zone.min and zone.max and differ only in speed
                // scaling: a speed zone from 3600 to 7200 gives a timeRange of 1.0 to 2.0 and a
                // valueRange of 3.6 to 7.2.
                RangeModel(
                        type = toZoneType(zone.dataType),
                        timeRange = toZoneRangeInHours(zone),
                        valueRange = toZoneRange(zone)
                )
            }
        }
    }
}
