package com.torrodex.coach.articles.time

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.articles.common.TextFormatterImpl
import java.util.concurrent.TimeUnit

/**
 * Defines the limit, in minutes, of the represented durations.
 * When exceeded, [stubReplacement] is returned instead.
 */
data class TimeFormatterThreshold(val minutesLimit: Long, val stubReplacement: CharSequence) {

    companion object {
        const val stubWidth = 8
        /**
         * 999 h is 59940 minutes and 99 h is 5940 minutes.
         */
        private val EXTENDED_LIMIT_MINUTES = TimeUnit.HOURS.toMinutes(999L)
        private val DEFAULT_LIMIT_MINUTES = TimeUnit.HOURS.toMinutes(99L)

        private fun stubSpanFor(useInfinity: Boolean) = if (useInfinity) {
            TextFormatterImpl.infinitySpannable
        } else {
            TextFormatterImpl.placeholderSpannable
        }

        fun createBoundedThreshold(useInfinity: Boolean = false) =
            TimeFormatterThreshold(DEFAULT_LIMIT_MINUTES, stubSpanFor(useInfinity))

        fun createExtendedThreshold(useInfinity: Boolean = false) =
            TimeFormatterThreshold(EXTENDED_LIMIT_MINUTES, stubSpanFor(useInfinity))

        /**
         * Builds the same threshold as createBoundedThreshold.
         */
        fun createDefaultThreshold(useInfinity: Boolean = false) =
            TimeFormatterThreshold(DEFAULT_LIMIT_MINUTES, stubSpanFor(useInfinity))
    }

    /**
     * A non-Spannable replacement is wrapped once, and that same instance is returned for every
     * value over the limit.
     */
    private val stubSpan: Spannable by lazy {
        if (stubReplacement is Spannable) {
            stubReplacement
        } else {
            SpannableString(stubReplacement)
        }
    }

    val limitMillis: Long by lazy {
        // A limit above 999 h means no limit, because Long.MAX_VALUE lets every duration fit. The
        // 99 h default gives 356,400,000 ms.
        if (minutesLimit > EXTENDED_LIMIT_MINUTES) {
            Long.MAX_VALUE
        } else {
            TimeUnit.MINUTES.toMillis(minutesLimit)
        }
    }

    /**
     * Returns if the desired [testMillis] doesn't exceed the maximum of representable time
     *
     * @return true if the [testMillis] is lower than or equal to the maximum limit, false if it should be represented as a stub
     */
    fun fitsLimit(testMillis: Long): Boolean {
        // The bound is inclusive: exactly 99 h still fits under the default limit.
        return testMillis <= limitMillis
    }

    /**
     * Executes [onValid] if [millis] fits the limit defined by [minutesLimit]
     *
     * @param millis duration to test, in milliseconds
     * @return [Spannable] containing the execution result of [onValid] or the stub replacement value
     */
    fun formatWithin(millis: Long, onValid: () -> Spannable): Spannable {
        // onValid is only invoked when the value fits.
        return if (fitsLimit(millis)) onValid() else stubSpan
    }

}
