/*
 * Shows an activity's summary measures as a grid of cards, one card per metric. The adapter's
 * metric list is the fixed SUMMARY_METRICS list with any metric the bundle lacks left out, kept in
 * that list's order. Each position is looked up in that list, and its value is read from the
 * bundle, with 0 used when the bundle gives null. ViewHolder.bind turns the raw value into a
 * display unit and formats it through MetricFormatter. Speed metrics also get a pace line below
 * the main value.
 */
package com.torrodex.coach.presentation.main.report.module.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.metric_formatter.MetricFormatter
import com.torrodex.coach.presentation.databinding.ItemSumUpMeasureBinding

class SummaryAdapter(private val measureBundle: DCMeasureBundle) : RecyclerView.Adapter<SummaryAdapter.ViewHolder>() {

    private lateinit var binding: ItemSumUpMeasureBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemSumUpMeasureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions index the filtered list, so they line up with getItemCount.
        val metric = metrics[position]
        holder.bind(metric, measureBundle.getValueOf(metric) ?: 0)
    }

    override fun getItemCount() = metrics.size

    /**
     * The list is computed on first use and kept, so the same bundle is filtered only once. For
     * example, a bundle with only DURATION and DISTANCE gives [DISTANCE, DURATION].
     */
    private val metrics by lazy { SUMMARY_METRICS.filter(measureBundle.metrics::contains) }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each holder binds to its own view, not to the adapter's binding field.
         */
        private val binding = ItemSumUpMeasureBinding.bind(view)

        fun bind(metric: Metric, value: Number) {
            binding.sumUpMeasureMain.text = when (metric) {
                Metric.DURATION -> MetricFormatter.getDurationSpan(value)
                // The raw distance is divided by 1000 before display, so 5000 becomes 5.0.
                Metric.DISTANCE -> MetricFormatter.getSimpleDecimalSpan(value.toDouble().div(1000), metric)
                // Speed is multiplied by 3.6 before display, so a raw 2.5 becomes 9.0.
                Metric.SPEED_CURRENT, Metric.SPEED_MAX -> MetricFormatter.getSimpleDecimalSpan(value.toDouble() * 3.6, metric)
                // The average speed passes a string resource for its unit instead of the metric.
                Metric.SPEED_AVG -> MetricFormatter.getSimpleDecimalSpan(value.toDouble() * 3.6, R.string.Common_Unit_km_p_h)
                Metric.CUMUL_ELEVATION_GAIN -> MetricFormatter.getSimpleRoundedSpan(UiL10n.PLUS, value, metric)
                Metric.CUMUL_ELEVATION_LOSS -> MetricFormatter.getSimpleRoundedSpan(UiL10n.MINUS, value, metric)
                Metric.CALORIES -> MetricFormatter.getSimpleRoundedSpan(number = value, metric = metric)
                else -> MetricFormatter.getSimpleDecimalSpan(value, metric)
            }

            binding.sumUpMeasureSub.text = when (metric) {
                // Pace is 1000 divided by the raw speed, giving time per kilometre. For example, a
                // speed of 2.5 gives 400, which getDurationString then formats.
                Metric.SPEED_CURRENT, Metric.SPEED_AVG, Metric.SPEED_MAX -> MetricFormatter.getSimpleSpan(MetricFormatter.getDurationString(true, 1000.div(value.toDouble()), true),
                        R.string.Common_Unit_per_kilometer_short)
                else -> UiL10n.EMPTY
            }
        }
    }

    companion object {
        private val SUMMARY_METRICS = arrayOf(
                Metric.DISTANCE,
                Metric.DURATION,
                Metric.CALORIES,
                Metric.SPEED_AVG,
                Metric.CUMUL_ELEVATION_GAIN,
                Metric.CUMUL_ELEVATION_LOSS
        )
    }
}
