package com.torrodex.coach.sportstrackingdata.entities.user.agreement

/**
 * State of a user's agreement to a service's terms; rawValue is the string in the JSON. UNKNOWN has none.
 */
enum class StdAgreementState(val rawValue: String?) {
    ACCEPTED("accepted"),
    REJECTED("rejected"),
    PENDING("pending"),
    UNKNOWN(null)
}
