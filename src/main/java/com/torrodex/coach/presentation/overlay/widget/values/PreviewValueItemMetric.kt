package com.torrodex.coach.presentation.overlay.widget.values

import android.text.Spannable

import androidx.annotation.DrawableRes

/**
 * Related to the [DisplayValues] model. The regular metric item shown on the overlay surface.
 */
data class PreviewValueItemMetric(
    @DrawableRes val iconRes: Int,
    val metricUnit: String,
    val value: Spannable
) : PreviewValueItem(ViewType.METRIC)
