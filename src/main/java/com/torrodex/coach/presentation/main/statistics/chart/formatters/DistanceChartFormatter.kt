/*
 * Turns a distance in meters into a kilometer label with the unit on a second line, using fewer
 * decimals as the number grows.
 */
package com.torrodex.coach.presentation.main.statistics.chart.formatters

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class DistanceChartFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // The integer divisor is promoted to Float, so 2500 meters gives 2.5 kilometers.
        val distance = value / metersInKilometer
        val formatter = getDecimalFormat(distance)
        val formattedValue = formatter.format(distance.toDouble())
        return l10n.merge(formattedValue, l10n.LINE_BREAK, l10n.resolveString(R.string.Common_Unit_kilometer_short)).toString()
    }

    companion object {

        private const val metersInKilometer = 1000

        private val l10n: L10n by UiL10n.inject()

        private val locale: Locale
            get() = Locale.getDefault()

        /**
         * The decimal separator is forced to a dot whatever the default locale, while the other
         * symbols follow that locale; the locale is read once, when the companion is initialized.
         */
        private val symbols = DecimalFormatSymbols(locale)
                .apply { decimalSeparator = '.' }

        private val formatLessThanTenKilometers = DecimalFormat("##0.00", symbols)

        private val formatLessThanHundredKilometers = DecimalFormat("##0.0", symbols)

        private val formatMoreThanHundredKilometers = DecimalFormat("##0", symbols)

        /**
         * Thresholds are in kilometers: 2.5 gives 2.50, 42.195 gives 42.2 and 150.4 gives 150.
         */
        private fun getDecimalFormat(distance: Float) = when {
            distance < 10 -> formatLessThanTenKilometers
            distance < 100 -> formatLessThanHundredKilometers
            else -> formatMoreThanHundredKilometers
        }
    }
}
