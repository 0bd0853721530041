package com.torrodex.coach.presentation.common.delegates

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import androidx.fragment.app.Fragment
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Opens the platform's date and time pickers on a Joda value; the picked value goes to onConfirm.
 * [configure] runs on the dialog before it shows (limits, title, dismiss listener).
 */
object DialogDelegate {

    fun showDatePicker(
        fragment: Fragment,
        selectedDate: LocalDate,
        onConfirm: (LocalDate) -> Unit,
        configure: DatePickerDialog.() -> Unit = {}
    ): DatePickerDialog = showDatePicker(fragment.requireContext(), selectedDate, onConfirm, configure)

    fun showDatePicker(
        context: Context,
        selectedDate: LocalDate,
        onConfirm: (LocalDate) -> Unit,
        configure: DatePickerDialog.() -> Unit = {}
    ): DatePickerDialog {
        // DatePicker months run 0..11, Joda's 1..12.
        return DatePickerDialog(
            context,
            { _, year, month, day -> onConfirm(LocalDate(year, month + 1, day)) },
            selectedDate.year, selectedDate.monthOfYear - 1, selectedDate.dayOfMonth
        ).apply(configure).also { it.show() }
    }

    fun showTimePicker(
        context: Context,
        selectedTime: LocalTime,
        onConfirm: (LocalTime) -> Unit,
        configure: TimePickerDialog.() -> Unit = {}
    ): TimePickerDialog {
        return TimePickerDialog(
            context,
            { _, hour, minute -> onConfirm(LocalTime(hour, minute)) },
            selectedTime.hourOfDay, selectedTime.minuteOfHour, DateFormat.is24HourFormat(context)
        ).apply(configure).also { it.show() }
    }
}
