/*
 * Kinds of value used by Detail, Estimate and EventContainer: duration, distance or UNKNOWN.
 */
package com.torrodex.coach.articles.model2

enum class ValueType {
    DURATION,
    DISTANCE,

    UNKNOWN
}
