package com.torrodex.coach.domain.entities

/**
 * The kind of session an activity is recorded in; history items come from the coached ones.
 * The constant names are stored as text.
 */
enum class ActivityType {
    SIMPLE_SESSION,
    PROGRAM_SESSION,
    PERSONALIZED_INTERVAL_SESSION,
    FREE_SESSION
}
