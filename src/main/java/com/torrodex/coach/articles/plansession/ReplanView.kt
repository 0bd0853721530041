/*
 * Callbacks that the view model drives: setup from a ReplanItem, the day cells, error visibility,
 * the save button state and a retry hook.
 */
package com.torrodex.coach.articles.plansession

import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.mvp.ScreenView

interface ReplanView : ScreenView {
    fun initialize(replanItem: ReplanItem)
    fun showDays(dayCells: List<DayCell>)
    fun changeErrorVisibility(isVisible: Boolean)
    fun showSaveButtonActivated(isActivated: Boolean)
    fun onRetryClicked()
}
