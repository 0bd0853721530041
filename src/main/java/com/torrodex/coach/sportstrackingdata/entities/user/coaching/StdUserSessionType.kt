/*
 * Session kinds, each paired with its raw type string; UNKNOWN has none.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching

enum class StdUserSessionType(val rawValue: String?) {
    SIMPLE_SESSION("DCM:SimpleSession"),
    PROGRAM_SESSION("DCM:Session"),
    UNKNOWN(null)
}
