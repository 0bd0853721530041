/*
 * Shows Metric values in a spinner-style item picker, with labels taken from a fixed
 * metric-to-string map. That map also defines which metrics are supported and, through
 * sortMetrics, the order they are listed in. Binding a metric that has no entry in the map throws
 * IllegalArgumentException.
 */
package com.torrodex.coach.articles.metricspinner

import android.util.TypedValue.COMPLEX_UNIT_PX
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.widget.ItemPickerAdapter
import com.geonaute.geonaute.R

class MetricSpinnerAdapter : ItemPickerAdapter<Metric>() {

    @LayoutRes
    private val dropdownLayoutRes = R.layout.item_spinner_value
    @LayoutRes
    private val itemLayoutRes = R.layout.item_spinner_dropdown

    override fun TextView.bindItem(item: Metric, position: Int, selected: Boolean) {
        // The elvis branch returns Nothing, so a missing label stops binding with an exception
        // rather than showing blank text.
        text = TextFormatterImpl.getStringHtml(labelResIds[item] ?: item.throwUnsupportedMetric())
        setTextSize(COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_medium))
    }

    @LayoutRes
    override fun getItemLayout() = itemLayoutRes

    @LayoutRes
    override fun getMainLayout() = dropdownLayoutRes

    /**
     * The id comes from the metric's code, not from its position.
     */
    override fun getItemId(position: Int): Long = getItemAt(position).code.toLong()

    companion object {

        // mapOf keeps insertion order, so this order (heart rate, speed, elevation, lap) is also
        // the order sortMetrics produces.
        private val labelResIds by lazy {
            mapOf(
                    Metric.HEART_RATE_CURRENT to R.string.Sum_Up_Summary_Item_curve_HR,
                    Metric.SPEED_CURRENT to R.string.Sum_Up_Summary_Item_curve_speed,
                    Metric.ELEVATION to R.string.Sum_Up_Summary_Item_curve_altitude,
                    Metric.LAP to R.string.Sum_Up_Summary_Item_laps
            )
        }

        private val supportedMetrics by lazy { labelResIds.keys.toList() }

        // indexOf returns -1 for a metric not in the map, so such metrics sort before every
        // supported one. sortedWith is stable, so ties keep their input order. For example, LAP,
        // X, HEART_RATE_CURRENT has keys 3, -1, 0 and sorts to X, HEART_RATE_CURRENT, LAP.
        fun sortMetrics(items: Iterable<Metric>) =
                items.sortedWith(Comparator { t, t2 ->
                    compareValues(supportedMetrics.indexOf(t), supportedMetrics.indexOf(t2))
                })

        private fun Metric.throwUnsupportedMetric(): Nothing {
            throw IllegalArgumentException("Unsupported $this Metric for Statistics detected")
        }
    }
}
