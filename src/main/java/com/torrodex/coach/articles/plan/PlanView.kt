/*
 * Callbacks the plan settings presenter drives through its observed fields, one per piece of
 * screen state, plus a refresh request with no data.
 */
package com.torrodex.coach.articles.plan

import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig

interface PlanView : ScreenView {
    fun onRefresh()
    fun showTitle(title: String)
    fun onPlanCapacityChanged(capacity: Int)
    fun changeErrorVisibility(isVisible: Boolean)
    fun onPlanDaysChanged(cells: List<DayCell>)
    fun showConfig(shouldDraw: Boolean, config: ProgramPlanNotificationsConfig)
}
