/*
 * Holds a program plan's start date, its selected days as integers and its notification settings.
 */
package com.torrodex.coach.domain.entities.coaching.program

import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import org.joda.time.LocalDate

data class ProgramPlanConfig(val startDate: LocalDate, val selectedDays : List<Int>, val notificationsConfig: ProgramPlanNotificationsConfig)
