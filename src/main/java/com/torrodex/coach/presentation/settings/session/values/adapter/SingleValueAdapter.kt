package com.torrodex.coach.presentation.settings.session.values.adapter

import android.widget.TextView
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DashboardValueSetting
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.MetricResourceBundle
import com.torrodex.coach.presentation.common.base.getDashboardBundle
import com.torrodex.coach.presentation.common.view.DCSpinnerAdapter
import kotlin.properties.Delegates

/**
 * Spinner rows come from the shared sorted metric list, so positions match that list's order.
 */
class SingleValueAdapter : DCSpinnerAdapter<MetricResourceBundle>(settings, R.drawable.ic_arrow_down) {

    // Redraws the items whenever the set of disabled metrics changes
    var disabled: List<Metric> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override val mainItemLayoutId = R.layout.item_spinner_value_with_icon

    override val dropdownLayoutId = R.layout.item_spinner_dropdown

    /**
     * The row's enabled state follows isEnabled, so a metric in disabled shows as disabled in both
     * the main view and the dropdown.
     */
    override fun TextView.bind(item: MetricResourceBundle, position: Int, main: Boolean) {
        text = item.name
        isEnabled = isEnabled(position)
    }

    /**
     * The metric id serves as the item id, so ids stay tied to metrics rather than positions.
     */
    override fun getItemId(position: Int): Long {
        return get(position).metric.id
    }

    override fun isEnabled(position: Int): Boolean {
        return !disabled.contains(getItem(position).metric)
    }

    companion object {
        /**
         * Built once on first use and shared by every instance, sorted by display name.
         */
        private val settings by lazy {
            DashboardValueSetting.values()
                .map { it.metric.getDashboardBundle() }
                .sortedBy { it.name }
        }
    }
}
