/*
 * Turns a WeightSelectionInfo into the texts and icons of a WeightPresentationInfo. buildSummary
 * orders weight, fat mass and muscle mass so the selected type comes first, and formats each value
 * with its unit. It then adds a selected-range caption, a delta and a since-interval caption. The
 * since caption uses WeightIntervalFormatter, while the selected text and the delta are delegated
 * to the injected date and delta formatters. Missing entries produce empty strings rather than
 * failures, except that a null selected type throws.
 */
package com.torrodex.coach.articles.weightchart

import com.torrodex.coach.presentation.main.report.followup.weight.formatter.WeightDeltaFormatter

import com.torrodex.coach.articles.format.DecimalSpanFormatter
import com.torrodex.coach.articles.format.DecimalSpanFormatter.Precision.TENTHS
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightSelectionInfo
import com.torrodex.coach.articles.weight6.WeightPresentationInfo
import com.geonaute.geonaute.R

/**
 * Converts a weight selection response into a presentation model.
 */
class WeightSummaryFormatter(
    private val l10n: TextFormatter,
    private val weightSelectedFormatter: WeightDateFormatter,
    private val weightDeltaFormatter: WeightDeltaFormatter,
    private val weightDeltaIntervalFormatter: WeightIntervalFormatter
) {

    private val tenthsFormatter = DecimalSpanFormatter(TENTHS)

    /**
     * Unit and placeholder texts are resolved once, on first use, and reused for every summary.
     */
    private val noValue: CharSequence by lazy {
        l10n.getText(R.string.Weight_No_value)
    }

    private val kgUnit: CharSequence by lazy {
        l10n.getText(R.string.Common_Unit_kilogram_short)
    }

    private val fatMassUnit: CharSequence by lazy {
        l10n.getText(R.string.Common_Unit_fat_mass_short)
    }

    private val muscleMassUnit: CharSequence by lazy {
        l10n.getText(R.string.Common_Unit_muscle_mass_short)
    }

    private val percentUnit: CharSequence by lazy {
        l10n.getText(R.string.Common_Unit_percent)
    }

    private fun formatDecimal(value: Double?): CharSequence {
        // A null value becomes the no-value text. Callers still append units, so a missing weight
        // reads as that text followed by the kilogram unit.
        return value?.let { tenthsFormatter.format(it) } ?: noValue
    }

    private fun formatInteger(value: Int?): CharSequence {
        return value?.toString() ?: noValue
    }

    private fun formatSince(selectionInfo: WeightSelectionInfo): CharSequence {
        return selectionInfo.previousEntry?.let {
            // Reached only when a previous entry exists; selectedRange must then be non-null, or
            // the !! throws.
            val intervalText = weightDeltaIntervalFormatter.formatRange(it.interval, selectionInfo.selectedRange!!)
            l10n.getText(R.string.Weight_Since_format, intervalText)
        } ?: ""
    }

    private fun formatDeltaText(selectionInfo: WeightSelectionInfo): CharSequence {
        // A delta needs both entries; if either is missing, the text is empty.
        val currentEntry = selectionInfo.currentEntry ?: return ""
        val previousEntry = selectionInfo.previousEntry ?: return ""
        return weightDeltaFormatter.formatDelta(currentEntry, previousEntry, selectionInfo.selectedType)
    }

    private fun appendKg(value: CharSequence) = "$value $kgUnit"
    /**
     * Both percent fields put the percent sign before the fat or muscle label, for example 23
     * followed by the percent unit and the fat-mass label.
     */
    private fun appendPercentAndFat(value: CharSequence) = "$value $percentUnit $fatMassUnit"
    private fun appendPercentAndMuscle(value: CharSequence) = "$value $percentUnit $muscleMassUnit"

    fun buildSummary(selectionInfo: WeightSelectionInfo): WeightPresentationInfo {
        val primaryDrawableId: Int
        val secondaryDrawableId: Int
        val tertiaryDrawableId: Int
        val primaryData: String
        val secondaryData: String
        val tertiaryData: String
        // The !! throws when no type is selected. The when is exhaustive, so a new WeightDataType
        // must get its own icons and value order here.
        when (selectionInfo.selectedType!!) {
            WeightDataType.WEIGHT -> {
                primaryDrawableId = R.drawable.ic_weight
                secondaryDrawableId = R.drawable.ic_fat_mass
                tertiaryDrawableId = R.drawable.ic_muscle_mass
                primaryData = appendKg(formatDecimal(selectionInfo.weightValue))
                // Fat and muscle values are shown as whole numbers via toInt, while weight keeps
                // one decimal through the tenths formatter.
                secondaryData = appendPercentAndFat(formatInteger(selectionInfo.fatValue?.toInt()))
                tertiaryData = appendPercentAndMuscle(formatInteger(selectionInfo.muscleValue?.toInt()))
            }
            WeightDataType.FAT_MASS -> {
                primaryDrawableId = R.drawable.ic_fat_mass
                secondaryDrawableId = R.drawable.ic_weight
                tertiaryDrawableId = R.drawable.ic_muscle_mass
                primaryData = appendPercentAndFat(formatInteger(selectionInfo.fatValue?.toInt()))
                secondaryData = appendKg(formatDecimal(selectionInfo.weightValue))
                tertiaryData = appendPercentAndMuscle(formatInteger(selectionInfo.muscleValue?.toInt()))
            }
            WeightDataType.MUSCLE_MASS -> {
                primaryDrawableId = R.drawable.ic_muscle_mass
                secondaryDrawableId = R.drawable.ic_weight
                tertiaryDrawableId = R.drawable.ic_fat_mass
                primaryData = appendPercentAndMuscle(formatInteger(selectionInfo.muscleValue?.toInt()))
                secondaryData = appendKg(formatDecimal(selectionInfo.weightValue))
                tertiaryData = appendPercentAndFat(formatInteger(selectionInfo.fatValue?.toInt()))
            }
        }
        return WeightPresentationInfo(
            selectedText = selectionInfo.currentEntry?.let {
                weightSelectedFormatter.formatSelectedRange(it, selectionInfo.selectedRange)
            } ?: "",
            primaryDrawableRes = primaryDrawableId,
            primaryData = primaryData,
            secondaryDrawableRes = secondaryDrawableId,
            secondaryData = secondaryData,
            tertiaryDrawableRes = tertiaryDrawableId,
            tertiaryData = tertiaryData,
            deltaText = formatDeltaText(selectionInfo),
            sinceText = formatSince(selectionInfo)
        )
    }
}
