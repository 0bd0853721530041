/*
 * Holds an upper time bound in minutes and the placeholder shown when a value exceeds it. The
 * companion builds common bounds and picks the infinite or no-value placeholder from useInfinity.
 * withCheck uses validate to decide whether to format or return the placeholder.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time

import android.text.Spannable
import android.text.SpannableString

import com.torrodex.coach.presentation.common.resources.UiL10n

import java.util.concurrent.TimeUnit

data class TimeFormatterThreshold(
    private val minutesLimit: Long,
    private val stubReplacement: CharSequence
) {
    companion object {
        private const val DASHBOARD_PACE_LIMIT = 500L
        private val HOURS_3_DIGITS_LIMIT = TimeUnit.HOURS.toMinutes(999)
        private val HOURS_2_DIGITS_LIMIT = TimeUnit.HOURS.toMinutes(99)

        private fun Boolean.asReplacement(): SpannableString =
            if (this) UiL10n.INFINITE_VALUE else UiL10n.NO_VALUE

        /**
         * unit.toMinutes truncates, so 90 seconds becomes a limit of 1 minute.
         */
        fun of(value: Long, unit: TimeUnit, useInfinity: Boolean = false) =
            TimeFormatterThreshold(unit.toMinutes(value), useInfinity.asReplacement())

        fun pace(useInfinity: Boolean = false) =
            TimeFormatterThreshold(DASHBOARD_PACE_LIMIT, useInfinity.asReplacement())

        fun hours2digit(useInfinity: Boolean = false) =
            TimeFormatterThreshold(HOURS_2_DIGITS_LIMIT, useInfinity.asReplacement())

        fun max(useInfinity: Boolean = false) =
            TimeFormatterThreshold(HOURS_3_DIGITS_LIMIT, useInfinity.asReplacement())
    }

    private val stub by lazy {
        // plain text is wrapped so that a Spannable is always returned
        if (stubReplacement is Spannable) stubReplacement else SpannableString(stubReplacement)
    }

    /**
     * Bounds above 999 hours become Long.MAX_VALUE, so validate then accepts every value;
     * hours2digit gives 5940 min, which is 356,400,000 ms.
     */
    val limitMillis by lazy {
        if (minutesLimit > HOURS_3_DIGITS_LIMIT) Long.MAX_VALUE
        else TimeUnit.MINUTES.toMillis(minutesLimit)
    }

    /**
     * onValid runs only for values within the limit; otherwise the shared stub is returned.
     */
    fun withCheck(testMillis: Long, onValid: () -> Spannable) =
        if (validate(testMillis)) onValid() else stub

    /**
     * The check is inclusive, so a value exactly at the limit is valid.
     */
    fun validate(testMillis: Long) = testMillis <= limitMillis
}
