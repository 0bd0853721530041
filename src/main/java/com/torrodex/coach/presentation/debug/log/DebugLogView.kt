/*
 * Screen contract of the debug log: its available days and a lock switch.
 */
package com.torrodex.coach.presentation.debug.log

import com.torrodex.coach.presentation.common.base.BaseView
import org.joda.time.LocalDate

interface DebugLogView : BaseView {

    fun showAvailableDays(days: List<LocalDate>)

    fun lock(locked: Boolean)
}
