/*
 * Display contract for the program shift screen: loading, catalog, date range and selection,
 * session plans, and shift button state.
 */
package com.torrodex.coach.articles.programshift

import com.torrodex.coach.articles.mvp.ScreenView
import org.joda.time.LocalDate

interface ProgramShiftView : ScreenView {

    fun showLoading()
    fun showCatalog()
    fun showSelectedDate(date: LocalDate)
    fun showPlans(plans: List<Int>, selectedIndex: Int)
    fun showSelectedPlan(index: Int)
    fun showButtonState(state: ButtonState)
    fun showDateRange(start: LocalDate, end: LocalDate)

    /**
     * The three states the shift button can show.
     */
    enum class ButtonState {
        ENABLED,
        DISABLED,
        IN_PROGRESS
    }
}
