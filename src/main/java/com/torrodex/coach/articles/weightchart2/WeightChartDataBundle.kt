/*
 * Holds the chart entries together with the x-axis value count, weight range, data type and time
 * intervals, so one value carries all the chart's inputs.
 */
package com.torrodex.coach.articles.weightchart2

import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.github.mikephil.charting.data.Entry
import org.joda.time.Interval

data class WeightChartDataBundle(
    val entries: List<Entry>,
    val xAxisValuesCount: Int,
    val range: WeightRange,
    val dataType: WeightDataType,
    val intervals: List<Interval>
)
