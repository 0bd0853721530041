/*
 * Maps each statistics metric to the unit label printed after its value. The when has no else
 * branch, so a new metric will not compile until it gets a unit here.
 */
package com.torrodex.coach.presentation.main.statistics.extenstions

import android.content.Context
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.presentation.R

fun StatisticsMetric.getUnit(context: Context): String {
    return when (this) {
        // No unit text, so in formatMetric the string ends with the bare space.
        StatisticsMetric.DURATION -> ""
        StatisticsMetric.DISTANCE -> context.getString(R.string.Common_Unit_kilometer_short)
        StatisticsMetric.CALORIES -> context.getString(R.string.Common_Unit_calories)
        StatisticsMetric.STEPS -> context.getString(R.string.Common_Unit_steps)
        StatisticsMetric.NUMBER_OF_SESSIONS -> context.getString(R.string.Common_Unit_sessions)
    }
}
