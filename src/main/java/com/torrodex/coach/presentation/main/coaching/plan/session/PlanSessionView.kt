/*
 * Declares what the presenter can ask the screen to show: the replan header, the day list, an
 * error hint, the save button state, a confirmation dialog and the not-found state.
 */
package com.torrodex.coach.presentation.main.coaching.plan.session

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.view.plan.DayItem

interface PlanSessionView : BaseView {

    fun changeErrorVisibility(show: Boolean)

    fun initialize(replanItem: ReplanItem)

    fun showDays(daysList: List<DayItem>)

    fun showSaveButtonEnabled(enabled: Boolean)

    fun showConfirmationDialog()

    fun showNotFound()

}
