/*
 * Screen contract for the program plan. It takes day items, the plan capacity, the start date, the
 * three notification switches, the plan button state with its progress flag, error visibility and
 * a start-date picker bounded by a minimum date.
 */
package com.torrodex.coach.presentation.main.coaching.plan.program

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.view.plan.DayItem
import org.joda.time.LocalDate

interface PlanView : BaseView {

    fun showNotFound()

    fun onDayItemsChanged(items: List<DayItem>)

    fun onPlanCapacityChanged(capacity: Int)

    fun onPlanStartingDateChanged(startingDate: LocalDate)

    fun onDayNotificationEnabled(isEnabled: Boolean)

    fun onDayBeforeNotificationEnabled(isEnabled: Boolean)

    fun onWeekNotificationEnabled(isEnabled: Boolean)

    fun showNotificationsEnabled(isEnabled: Boolean)

    fun showPlanButtonEnabled(isEnabled: Boolean, inProgress: Boolean)

    fun changeErrorVisibility(visible: Boolean)

    /**
     * startDate may be null when no start has been chosen yet.
     */
    fun showDatePickerDialog(startDate: LocalDate?, minDate: LocalDate)
}
