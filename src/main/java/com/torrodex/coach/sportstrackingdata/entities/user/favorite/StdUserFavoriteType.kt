package com.torrodex.coach.sportstrackingdata.entities.user.favorite

/**
 * Kind of a user's favourite; rawValue is the string in the JSON. UNKNOWN has none.
 */
enum class StdUserFavoriteType(val rawValue: String?) {
    SPORT("sport"),
    PROGRAM("program"),
    SESSION("session"),
    SIMPLE_SESSION("simple_session"),
    ADVICE("advice"),
    ACTIVITY("activity"),
    UNKNOWN(null)
}
