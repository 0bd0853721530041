/*
 * Groups one program plan's settings: title, notification config, frequency, start date and
 * training days given as integers.
 */
package com.torrodex.coach.articles.program

import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import org.joda.time.LocalDate

data class ProgramSettingsWrapper(
    val title: String,
    val notificationsConfig: ProgramPlanNotificationsConfig,
    val frequency: Int,
    val startDate: LocalDate,
    val trainingDays: List<Int>
)
