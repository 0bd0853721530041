/*
 * Screen contract for shifting a coaching program: a date picker, the sessions that can move with
 * their frequency, errors for nothing to shift or nothing found, and the plan button's state.
 */
package com.torrodex.coach.presentation.main.coaching.plan.shift

import com.torrodex.coach.presentation.common.base.BaseView
import org.joda.time.LocalDate

/**
 * Everything here is called through ProgramShiftViewModel, never by the presenter directly.
 */
interface ProgramShiftView : BaseView {

    fun showDatePicker(startDate: LocalDate, minDate: LocalDate)

    fun sessionRangeRetrieved(sessionNumbers: List<Int>, frequency: Int)

    fun showNoSessionsForShiftError()

    fun showPlanButtonEnabled(state: ButtonState)

    fun startSessionIndexChanged(index: Int)

    fun startDateChanged(date: LocalDate)

    fun showNotFound()

    enum class ButtonState {
        ENABLED,
        DISABLED,
        IN_PROGRESS
    }
}
