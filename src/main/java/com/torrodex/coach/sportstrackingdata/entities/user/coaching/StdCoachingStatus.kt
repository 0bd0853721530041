package com.torrodex.coach.sportstrackingdata.entities.user.coaching

/**
 * State of a user's program or session; rawValue is the string in the JSON. UNKNOWN has none.
 */
enum class StdCoachingStatus(val rawValue: String?) {
    PENDING("pending"),
    PROCESSING("processing"),
    COMPLETED("completed"),
    CANCELLED("cancelled"),
    UNKNOWN(null)
}
