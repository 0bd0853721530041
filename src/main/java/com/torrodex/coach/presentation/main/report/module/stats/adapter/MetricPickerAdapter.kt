package com.torrodex.coach.presentation.main.report.module.stats.adapter

import android.widget.TextView
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.getDashboardBundle
import com.torrodex.coach.presentation.common.view.DCSpinnerAdapter

/**
 * The metrics whose curve or laps the stats screen can show.
 */
class MetricPickerAdapter : DCSpinnerAdapter<Metric>(dropdownIcon = R.drawable.ic_arrow_down) {

    override val mainItemLayoutId = R.layout.item_spinner_value_with_icon
    override val dropdownLayoutId = R.layout.item_spinner_dropdown

    override fun getItemId(position: Int) = get(position).id.toLong()

    override fun TextView.bind(item: Metric, position: Int, main: Boolean) {
        text = item.getDashboardBundle().name
    }

    companion object {
        /**
         * Curves first (speed, heart rate, elevation), then the laps; metrics the screen can't
         * draw are left out.
         */
        private val PRIORITY = listOf(Metric.SPEED_CURRENT, Metric.HEART_RATE_CURRENT, Metric.ELEVATION, Metric.LAP)

        fun prioritize(metrics: List<Metric>): List<Metric> = PRIORITY.filter { it in metrics }
    }
}
