/*
 * Formats pie-slice values as localized percentages with one decimal place and digit grouping;
 * values below 5 show as the localized empty text, so small slices get no label.
 */
package com.torrodex.coach.presentation.main.report.module.heartrate

import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

class HrPercentFormatter(private val mFormat: DecimalFormat = DecimalFormat("###,###,##0.0")) : ValueFormatter() {

	companion object {
		private const val MIN_VALUE = 5f
		private val l10n: L10n by UiL10n.inject()
	}

	/**
	 * Example: 4.9 gives l10n.EMPTY; 12.34 is formatted to 12.3 and passed with l10n.SPACE to
	 * formatPercent.
	 */
	override fun getFormattedValue(value: Float): String = (if (value < MIN_VALUE) l10n.EMPTY else l10n.formatPercent(mFormat.format(value.toDouble()), l10n.SPACE)).toString()

}
