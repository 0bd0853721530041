/*
 * Groups the three notification switches of a program plan and provides factories for the all-off
 * and all-on settings.
 */
package com.torrodex.coach.articles.programplan

data class ProgramPlanNotificationsConfig(
        val isNotificationsDayBeforeEnabled: Boolean,
        val isNotificationsSessionDayEnabled: Boolean,
        val isScheduleNotificationsEnabled: Boolean
) {
    /**
     * True as soon as any one of the three switches is on.
     */
    val isAnyNotificationEnabled: Boolean
        get() = isNotificationsDayBeforeEnabled || isNotificationsSessionDayEnabled || isScheduleNotificationsEnabled

    companion object {
        fun disabled() = ProgramPlanNotificationsConfig(
                isNotificationsDayBeforeEnabled = false,
                isNotificationsSessionDayEnabled = false,
                isScheduleNotificationsEnabled = false
        )

        fun enabled() = ProgramPlanNotificationsConfig(
                isNotificationsDayBeforeEnabled = true,
                isNotificationsSessionDayEnabled = true,
                isScheduleNotificationsEnabled = true
        )
    }

}
