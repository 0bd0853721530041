package com.torrodex.coach.coaching.output.coaching

/** What a session's events and phases are measured in (read from the datatype id). */
enum class ValueType {
    DURATION,
    DISTANCE,
    UNKNOWN
}
