/*
 * Pairs a weight data type with the display name shown for it in a spinner.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.spinner

import com.torrodex.coach.domain.entities.weight.model.WeightDataType

data class WeightDataItem(
    val weightDataType: WeightDataType,
    val weightDataName: String
)
