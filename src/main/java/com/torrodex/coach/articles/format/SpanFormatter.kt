/*
 * Contract for turning a raw number, or a measure's value, into spannable text.
 */
package com.torrodex.coach.articles.format

import android.text.Spannable
import com.torrodex.coach.domain.entities.DCMeasure
interface SpanFormatter {
    fun format(value: Number): Spannable
    fun formatMeasure(measure: DCMeasure): Spannable
}
