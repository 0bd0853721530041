/*
 * Fills a spinner with statistics metrics, showing each one as a localized label. The same bind
 * routine draws both the closed view and the dropdown row, so both layouts get the same text size
 * from one dimension resource.
 */
package com.torrodex.coach.presentation.main.statistics.adapters

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.StringRes
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.view.DCSpinnerAdapter

class MetricTypeAdapter : DCSpinnerAdapter<StatisticsMetric>() {

    override val mainItemLayoutId = R.layout.item_statistics_spinner
    override val dropdownLayoutId = R.layout.item_statistics_spinner_dropdown

    /**
     * Item ids come from the enum ordinal, so reordering the StatisticsMetric constants changes
     * the id each metric reports.
     */
    override fun getItemId(position: Int) = get(position).ordinal.toLong()

    override fun TextView.bind(item: StatisticsMetric, position: Int, main: Boolean) {
        text = context.getString(getDisplayId(item))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.statistics_text_spinner))
    }

    companion object {
        /**
         * The when covers every enum constant, so a new metric without a label fails to compile.
         */
        @StringRes
        private fun getDisplayId(metric: StatisticsMetric) = when (metric) {
            StatisticsMetric.DURATION -> R.string.Statistics_Spinner_duration
            StatisticsMetric.DISTANCE -> R.string.Statistics_Spinner_distance
            StatisticsMetric.CALORIES -> R.string.Statistics_Spinner_calories
            StatisticsMetric.NUMBER_OF_SESSIONS -> R.string.Statistics_Spinner_sessions_quantity
            StatisticsMetric.STEPS -> R.string.Statistics_Spinner_steps
        }
    }
}
