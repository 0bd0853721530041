/*
 * A RecyclerView adapter that shows one cell per metric in userMetricList. Cell values come from
 * four properties indexed by position. Heart-rate and duration cells get an extra title. Every
 * property is an observable delegate that notifies the affected rows when assigned. copy builds a
 * fresh adapter holding the same state.
 */
package com.torrodex.coach.articles.metrics4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.databinding.ItemMetricBinding
import com.torrodex.coach.articles.aq.ListDiffCallback
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger
import kotlin.properties.Delegates.observable

class MetricAdapter(
) : RecyclerView.Adapter<MetricViewHolder>() {

    companion object {
        private val lazyLogger: Lazy<Logger> = lazyLogger("MetricAdapter")
        /**
         * The logger is created on first use and shared by all adapters, since it lives in the
         * companion object. Each view holder receives it.
         */
        private val logger by lazyLogger

        /**
         * Membership in this list decides that a cell shows specialHrTitle.
         */
        private val heartRateMetrics = listOf(
            Metric.HEART_RATE_CURRENT,
            Metric.HEART_RATE_AVG,
            Metric.HEART_RATE_PERCENTAGE,
            Metric.HEART_RATE_AVG_LAST_KM,
            Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM,
        )

        private fun isSpecialMetric(metricType: Metric): Boolean {
            return metricType == Metric.DURATION || heartRateMetrics.contains(metricType)
        }
    }

    /**
     * DiffUtil compares the old and new lists and dispatches the resulting change notifications,
     * so rows animate instead of the whole list rebinding.
     */
    var userMetricList: List<Metric> by observable(emptyList()) { _, old, new ->
        DiffUtil.calculateDiff(
            ListDiffCallback(old, new)
        ).dispatchUpdatesTo(this)
    }

    // Titles for the heart-rate and duration cells; a change refreshes those cells
    var specialHrTitle: CharSequence? by observable(null) { _, old, new ->
        if (old != new) userMetricList.forEachIndexed { idx, type ->
            if (isSpecialMetric(type)) notifyItemIfInRange(idx)
        }
    }

    /**
     * A change to either title rebinds every duration and heart-rate cell, because isSpecialMetric
     * covers both groups.
     */
    var specialDurationTitle: CharSequence? by observable(null) { _, old, new ->
        if (old != new) userMetricList.forEachIndexed { idx, type ->
            if (isSpecialMetric(type)) notifyItemIfInRange(idx)
        }
    }

    private fun specialTitleFor(metricType: Metric): CharSequence? {
        return when {
            metricType == Metric.DURATION -> specialDurationTitle
            heartRateMetrics.contains(metricType) -> specialHrTitle
            else -> null
        }
    }

    // Values shown in the cells, by position
    var first: CharSequence by observable(TextFormatterImpl.dash as CharSequence) { _, _, _ -> notifyItemIfInRange(0) }
    /**
     * The callback ignores the old and new values, so every assignment notifies position 1, even
     * when the text is unchanged.
     */
    var second: CharSequence by observable(TextFormatterImpl.dash as CharSequence) { _, _, _ -> notifyItemIfInRange(1) }
    var third: CharSequence by observable(TextFormatterImpl.dash as CharSequence) { _, _, _ -> notifyItemIfInRange(2) }
    var fourth: CharSequence by observable(TextFormatterImpl.dash as CharSequence) { _, _, _ -> notifyItemIfInRange(3) }

    /**
     * Any index of 3 or more maps to fourth, so a fifth cell would repeat the fourth cell's text.
     */
    private fun textFor(idx: Int): CharSequence = when (idx) {
        0 -> first
        1 -> second
        2 -> third
        else -> fourth
    }

    /**
     * With two metrics, for example, setting third (index 2) notifies nothing. The value is still
     * stored and shows once the list grows, because binding reads it through textFor.
     */
    private fun notifyItemIfInRange(idx: Int) {
        if (idx < itemCount) notifyItemChanged(idx)
    }

    override fun getItemCount() = userMetricList.size

    /**
     * maxVisibleItems is the current list size, so each cell is told how many cells share the row.
     */
    override fun onBindViewHolder(holder: MetricViewHolder, position: Int) {
        holder.bind(
            MetricViewHolder.MetricCell(
                position = position,
                maxVisibleItems = itemCount,
                metricType = userMetricList[position],
                specialTitle = specialTitleFor(userMetricList[position]),
                text = textFor(position)
            )
        )
    }

    /**
     * attachToParent is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetricViewHolder {
        return MetricViewHolder(
            ItemMetricBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            logger
        )
    }

    /**
     * The metric list is assigned first, so itemCount is already final when the later setters run
     * their range checks.
     */
    fun copy() = MetricAdapter().also {
        it.userMetricList = userMetricList
        it.specialHrTitle = specialHrTitle
        it.specialDurationTitle = specialDurationTitle
        it.first = first
        it.second = second
        it.third = third
        it.fourth = fourth
    }
}
