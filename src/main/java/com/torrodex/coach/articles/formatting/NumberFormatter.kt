/*
 * Turns numbers into text using two DecimalSpanFormatter precisions, whole and tenths, and then
 * replaces every comma with a period. Prefixed values go through TextFormatterImpl instead.
 */
package com.torrodex.coach.articles.formatting

import com.torrodex.coach.articles.format.DecimalSpanFormatter
import com.torrodex.coach.articles.common.TextFormatterImpl

internal class NumberFormatter {

  companion object NumberFormatterFactory {

    const val MAX_LENGTH: Int = 8
  }

  /**
   * Regex.fromLiteral matches the comma literally, so replace swaps each occurrence for a period.
   */
  private val separator = Regex.fromLiteral(",")

  private val wholeFormatter: DecimalSpanFormatter<Number> = DecimalSpanFormatter()
  private val tenthsFormatter: DecimalSpanFormatter<Number> = DecimalSpanFormatter(DecimalSpanFormatter.Precision.TENTHS)

  // Commas are turned into decimal points.
  fun formatTenths(number: Number): CharSequence = separator.replace(tenthsFormatter.format(number), ".")

  fun formatWhole(number: Number): CharSequence = separator.replace(wholeFormatter.format(number), ".")

  /**
   * The number is truncated to Int, and no comma replacement is applied on this path.
   */
  fun formatWithPrefix(prefix: String, number: Number): CharSequence = TextFormatterImpl.formatIntWithPrefix(prefix, number.toInt())

}
