package com.torrodex.coach.domain.entities.coaching.history

import org.joda.time.DateTime

/**
 * A simple session done in an activity: when, and how much of it (0..1).
 */
data class SimpleSessionActivityHistoryItem(
        val sessionId: String,
        val completionDate: DateTime,
        val completionRate: Double,
        val activityId: String
)
