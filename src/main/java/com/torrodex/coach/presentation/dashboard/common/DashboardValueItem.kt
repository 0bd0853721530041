/*
 * Holds one dashboard value as styled text, plus either a metric or a string-resource unit id,
 * where NO_UNIT marks that no unit resource applies.
 */
package com.torrodex.coach.presentation.dashboard.common

import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.StringRes

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.common.resources.UiL10n

data class DashboardValueItem(
    val formattedValue: Spannable,
    val metric: Metric? = null,
    @StringRes val unitId: Int = NO_UNIT
) {
    companion object {
        const val NO_UNIT = -1
        val EMPTY = DashboardValueItem(SpannableString(UiL10n.EMPTY_VALUE))
    }

    override fun toString(): String {
        // The metric is printed when present, otherwise the unit id, e.g. "[12, unit: -1]" for a
        // value with neither.
        return "[$formattedValue, ${metric ?: "unit: $unitId"}]"
    }
}
