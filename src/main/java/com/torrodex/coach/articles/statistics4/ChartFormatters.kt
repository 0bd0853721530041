/*
 * Holds shared, lazily built number, duration and date formatters that the statistics chart and
 * label code read, so each one is created on first use and then reused. The lazy delegates use
 * Kotlin's default synchronized mode, so concurrent first reads still build a single instance.
 */
package com.torrodex.coach.articles.statistics4

import com.torrodex.coach.articles.format.DecimalSpanFormatter
import com.torrodex.coach.articles.time.ThreeLevelFormatter
import com.torrodex.coach.articles.time.ThreeLevelFormatter.ThreeLevelUnit
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import com.torrodex.coach.articles.setup.DateFormats
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object ChartFormatters {
    val numberFormatter: DecimalSpanFormatter by lazy {
        DecimalSpanFormatter()
    }
    val durationFormatter: ThreeLevelFormatter by lazy {
        ThreeLevelFormatter(threshold = TimeFormatterThreshold.create())
    }
    /**
     * Both ends of the unit range are pinned to minutes, so the output stays in minutes instead of
     * switching to a larger unit.
     */
    val minutesFormatter: ThreeLevelFormatter by lazy {
        ThreeLevelFormatter(minUnit = ThreeLevelUnit.MINUTES, maxUnit = ThreeLevelUnit.MINUTES, threshold = TimeFormatterThreshold.create())
    }
    val monthPattern: DateTimeFormatter by lazy {
        DateTimeFormat.forPattern(DateFormats.monthYearFormat)
    }
    val weekPattern: DateTimeFormatter by lazy {
        DateTimeFormat.forPattern(DateFormats.dateFormat)
    }
    val yearPattern: DateTimeFormatter by lazy {
        DateTimeFormat.forPattern(DateFormats.monthYearFormat)
    }
}
