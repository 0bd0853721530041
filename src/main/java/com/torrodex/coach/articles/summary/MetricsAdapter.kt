/*
 * Shows the measures of one DCMeasureBundle as a list of formatted values, one row per metric. The
 * metrics in METRICS that the bundle contains are picked once, lazily, and their indices are the
 * adapter positions. Each holder formats its value by metric type into a main text and, for speeds
 * only, a pace line below it.
 */
package com.torrodex.coach.articles.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.bindings.ItemSumUpMeasureBinding
import com.torrodex.coach.articles.formatting.MetricFormatter
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R

class MetricsAdapter(private val measureBundle: DCMeasureBundle) : RecyclerView.Adapter<MetricsAdapter.MetricViewHolder>() {

    // Metrics of the bundle that are displayed, in the order of METRICS
    private val metricsLazy = lazy { METRICS.filter { measureBundle.metrics.contains(it) } }
    /**
     * Computed on first access and then reused, so later changes to the bundle's metrics are not
     * picked up. For a bundle holding CALORIES and DISTANCE, it is [DISTANCE, CALORIES].
     */
    private val visibleMetrics: List<Metric> get() = metricsLazy.value
    /**
     * Set by onCreateViewHolder just before each holder is built. The holder copies it at
     * construction, so this assignment must come first.
     */
    private lateinit var binding: ItemSumUpMeasureBinding

    override fun onBindViewHolder(holder: MetricViewHolder, position: Int) {
        val metricType = visibleMetrics[position]
        // A metric with no value in the bundle is shown as 0.
        holder.bind(metricType, measureBundle.getValueOf(metricType) ?: 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetricViewHolder {
        binding = ItemSumUpMeasureBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return MetricViewHolder(binding.root)
    }

    override fun getItemCount() = visibleMetrics.size

    inner class MetricViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Reads the adapter's field at construction, when it holds the binding inflated for this
         * holder. Later inflations do not change this holder's copy.
         */
        private val binding: ItemSumUpMeasureBinding = this@MetricsAdapter.binding

        fun bind(metricType: Metric, value: Number) {
            with(binding) {
                sumUpMeasureMain.text = when (metricType) {
                    Metric.CALORIES -> MetricFormatter.formatPrefixedMetric(value = value, metric = metricType)
                    // Divided by 1000 before formatting, so 5230 is formatted as 5.23.
                    Metric.DISTANCE -> MetricFormatter.formatMetric(value.toDouble() / 1000, metricType)
                    Metric.DURATION -> MetricFormatter.formatTime(value)
                    Metric.SPEED_CURRENT,
                    Metric.SPEED_MAX -> MetricFormatter.formatMetric(value.toDouble() * 3.6, metricType)
                    Metric.SPEED_AVG -> MetricFormatter.formatWithUnit(value.toDouble() * 3.6, R.string.Common_Unit_km_p_h)
                    Metric.CUMUL_ELEVATION_GAIN -> MetricFormatter.formatPrefixedMetric(TextFormatterImpl.plus, value, metricType)
                    Metric.CUMUL_ELEVATION_LOSS -> MetricFormatter.formatPrefixedMetric(TextFormatterImpl.minus, value, metricType)
                    else -> MetricFormatter.formatMetric(value, metricType)
                }

                sumUpMeasureSub.text = when (metricType) {
                    // For every speed, the sub line formats a pace from 1000 divided by the raw
                    // value, so 2.5 gives 400. Every other metric gets an empty text.
                    Metric.SPEED_CURRENT, Metric.SPEED_MAX, Metric.SPEED_AVG ->
                        MetricFormatter.formatUnitSpan(
                            MetricFormatter.formatPace(true, 1000 / value.toDouble(), true),
                            R.string.Common_Unit_per_kilometer_short
                        )
                    else -> TextFormatterImpl.empty
                }
            }
        }
    }

    companion object {
        const val SPAN_COUNT = 8

        private val METRICS: Array<Metric> =
            arrayOf(
                Metric.DISTANCE,
                Metric.DURATION,
                Metric.CALORIES,
                Metric.SPEED_AVG,
                Metric.CUMUL_ELEVATION_GAIN,
                Metric.CUMUL_ELEVATION_LOSS
            )
    }
}
