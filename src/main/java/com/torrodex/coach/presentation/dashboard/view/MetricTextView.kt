/*
 * A text view that shows a dashboard value with its unit added. If applyMetricSpan is set, a
 * relative text size is applied from just past the value's own characters. displayValue passes the
 * item's formatted value, metric and unit id to applyMetric, which chooses the unit formatting and
 * sets the text as spannable.
 */
package com.torrodex.coach.presentation.dashboard.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.widget.TextView
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.common.base.bundle
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem
import com.torrodex.coach.articles.setup.R
import com.torrodex.coach.presentation.common.view.DCTextView

class MetricTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DCTextView(context, attrs, defStyleAttr) {

    /**
     * Read from the applyMetricSpan XML attribute in init, with a default of false; a later change
     * affects only text set afterwards.
     */
    var applyMetricSpan = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MetricTextView, 0, 0).apply {
            try {
                applyMetricSpan = getBoolean(R.styleable.MetricTextView_applyMetricSpan, false)
            } finally {
                recycle()
            }
        }
    }

    private fun applyMetric(value: Spannable, metric: Metric?, unitId: Int) {
        // A unitId other than -1 takes priority over metric; with unitId -1 and no metric, the
        // value is shown unchanged.
        val formattedValue =
            if (unitId != -1) value.formatUnit(unitId, applyMetricSpan)
            else {
                if (metric != null) value.formatMetric(metric, applyMetricSpan) else value
            }
        setText(formattedValue, TextView.BufferType.SPANNABLE)
    }

    /**
     * For "12.5" the span starts at index 5, the value's length plus one, so the value's own
     * characters keep their size.
     */
    private fun CharSequence.formatMetric(metric: Metric, applyMetricSpan: Boolean): CharSequence =
        metric.bundle.formatWithUnit(this).applyRelativeSpan(applyMetricSpan, this.length + 1)

    private fun CharSequence.formatUnit(unitId: Int, applyMetricSpan: Boolean): CharSequence =
        UiL10n.formatUnit(this, unitId).applyRelativeSpan(applyMetricSpan, this.length + 1)

    private fun CharSequence.applyRelativeSpan(boolean: Boolean, start: Int) =
        if (boolean) UiL10n.relativeSize(this, start) else this

    fun displayValue(dashboardValueItem: DashboardValueItem) {
        applyMetric(
            dashboardValueItem.formattedValue,
            dashboardValueItem.metric,
            dashboardValueItem.unitId,
        )
    }
}
