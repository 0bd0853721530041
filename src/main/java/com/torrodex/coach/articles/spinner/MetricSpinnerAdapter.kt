/*
 * Backs a spinner with the dashboard presentation of every MetricType, sorted by name, and greys
 * out whatever metrics are assigned to disabled. The list is built once and shared by all
 * instances. Each bind copies the adapter's enabled state onto the label.
 */
package com.torrodex.coach.articles.spinner

import android.widget.TextView
import com.torrodex.coach.articles.extensions.getDashboard
import com.torrodex.coach.articles.glide.MetricPresentation
import com.torrodex.coach.articles.activity3.MetricType
import com.torrodex.coach.articles.model.Metric
import com.torrodex.coach.articles.widget.ItemPickerAdapter
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

class MetricSpinnerAdapter : ItemPickerAdapter<MetricPresentation>(metrics, R.drawable.ic_arrow_down) {

    /**
     * Any reassignment, even of an equal list, notifies the adapter so bound labels pick up the
     * new enabled state.
     */
    var disabled: List<Metric> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    private val itemLayoutRes = R.layout.item_spinner_value_with_icon
    private val dropdownLayoutRes = R.layout.item_spinner_dropdown

    override fun getItemId(position: Int) = getItemAt(position).metric.code.toLong()

    override fun getItemLayout() = dropdownLayoutRes

    override fun getMainLayout() = itemLayoutRes

    override fun isEnabled(position: Int) = getItem(position).metric !in disabled

    override fun TextView.bindItem(item: MetricPresentation, position: Int, dropDown: Boolean) {
        setText(item.name)
        // Inside the TextView receiver, the left side is the view's property while the call
        // resolves to the adapter's isEnabled.
        isEnabled = isEnabled(position)
    }


    companion object {

        private val metrics by lazy {
            MetricType.values().map { it.metric.getDashboard() }.sortedWith(Comparator { o1, o2 ->
                compareValues(o1.name, o2.name)
            })
        }
    }
}
