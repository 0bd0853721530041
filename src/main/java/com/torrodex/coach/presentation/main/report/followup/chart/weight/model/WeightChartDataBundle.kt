package com.torrodex.coach.presentation.main.report.followup.chart.weight.model

import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.github.mikephil.charting.data.Entry
import org.joda.time.Interval

/**
 * Inputs for one weight chart: plotted entries, x-axis value count, range, data type and
 * intervals.
 */
data class WeightChartDataBundle(
    val entries: List<Entry>,
    val xAxisValuesCount: Int,
    val range: WeightRange,
    val dataType: WeightDataType,
    val intervals: List<Interval>
)
