package com.torrodex.coach.domain.entities.coaching.program

import org.joda.time.LocalDate

/**
 * The settings of a followed program: its title, its notifications, its sessions a week, its start
 * and its training days.
 */
data class ProgramSettingsWrapper(
        val title: String,
        val isScheduleNotificationsEnabled: Boolean,
        val isNotificationsDayBeforeEnabled: Boolean,
        val isNotificationsSessionDayEnabled: Boolean,
        val frequency: Int,
        val startDate: LocalDate,
        val trainingDays: List<Int>
)
