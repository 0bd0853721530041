/*
 * Drives a RecyclerView of metric cells, where each row combines a metric from the list, an
 * optional special title and a value chosen by the row's position. Assigning the list diffs old
 * against new and dispatches only the changes. Changing a special title re-binds just the rows
 * whose metric uses it. Each of the four value properties re-binds one fixed row. Values follow
 * row positions rather than metrics, so reordering the list moves a value onto a different metric.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics.metrics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.common.list.DiffUtilCallback
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.ItemMetricBinding
import kotlin.properties.Delegates

class MetricsAdapter : RecyclerView.Adapter<MetricsCellViewHolder>() {

    /**
     * Each assignment computes a DiffUtil diff against the previous list and dispatches inserts,
     * removes, moves and changes instead of refreshing everything.
     */
    var userMetricList: List<Metric> by Delegates.observable(listOf()) { _, oldList, newList ->
        DiffUtil.calculateDiff(DiffUtilCallback(oldList, newList))
            .dispatchUpdatesTo(this)
    }

    /**
     * Rows are re-bound only when the title really changes, and only for duration and heart-rate
     * metrics.
     */
    var specialHrTitle: CharSequence? by Delegates.observable(null) { _, prev, next ->
        if (prev != next) {
            for ((position, metric) in userMetricList.withIndex()) {
                if (metric.shouldDisplaySpecialTitle()) {
                    notifyItemChangedSafe(position)
                }
            }
        }
    }
    /**
     * Uses the same row filter as the heart-rate title, so heart-rate rows are re-bound here too.
     */
    var specialDurationTitle: CharSequence? by Delegates.observable(null) { _, prev, next ->
        if (prev != next) {
            for ((position, metric) in userMetricList.withIndex()) {
                if (metric.shouldDisplaySpecialTitle()) {
                    notifyItemChangedSafe(position)
                }
            }
        }
    }

    /**
     * With a two-item list, setting third (position 2) is skipped by notifyItemChangedSafe, and
     * the new value shows once a third row is bound.
     */
    var first: CharSequence by Delegates.observable(UiL10n.NO_VALUE as CharSequence) { _, _, _ -> notifyItemChangedSafe(position = 0) }
    var second: CharSequence by Delegates.observable(UiL10n.NO_VALUE as CharSequence) { _, _, _ -> notifyItemChangedSafe(position = 1) }
    var third: CharSequence by Delegates.observable(UiL10n.NO_VALUE as CharSequence) { _, _, _ -> notifyItemChangedSafe(position = 2) }
    var fourth: CharSequence by Delegates.observable(UiL10n.NO_VALUE as CharSequence) { _, _, _ -> notifyItemChangedSafe(position = 3) }

    /**
     * The list is assigned first so itemCount is already set when the value setters fire their
     * notifications on the new, unattached adapter.
     */
    fun createCopy() =
        MetricsAdapter().also {
            it.userMetricList = userMetricList
            it.specialHrTitle = specialHrTitle
            it.specialDurationTitle = specialDurationTitle
            it.first = first
            it.second = second
            it.third = third
            it.fourth = fourth
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetricsCellViewHolder =
        MetricsCellViewHolder(
            ItemMetricBinding.inflate(LayoutInflater.from(parent.context), parent, false), log
        )

    /**
     * totalSize is passed so the holder knows where this row sits relative to the end of the list.
     */
    override fun onBindViewHolder(holder: MetricsCellViewHolder, position: Int) {
        val currentMetric = userMetricList[position]
        holder.bind(
            MetricsCellViewHolder.MetricCell(
                position = position,
                totalSize = itemCount,
                metric = currentMetric,
                title = getSpecialTitle(currentMetric),
                value = getValueFor(position)
            )
        )
    }

    override fun getItemCount(): Int = userMetricList.size

    // Skips positions that are not in the current list
    internal fun notifyItemChangedSafe(position: Int) {
        if (position < itemCount) {
            notifyItemChanged(position)
        }
    }

    /**
     * DURATION is checked first, heart-rate metrics get the heart-rate title, and every other
     * metric gets null.
     */
    private fun getSpecialTitle(specialTitle: Metric): CharSequence? {
        return when (specialTitle) {
            Metric.DURATION -> specialDurationTitle
            in specialHrMetrics -> specialHrTitle
            else -> null
        }
    }

    /**
     * Every position from 3 upward, for example 5, falls through to fourth.
     */
    private fun getValueFor(valueFor: Int): CharSequence =
        when (valueFor) {
            0 -> first
            1 -> second
            2 -> third
            else -> fourth
        }

    companion object {
        /**
         * Created on first use and shared by every view holder this adapter inflates.
         */
        private val log by lazyLogger("MetricAdapter")

        private val specialHrMetrics = listOf(
            Metric.HEART_RATE_CURRENT,
            Metric.HEART_RATE_AVG,
            Metric.HEART_RATE_PERCENTAGE,
            Metric.HEART_RATE_AVG_LAST_KM,
            Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM,
        )

        /**
         * Must cover the same metrics that getSpecialTitle maps, or title changes would skip rows
         * that display them.
         */
        internal fun Metric.shouldDisplaySpecialTitle() =
            this == Metric.DURATION || this in specialHrMetrics
    }
}
