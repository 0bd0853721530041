/*
 * Callbacks through which DebugLogPresenter delivers the available days and the busy lock to the
 * screen.
 */
package com.torrodex.coach.articles.debuglog

import com.torrodex.coach.articles.mvp.ScreenView
import org.joda.time.LocalDate

interface DebugLogView : ScreenView {
    fun showAvailableDays(days: List<LocalDate>)
    fun lock(locked: Boolean)
}
