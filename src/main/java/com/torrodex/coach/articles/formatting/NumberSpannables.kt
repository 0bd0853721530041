/*
 * Wraps the results of a NumberFormatter in SpannableString objects, so callers get a Spannable
 * from each method.
 */
package com.torrodex.coach.articles.formatting

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.articles.common.TextFormatterImpl

class NumberSpannables {

  companion object NumberSpannablesFactory {

    /**
     * This instance is separate from MetricFormatter's and is created once with the companion.
     */
    private val formatter = NumberFormatter()

    fun formatTenths(number: Number): Spannable = formatter.formatTenths(number).let(::SpannableString)

    fun formatWhole(number: Number): Spannable = formatter.formatWhole(number).let(::SpannableString)

    fun formatWithPrefix(prefix: String = TextFormatterImpl.empty, number: Number): Spannable = formatter.formatWithPrefix(prefix, number).let(::SpannableString)

  }

}
