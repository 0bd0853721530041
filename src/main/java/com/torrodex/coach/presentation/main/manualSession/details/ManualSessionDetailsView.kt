/*
 * Declares what the presenter drives on the manual session details screen. It covers the save and
 * edit controls, the session values, the placement of each metric field, per-field error text and
 * a progress state. It is one setter per concern, so the presenter updates each part on its own.
 */
package com.torrodex.coach.presentation.main.manualSession.details

import com.torrodex.coach.presentation.common.base.BaseView
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Связь с представлением (часть MVP).
 */
interface ManualSessionDetailsView : BaseView {
    fun showSaveButtonEnabled(enabled: Boolean)
    fun showSaveButtonVisible(visible: Boolean)
    fun showEditControls(visible: Boolean)

    fun showSessionTitle(title: String)
    fun showSessionDate(date: LocalDate)
    fun showSessionTime(time: LocalTime)
    fun showSessionDuration(duration: Int)
    fun showDistance(distance: Double)
    fun showCumulPlus(cumulPlus: Double)
    fun showCumulMinus(cumulMinus: Double)
    fun showHeartRate(bpm: Double)
    fun showCalories(calories: Double)

    /**
     * The main flag selects the placement of each metric field. None of these methods hide the
     * field.
     */
    fun showDistanceField(main: Boolean)
    fun showCumulPlusField(main: Boolean)
    fun showCumulMinusField(main: Boolean)
    fun showHeartRateField(main: Boolean)
    fun showCaloriesField(main: Boolean)

    /**
     * Each error method carries ready text for one input.
     */
    fun showTimeError(error: String)
    fun showDateError(error: String)
    fun showDurationError(error: String)
    fun showTitleError(error: String)
    fun showSpeedError(error: String)
    fun showCumulPlusError(error: String)
    fun showCumulMinusError(error: String)
    fun showHrError(error: String)
    fun showCaloriesError(error: String)

    fun showProgress(inProgress: Boolean)
}
