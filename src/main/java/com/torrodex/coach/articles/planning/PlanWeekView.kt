/*
 * Callbacks the view model drives: header item, day cells, save-button state and a
 * resource-not-found notice.
 */
package com.torrodex.coach.articles.planning

import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.mvp.ScreenView

interface PlanWeekView : ScreenView {

    fun showResourceNotFound()

    fun initialize(item: ReplanItem)

    fun showSaveButtonEnabled(enabled: Boolean)

    fun onPlanDaysChanged(data: List<DayCell>)
}
