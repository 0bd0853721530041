package com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters

import android.text.Spannable
import com.torrodex.coach.domain.entities.DCMeasure

/**
 * Turns a measure value into the text the dashboard shows.
 */
interface ValueFormatter {

    fun format(measure: DCMeasure): Spannable = format(measure.value)

    fun format(value: Number): Spannable
}
