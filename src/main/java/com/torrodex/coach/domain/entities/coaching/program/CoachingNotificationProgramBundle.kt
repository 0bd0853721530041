package com.torrodex.coach.domain.entities.coaching.program

/**
 * What a notification about a program week says: the program, the user, and the week (from 1).
 */
data class CoachingNotificationProgramBundle(
        val programName: String,
        val userName: String,
        val modelId: String,
        val weekIndex: Int
)
