/*
 * Maps ranking kinds to their JSON strings; UNKNOWN carries none.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching

enum class StdCoachingRankingType(val rawValue: String?) {
    SESSION("session"),
    PROGRAM("program"),
    UNKNOWN(null)
}
