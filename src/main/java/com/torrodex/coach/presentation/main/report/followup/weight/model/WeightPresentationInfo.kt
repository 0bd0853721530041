/*
 * Holds display text and drawable resource ids for a weight summary: a selected-value description,
 * three icon and value pairs, and a delta with its description.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.model

import androidx.annotation.DrawableRes

data class WeightPresentationInfo(
        val selectedValueDescription: CharSequence,
        @DrawableRes val mainIcon: Int,
        val mainValue: CharSequence,
        @DrawableRes val secondIcon: Int,
        val secondValue: CharSequence,
        @DrawableRes val thirdIcon: Int,
        val thirdValue: CharSequence,
        val deltaValue: CharSequence,
        val deltaDescription: CharSequence)
