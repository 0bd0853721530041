/*
 * Turns DCMeasure values into SpannableStrings of the value's toString, and falls back to
 * UiL10n.NO_VALUE when a PrimitiveWrapper holds null.
 */
package com.torrodex.coach.presentation.common.formatters

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.presentation.common.resources.UiL10n

object MetricsFormatter {

    val SPANNABLE_FORMATTER: ((DCMeasure) -> SpannableString) =
        { SpannableString(it.value.toString()) }

    fun format(measure: DCMeasure): SpannableString {
        return SPANNABLE_FORMATTER.invoke(measure)
    }

    fun format(source: PrimitiveWrapper<DCMeasure>): Spannable {
        return source.value?.let {
            return SPANNABLE_FORMATTER.invoke(it)
        } ?: UiL10n.NO_VALUE
    }

    /**
     * In this generic form the caller's formatter runs only for a non-null value, so the formatter
     * never has to handle null.
     */
    fun <T> formatValid(
        source: PrimitiveWrapper<T>,
        formatter: (value: T) -> Spannable
    ): Spannable {
        source.value?.let {
            return formatter(it)
        } ?: return UiL10n.NO_VALUE
    }
}
