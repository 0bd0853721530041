/*
 * Kinds of measurement that a TargetZone's min and max bounds refer to.
 */
package com.torrodex.coach.articles.model2

enum class DataType {
    BPM_ABSOLUTE_VALUES,
    BPM_RELATIVE_VALUES,
    MAXIMUM_AEROBIC_SPEED,
    SPEED_ABSOLUTE_VALUES,

    UNKNOWN
}
