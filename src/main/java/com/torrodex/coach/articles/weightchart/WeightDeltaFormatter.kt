/*
 * Turns the change between two weight entries into a signed, unit-labelled string. formatDelta
 * picks decimal kilograms for WEIGHT and whole percentage points otherwise; both paths share the
 * same sign rule and the unit lookup in withUnit.
 */
package com.torrodex.coach.articles.weightchart

import com.torrodex.coach.articles.format.DecimalSpanFormatter
import com.torrodex.coach.articles.format.DecimalSpanFormatter.Precision.TENTHS
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.articles.weight3.WeightIntervalEntry
import com.geonaute.geonaute.R

/**
 * Converts a difference in weight into a delta string
 */
class WeightDeltaFormatter(private val l10n: TextFormatter) {

    private val tenthsFormatter = DecimalSpanFormatter(TENTHS)

    private fun withUnit(value: CharSequence, selectedType: WeightDataType): CharSequence {
        // The when over the enum is exhaustive, so a new WeightDataType will not compile until it
        // gets a unit here.
        val unitTextResId = when (selectedType) {
            WeightDataType.WEIGHT -> R.string.Common_Unit_kilogram_short
            WeightDataType.FAT_MASS,
            WeightDataType.MUSCLE_MASS -> R.string.Common_Unit_percent
        }
        return l10n.formatValueWithUnit(value, unitTextResId)
    }

    private fun formatIntegerDelta(value: Int, selectedType: WeightDataType): CharSequence {
        return when {
            // Only positive values get an explicit plus; negative ones carry their own minus sign,
            // and zero becomes the localised no-difference text.
            value > 0 -> "+${withUnit(value.toString(), selectedType)}"
            value < 0 -> withUnit(value.toString(), selectedType)
            else -> l10n.getStringHtml(R.string.Follow_up_Weight_no_difference)
        }
    }

    private fun formatDecimalDelta(value: Double, selectedType: WeightDataType): CharSequence {
        return when {
            value > 0 -> "+${withUnit(tenthsFormatter.format(value), selectedType)}"
            value < 0 -> withUnit(tenthsFormatter.format(value), selectedType)
            else -> l10n.getStringHtml(R.string.Follow_up_Weight_no_difference)
        }
    }

    fun formatDelta(
        currentEntry: WeightIntervalEntry,
        previousEntry: WeightIntervalEntry,
        selectedType: WeightDataType
    ): CharSequence {
        return when (selectedType) {
            WeightDataType.WEIGHT -> {
                // The difference is divided by 1,000 before the kilogram unit is added: entry
                // values 72,500 and 72,000 give 0.5, shown as a plus, the tenths-formatted number
                // and the kilogram unit.
                val deltaKg: Double = (currentEntry.value - previousEntry.value) / 1_000.0
                formatDecimalDelta(deltaKg, selectedType)
            }
            else -> {
                val deltaInt = (currentEntry.value - previousEntry.value).toInt()
                formatIntegerDelta(deltaInt, selectedType)
            }
        }
    }

    companion object {
        const val MAX_DIGITS = 8
    }
}
