/*
 * Holds a target zone's type with separate value and display min/max ranges, as stored in the
 * database columns named by Column.
 */
package com.torrodex.coach.data.local.coaching.program

data class DBTargetZoneEmbedded(
    var zoneType: String,
    var valueRangeMin: Double,
    var valueRangeMax: Double,
    var displayRangeMin: Double,
    var displayRangeMax: Double
) {
    object Column {
        const val ID = "id"
        const val ZONE_TYPE = "zone_type"
        const val VALUE_RANGE_MIN = "value_range_min"
        const val VALUE_RANGE_MAX = "value_range_max"
        const val DISPLAY_RANGE_MIN = "display_range_min"
        const val DISPLAY_RANGE_MAX = "display_range_max"
    }

    /**
     * Declared outside the constructor, so equality and copy ignore it; null until assigned.
     */
    var index: Int? = null
}
