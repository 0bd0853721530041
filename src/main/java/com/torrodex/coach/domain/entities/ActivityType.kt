package com.torrodex.coach.domain.entities

/**
 * The coached activities a history item can come from.
 */
enum class ActivityType {
    SIMPLE_SESSION,
    PROGRAM_SESSION
}
