package com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.ValueFormatter
import java.util.Calendar

/**
 * The time of day of a timestamp, in the default time zone: "07:05:09" ([withSeconds]);
 * without [keepDigits] the hour has no leading zero ("7:05:09").
 */
class ClockTimerValueFormatter(
    private val withSeconds: Boolean = false,
    private val keepDigits: Boolean = false
) : ValueFormatter {

    override fun format(value: Number): Spannable {
        val calendar = Calendar.getInstance().apply { timeInMillis = value.toLong() }
        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        val minutes = calendar.get(Calendar.MINUTE)
        val text = (if (keepDigits) "%02d:%02d" else "%d:%02d").format(hours, minutes)
        return SpannableString(if (withSeconds) "%s:%02d".format(text, calendar.get(Calendar.SECOND)) else text)
    }
}
