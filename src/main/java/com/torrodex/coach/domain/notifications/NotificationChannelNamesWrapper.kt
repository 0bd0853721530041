/*
 * Holds the display names for the dashboard, coaching and messages notification channels.
 */
package com.torrodex.coach.domain.notifications

data class NotificationChannelNamesWrapper(
    val dashboardChannelName: String,
    val coachingChannelName: String,
    val messagesChannelName: String
)
