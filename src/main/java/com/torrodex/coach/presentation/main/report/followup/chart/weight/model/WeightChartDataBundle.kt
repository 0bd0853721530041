package com.torrodex.coach.presentation.main.report.followup.chart.weight.model

import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.github.mikephil.charting.data.Entry
import org.joda.time.Interval

/**
 * Inputs for one weight chart: plotted entries, the start index, range, data type and x-axis
 * intervals.
 */
data class WeightChartDataBundle(
    val entries: List<Entry>,
    val startIndexWithExistingEntry: Int,
    val range: WeightRange,
    val dataType: WeightDataType,
    val axisIntervals: List<Interval>
)
