/*
 * Turns the change between two interval entries into display text for the selected data type.
 * formatDelta subtracts the previous value from the current one. WEIGHT goes through the tenths
 * formatter after dividing by WEIGHT_KG_FACTOR, while the other types are cut to whole numbers.
 * Both paths put a plus before gains, add a unit through appendMeasure and fall back to a
 * localized no-difference string when the result is zero.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.formatter

import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightDataType.FAT_MASS
import com.torrodex.coach.domain.entities.weight.model.WeightDataType.MUSCLE_MASS
import com.torrodex.coach.domain.entities.weight.model.WeightDataType.WEIGHT
import com.torrodex.coach.domain.entities.weight.model.WeightIntervalEntry
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.DoubleValueFormatter
import javax.inject.Inject

class WeightDeltaFormatter @Inject constructor(
        private val l10n: L10n
) {
    
    private val doubleFormatter = DoubleValueFormatter(DoubleValueFormatter.Precision.TENTHS)
    
    fun formatDelta(
            currentEntry: WeightIntervalEntry,
            previousEntry: WeightIntervalEntry,
            selectedType: WeightDataType
    ): CharSequence = when (selectedType) {
        // Entries of 72500 and 72000 give 500 / 1000 = 0.5, which becomes "+0.5" with the kilogram
        // unit.
        WEIGHT ->
            formatAsWeightDelta((currentEntry.value - previousEntry.value) / WEIGHT_KG_FACTOR, selectedType)
        else -> formatAsPercentDelta((currentEntry.value - previousEntry.value).toInt(), selectedType)
    }
    
    private fun formatAsWeightDelta(delta: Double, selectedType: WeightDataType): CharSequence = when {
        // Only this branch adds a sign by hand, and the negative branch adds nothing to the
        // formatter output.
        delta > 0 -> "+" + doubleFormatter.format(delta).appendMeasure(selectedType)
        delta < 0 -> doubleFormatter.format(delta).appendMeasure(selectedType)
        else -> l10n.resolveRawString(R.string.Follow_up_Weight_no_difference)
    }
    
    private fun formatAsPercentDelta(delta: Int, selectedType: WeightDataType): CharSequence = when {
        delta > 0 -> "+" + delta.toString().appendMeasure(selectedType)
        delta < 0 -> delta.toString().appendMeasure(selectedType)
        else -> l10n.resolveRawString(R.string.Follow_up_Weight_no_difference)
    }
    
    /**
     * The when is used as an expression without else, so any new WeightDataType must be given a
     * unit here. FAT_MASS and MUSCLE_MASS share the percent unit.
     */
    private fun CharSequence.appendMeasure(weightDataType: WeightDataType) = when (weightDataType) {
        WEIGHT -> l10n.formatUnit(this, R.string.Common_Unit_kilogram_short)
        FAT_MASS, MUSCLE_MASS -> l10n.formatUnit(this, R.string.Common_Unit_percent)
    }
    
    companion object {
        const val WEIGHT_KG_FACTOR = 1000.0
    }
}
