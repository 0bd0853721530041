/*
 * Labels a chart value as kilometers by dividing it by 1000. The number of decimals shrinks as the
 * distance grows. The unit is added through a shared, lazily created text formatter.
 */
package com.torrodex.coach.articles.charts

import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class DistanceFormatter : ValueFormatter() {

  override fun getFormattedValue(value: Float): String {
    val settings = settings
    val distanceInKm = value / 1000
    val formattedDistance = pickFormat(distanceInKm).format(distanceInKm)

    return settings.formatValueWithUnit(formattedDistance, R.string.Common_Unit_kilometer_short, settings.newline).toString()
  }

  companion object {
    private val settingsLazy = TextFormatterImpl.getLazyInstance()

    /**
     * All three formats take their symbols once, when the companion object is first used, so the
     * forced '.' separator applies whatever the locale.
     */
    private val twoDecimalFormat = DecimalFormat("##0.00", symbols)
    private val oneDecimalFormat = DecimalFormat("##0.0", symbols)
    private val wholeFormat = DecimalFormat("##0", symbols)

    private val settings: TextFormatterImpl
      get() = settingsLazy.value

    private val locale: Locale
      get() = Locale.getDefault()

    private val symbols: DecimalFormatSymbols
      get() {
        val symbols = DecimalFormatSymbols(locale)
        symbols.decimalSeparator = '.'
        return symbols
      }

    /**
     * For example, 9.5 gives "9.50", 42.37 gives "42.4" and 150 gives "150". The "##0" patterns
     * keep at least one integer digit, so 0.5 prints as "0.50".
     */
    private fun pickFormat(distance: Float): DecimalFormat {
      return if (distance < 10) {
        twoDecimalFormat
      } else if (distance < 100) {
        oneDecimalFormat
      } else {
        wholeFormat
      }
    }
  }
}
