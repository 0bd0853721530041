/*
 * Turns a weight selection into the three value rows, header, delta and delta caption that the
 * weight follow-up screen displays. The selected data type decides which of weight, fat mass and
 * muscle mass takes the primary slot and which icon goes with each row. Weight is shown to tenths
 * in kilograms, while fat and muscle values are cut to whole numbers with a percent sign. The
 * header comes from WeightSelectedIntervalFormatter. The delta value comes from
 * WeightDeltaFormatter and its caption from WeightDeltaIntervalFormatter, and each of these
 * becomes an empty string when the entries it needs are missing.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.formatter

import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightSelectionInfo
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.DoubleValueFormatter
import com.torrodex.coach.presentation.main.report.followup.weight.model.WeightPresentationInfo
import javax.inject.Inject

class WeightPresentationInfoConverter @Inject constructor(
    private val l10n: L10n,
    private val weightSelectedFormatter: WeightSelectedIntervalFormatter,
    private val weightDeltaFormatter: WeightDeltaFormatter,
    private val weightDeltaIntervalFormatter: WeightDeltaIntervalFormatter
) {
    /**
     * Only the weight value goes through this tenths formatter; fat and muscle values take the Int
     * path below instead.
     */
    private val doubleFormatter = DoubleValueFormatter(DoubleValueFormatter.Precision.TENTHS)

    /**
     * Placeholder and unit labels are resolved on first use and then reused for the lifetime of
     * this converter instance.
     */
    private val noValueString by lazy { l10n.resolveString(R.string.Weight_No_value) }
    private val kgString by lazy { l10n.resolveString(R.string.Common_Unit_kilogram_short) }
    private val fmString by lazy { l10n.resolveString(R.string.Common_Unit_fat_mass_short) }
    private val mmString by lazy { l10n.resolveString(R.string.Common_Unit_muscle_mass_short) }
    private val percentString by lazy { l10n.resolveString(R.string.Common_Unit_percent) }

    /**
     * Each wrapper appends its unit after a space, and fat and muscle also put the percent label
     * before their unit. A missing value therefore still shows as the placeholder followed by the
     * unit.
     */
    private fun CharSequence.wrapIntoKg() = "$this $kgString"
    private fun CharSequence.wrapIntoFm() = "$this $percentString $fmString"
    private fun CharSequence.wrapIntoMm() = "$this $percentString $mmString"

    /**
     * A null value becomes the localized placeholder rather than an empty string.
     */
    private fun Double?.format() = this?.let { doubleFormatter.format(it) } ?: noValueString
    /**
     * Callers reach this after toInt(), which truncates toward zero, so a fat value of 23.8 is
     * shown as 23.
     */
    private fun Int?.format() = this?.toString() ?: noValueString

    fun convertToWeightPresentationInfo(selectionInfo: WeightSelectionInfo): WeightPresentationInfo {
        val primaryText: CharSequence
        val secondaryText: CharSequence
        val tertiaryText: CharSequence

        val primaryIcon: Int
        val secondaryIcon: Int
        val tertiaryIcon: Int

        // Every branch must assign all six vals. The selected type fills the primary row, and the
        // other two follow with weight second whenever it is not the selected type.
        when (selectionInfo.selectedType) {
            WeightDataType.WEIGHT -> {
                primaryText = selectionInfo.weightValue.format().wrapIntoKg()
                secondaryText = selectionInfo.fatValue?.toInt().format().wrapIntoFm()
                tertiaryText = selectionInfo.muscleValue?.toInt().format().wrapIntoMm()

                primaryIcon = R.drawable.ic_weight
                secondaryIcon = R.drawable.ic_fat_mass
                tertiaryIcon = R.drawable.ic_muscle_mass
            }
            WeightDataType.FAT_MASS -> {
                primaryText = selectionInfo.fatValue?.toInt().format().wrapIntoFm()
                secondaryText = selectionInfo.weightValue.format().wrapIntoKg()
                tertiaryText = selectionInfo.muscleValue?.toInt().format().wrapIntoMm()

                primaryIcon = R.drawable.ic_fat_mass
                secondaryIcon = R.drawable.ic_weight
                tertiaryIcon = R.drawable.ic_muscle_mass
            }
            WeightDataType.MUSCLE_MASS -> {
                primaryText = selectionInfo.muscleValue?.toInt().format().wrapIntoMm()
                secondaryText = selectionInfo.weightValue.format().wrapIntoKg()
                tertiaryText = selectionInfo.fatValue?.toInt().format().wrapIntoFm()

                primaryIcon = R.drawable.ic_muscle_mass
                secondaryIcon = R.drawable.ic_weight
                tertiaryIcon = R.drawable.ic_fat_mass
            }
        }

        // The header is empty when there is no current entry. Otherwise its wording depends on the
        // selected range.
        return WeightPresentationInfo(
            selectionInfo.currentEntry?.let {
                weightSelectedFormatter
                    .getSelectedValueDescription(it, selectionInfo.selectedRange)
            } ?: "",
            primaryIcon,
            primaryText,
            secondaryIcon,
            secondaryText,
            tertiaryIcon,
            tertiaryText,
            selectionInfo.getDeltaValue(),
            selectionInfo.getDeltaDescription()
        )
    }

    /**
     * The caption needs only a previous entry. That entry's interval is formatted for the selected
     * range and inserted into the Weight_Since_format string.
     */
    private fun WeightSelectionInfo.getDeltaDescription() = previousEntry?.let {
        val resDate = weightDeltaIntervalFormatter.format(it.interval, selectedRange)
        l10n.resolveString(R.string.Weight_Since_format, resDate)
    } ?: ""

    /**
     * A delta needs both a current and a previous entry. If either is null, the result is an empty
     * string, so the UI shows no change value.
     */
    private fun WeightSelectionInfo.getDeltaValue() =
        currentEntry?.let { current ->
            previousEntry?.let { previous ->
                weightDeltaFormatter.formatDelta(
                    current,
                    previous,
                    selectedType
                )
            }
        } ?: ""

}
