package com.torrodex.coach.coaching.output.coaching

/** When a coach message is given. */
enum class CoachMessageType {
    PRE_SESSION,
    POST_SESSION,
    UNKNOWN
}
