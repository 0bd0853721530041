package com.torrodex.coach.sportstrackingdata.entities.user.hook

/**
 * Event a web hook listens to; rawValue is the string in the JSON. UNKNOWN has none.
 */
enum class StdWebHookEvent(val rawValue: String?) {
    ACTIVITY_CREATE("activity_create"),
    ACTIVITY_DELETE("activity_delete"),
    UNKNOWN(null)
}
