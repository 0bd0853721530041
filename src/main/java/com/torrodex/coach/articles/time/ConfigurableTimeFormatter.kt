/*
 * Formats a time that TimeFormatter has already split into parts, choosing once, through
 * useLongFormat, between an hours-and-minutes layout and an hours-minutes-seconds layout.
 * TimeFormatter handles the bounded threshold, the splitting and the optional smaller tail. This
 * class only picks the layout. Both layouts are created lazily the first time they are used and
 * are shared by every instance through the companion object.
 */
package com.torrodex.coach.articles.time

import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold

import com.torrodex.coach.presentation.common.formatters.TimeFormatter

import com.torrodex.coach.articles.spans.SplitFormat.InlineFormat.ColonInline
import com.torrodex.coach.articles.spans.SplitFormat.TripleFormat.ColonPrimeTriple

class ConfigurableTimeFormatter(
    private val useLongFormat: Boolean,
    relativeFontSize: Boolean
) : TimeFormatter(relativeFontSize, TimeFormatterThreshold.boundedThreshold()) {

    override fun format(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<CharSequence, Int> {
        // millis is ignored in both branches, and the long layout drops the seconds as well.
        return if (useLongFormat) longFormat.format4(hours, minutes) else shortFormat.format3(hours, minutes, seconds)
    }

    companion object {
        /**
         * Each factory object serves as the initializer lambda for a default, synchronized lazy.
         */
        private val shortFormat by lazy(ShortFormatFactory.instance)
        private val longFormat by lazy(LongFormatFactory.instance)
    }

    private class LongFormatFactory private constructor() : () -> ColonInline {
        override fun invoke() = ColonInline(2)

        companion object {
            @JvmField
            val instance = LongFormatFactory()
        }
    }

    private class ShortFormatFactory private constructor() : () -> ColonPrimeTriple {
        override fun invoke() = ColonPrimeTriple(2)

        companion object {
            @JvmField
            val instance = ShortFormatFactory()
        }
    }
}
