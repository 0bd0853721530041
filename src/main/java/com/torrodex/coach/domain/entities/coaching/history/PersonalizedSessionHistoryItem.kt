package com.torrodex.coach.domain.entities.coaching.history

import org.joda.time.DateTime

/**
 * A personalized session done in an activity: when, and how much of it (0..1).
 */
data class PersonalizedSessionHistoryItem(
        val sessionId: String,
        val completionDate: DateTime,
        val completionRate: Double,
        val activityId: String
)
