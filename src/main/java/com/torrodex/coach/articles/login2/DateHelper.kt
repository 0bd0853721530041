package com.torrodex.coach.articles.login2

import android.content.Context
import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Utility helper for date formatting and manipulation in the application.
 *
 * Provides methods for:
 * - Setting dates from Date objects or separate year/month/day values
 * - Formatting dates according to the device's locale settings
 * - Parsing dates from ISO format strings
 * - Accessing the current calendar instance
 */
object DateHelper {

    /**
     * Reads a date field (year, month, or day) from a Date object using Android's [DateFormat].
     *
     * Special handling is applied for month parsing, as Calendar months are 0-based
     * (0=January, 11=December) while the formatted month is 1-based.
     *
     * @param date The Date object to read from
     * @param formatter The format pattern ("yyyy", "MM", or "dd")
     * @return The parsed integer value, adjusted if necessary for Calendar conventions
     */
    private fun parseDateField(date: Date, formatter: String) = Integer.parseInt(
        DateFormat.format(formatter, date).toString()
    ).let { if (formatter == "MM") it - 1 else it }

    /**
     * Fixed pattern and fixed locale, so parsing does not follow the device locale.
     * SimpleDateFormat is lenient by default, so "2024-13-01" parses as 2025-01-01.
     */
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)

    /**
     * Gets the internal Calendar instance used by this helper.
     *
     * @return The Calendar instance representing the currently set date
     */
    var calendar: Calendar = Calendar.getInstance()
        /**
         * Callers always get this same Calendar instance, so changes made by setDate and
         * setYearMonthDay show through any reference they hold.
         */
        private set

    /**
     * Updates the internal Calendar's date from a Date object.
     *
     * Extracts year, month, and day components from the provided Date
     * and updates the internal Calendar accordingly.
     *
     * @param date The Date to set as the current date
     */
    fun setDate(date: Date) {
        // Only year, month and day change. The time of day stays whatever the calendar already
        // held. The "MM" field is shifted down by one, so a March date passes 2.
        setYearMonthDay(
            parseDateField(date, "yyyy"),
            parseDateField(date, "MM"),
            parseDateField(date, "dd")
        )
    }

    /**
     * Formats the current date according to the device's locale settings.
     *
     * Uses the system's date format preferences to create a culturally appropriate
     * date string representation.
     *
     * @param context Android context for accessing date format settings
     * @return A formatted date string according to device settings
     */
    fun formatDate(context: Context): String {
        // Formats only the date part, in the short date form for the context's locale.
        return DateFormat.getDateFormat(context).format(calendar.time)
    }

    /**
     * Sets the internal Calendar's date from year, month, and day values.
     *
     * Note: Month is 0-based (0=January, 11=December) to match Calendar's semantics.
     *
     * @param year The year value
     * @param monthOfYear The month value (0=January, 11=December)
     * @param dayOfMonth The day of month value (1-31)
     */
    fun setYearMonthDay(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Calendar is lenient by default, so out-of-range values roll over when the time is read.
        // For example, (2023, 1, 31) reads back as 3 March 2023.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    }

    /**
     * Parses a date string in ISO format ("yyyy-MM-dd") to a Date object.
     *
     * If parsing fails, returns the current date to prevent crashes.
     *
     * @return A Date object representing the parsed date, or current date if parsing fails
     */
    fun String.parseDate(): Date {
        // Any ParseException yields the current moment, so a bad string can't be told apart from
        // today. Trailing text is ignored: "2024-05-17T10:00" parses as 17 May 2024.
        return try {
            isoFormat.parse(this)
        } catch (e: ParseException) {
            Date()
        }
    }
}
