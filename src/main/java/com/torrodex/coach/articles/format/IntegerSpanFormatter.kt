/*
 * Renders any number as the text of its Int conversion, so 3.9 becomes "3"; formatMeasure applies
 * this to a measure's value.
 */
package com.torrodex.coach.articles.format

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.domain.entities.DCMeasure
class IntegerSpanFormatter : SpanFormatter {

    override fun format(value: Number): Spannable {
        return SpannableString(value.toInt().toString())
    }

    override fun formatMeasure(measure: DCMeasure): Spannable {
        return format(measure.value)
    }

}
