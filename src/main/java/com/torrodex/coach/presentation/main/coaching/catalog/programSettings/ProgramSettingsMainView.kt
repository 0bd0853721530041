/*
 * Contract for the program settings screen. ProgramSettingsMainViewModel forwards each stored
 * value or event to one of these methods after it binds an instance, and that instance must also
 * be a LifecycleOwner.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.view.plan.DayItem

interface ProgramSettingsMainView : BaseView {

    fun showNotFound()

    fun changeErrorVisibility(visible: Boolean)

    fun showTitle(title: String)

    fun onPlanDaysChanged(days: List<DayItem>)

    fun onPlanCapacityChanged(capacity: Int)

    fun onDayNotificationEnabled(isEnabled: Boolean)

    fun onDayBeforeNotificationEnabled(isEnabled: Boolean)

    fun onWeekNotificationEnabled(isEnabled: Boolean)

    fun openProgramStopDialog(programId: String, programTitle: String, sportId: Int)

}
