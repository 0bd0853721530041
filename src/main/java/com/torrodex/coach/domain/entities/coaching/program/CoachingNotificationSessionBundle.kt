package com.torrodex.coach.domain.entities.coaching.program

/**
 * What a notification about a program session says: the program, the user, and the session.
 */
data class CoachingNotificationSessionBundle(
        val programName: String,
        val userName: String,
        val programId: String,
        val modelId: String,
        val sessionIndex: Int
)
