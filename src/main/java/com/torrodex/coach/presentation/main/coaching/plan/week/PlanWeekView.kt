/*
 * Declares the screen callbacks that PlanWeekViewModel calls from its matching sources after bind.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.view.plan.DayItem

interface PlanWeekView : BaseView {
    fun showNotFound()

    fun onPlanDaysChanged(days: List<DayItem>)

    fun showSaveButtonEnabled(isEnabled: Boolean)

    fun showConfirmationDialog()

    fun initialize(data: ReplanItem)
}
