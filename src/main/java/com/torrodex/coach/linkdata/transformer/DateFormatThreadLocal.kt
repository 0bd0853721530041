/*
 * Gives each thread its own SimpleDateFormat for one pattern, built lazily on the first get() and
 * set to UTC, because SimpleDateFormat keeps mutable parse state.
 */
package com.torrodex.coach.linkdata.transformer

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateFormatThreadLocal(private val format: String) : ThreadLocal<DateFormat>() {
    override fun initialValue(): SimpleDateFormat =
        SimpleDateFormat(format, Locale.getDefault()).also { it.timeZone = TimeZone.getTimeZone("UTC") }
}
