package com.torrodex.coach.domain.entities.coaching.program.plan

/**
 * The reminders a program plan sends: the day before a session, on the session's day, and the
 * weekly schedule.
 */
data class ProgramNotifications(
    val isNotificationsDayBeforeEnabled: Boolean,
    val isNotificationsSessionDayEnabled: Boolean,
    val isScheduleNotificationsEnabled: Boolean
)
