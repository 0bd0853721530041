/*
 * Declares what a plan screen can be told to display: days, start date and range, frequency,
 * notification state, loading and progress. showDays, showStartDate and showPlanConfig take the
 * same parameters as PlanController's DataCallbacks.
 */
package com.torrodex.coach.articles.programplan2

import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import org.joda.time.LocalDate

interface PlanView  : ScreenView {
    fun showPlanInProgress(inProgress: Boolean)
    fun showDateRange(startDate: LocalDate, endDate: LocalDate)
    fun showPlanConfig(isPlanAllowed: Boolean, config: ProgramPlanNotificationsConfig)
    fun showDays(days: List<DayCell>)
    fun showStartDate(date: LocalDate)
    fun showFrequency(frequency: Int)
    fun showLoading()
    fun showNotificationState(isNotificationsAllowed: Boolean, isNotificationsEnabled: Boolean)
}
