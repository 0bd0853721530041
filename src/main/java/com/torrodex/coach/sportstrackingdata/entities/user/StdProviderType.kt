package com.torrodex.coach.sportstrackingdata.entities.user

/**
 * Who provides a favourite's or a session's content; rawValue is the string in the JSON. UNKNOWN has none.
 */
enum class StdProviderType(val rawValue: String?) {
    DCM("DCM"),
    PRISMIC("PRISMIC"),
    UNKNOWN(null)
}
