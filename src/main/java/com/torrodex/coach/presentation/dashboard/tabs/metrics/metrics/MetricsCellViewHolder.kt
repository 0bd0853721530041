/*
 * Binds one dashboard metric cell: bind pushes the title, the value and the cell's place among its
 * siblings into an ItemMetricBinding. Title, icon and layout are cached in fields and reapplied
 * only when they change, so rebinding the holder with the same data skips that view work, while
 * the value text is always rewritten. Layout depends on how many cells are shown together: a lone
 * cell gets doubled icon and text sizes, up to two cells are centred, and more are left-aligned
 * with half margins. All sizes come from DashboardRelativeCalculator through the companion's
 * dimens.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics.metrics

import android.graphics.Color.BLUE
import android.graphics.Color.CYAN
import android.graphics.Color.GREEN
import android.graphics.Color.RED
import android.util.TypedValue
import android.view.Gravity.CENTER_HORIZONTAL
import android.view.Gravity.LEFT
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.bundle
import com.torrodex.coach.presentation.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.presentation.databinding.ItemMetricBinding
import com.torrodex.coach.presentation.extensions.applyMargins
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import java.util.concurrent.atomic.AtomicInteger
import org.slf4j.Logger

class MetricsCellViewHolder(private val binding: ItemMetricBinding, private val log: Logger? = null) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Input for bind. position is the cell's index among totalSize cells, and a null title makes
     * the name fall back to the metric's own formatted label.
     */
    data class MetricCell(val position: Int, val totalSize: Int, val metric: Metric, val title: CharSequence?, val value: CharSequence)

    /**
     * Last applied state. -1 and Metric.UNDEFINED mean nothing has been applied yet, so the first
     * bind passes the change checks unless it repeats these values.
     */
    private var currentTitle: CharSequence? = null
    private var currentMetric: Metric = Metric.UNDEFINED
    private var currentPosition: Int = -1
    private var currentTotal: Int = -1

    init {
        // Gives a fresh holder the multi-cell layout before any bind, so a later bind at position
        // 0 of 4 skips the relayout.
        showPositionAppearance(0, 4)
    }

    fun bind(data: MetricCell) {
        showTitle(data.metric, data.title)
        showValue(data.value)
        showPositionAppearance(data.position, data.totalSize)
    }

    private fun applyViewSize(position: Int, total: Int) {
        // A lone cell (total 1) is drawn at double scale and shifted down by TAB_VALUES_SHIFT.
        val big = total == 1
        binding.metricFullFrame.translationY = if (big) dimens.TAB_VALUES_SHIFT else 0F
        val halfMargin: Int = binding.metricFullFrame.resources.getDimensionPixelSize(R.dimen.ggl_half_margin)
        // Example: with three or more cells, positions 0 and 1 get halfMargin for both arguments
        // and later positions only for the first. With two cells, only position 0 gets the second
        // margin.
        when (total) {
            1 ->
                binding.metricFullFrame.applyMargins(0, 0)
            2 ->
                when (position) {
                    0 -> binding.metricFullFrame.applyMargins(0, halfMargin)
                    else -> binding.metricFullFrame.applyMargins(0, 0)
                }
            else ->
                when (position) {
                    0, 1 ->
                        binding.metricFullFrame.applyMargins(halfMargin, halfMargin)
                    else ->
                        binding.metricFullFrame.applyMargins(halfMargin, 0)
                }
        }
        val iconSize = dimens.TAB_VALUES_ICON.toInt()
        if (big) {
            binding.metricIcon.applySize(iconSize * 2, iconSize * 2)
        } else {
            binding.metricIcon.applySize(iconSize)
        }
        val scale = if (big) 2 else 1
        binding.metricName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.TAB_VALUES_LABEL * scale)
        binding.metricValue.apply {
            val size = dimens.TAB_VALUES_VALUE * (scale)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            applySize(size.toInt())
            letterSpacing = 0.05f
            translationY = -dimens.TAB_VALUES_SHIFT
        }
    }

    private fun showPositionAppearance(position: Int, total: Int) {
        // Relayout happens only when the position or the count changes, which keeps repeated binds
        // cheap.
        if ((currentPosition != position || currentTotal != total)) {
            // nothing to log on the first run
            if (currentPosition != -1) {
                log?.info("configure cell ($currentPosition, $currentTotal) -> ($position, $total)")
            }
            currentPosition = position
            currentTotal = total
            binding.metricFullFrame.gravity = if (total > 2) LEFT else CENTER_HORIZONTAL
            binding.metricValue.gravity = if (total > 2) LEFT else CENTER_HORIZONTAL
            applyViewSize(position, total)
        }
    }

    private fun showTitle(metric: Metric, title: CharSequence?) {
        if ((currentMetric != metric || currentTitle != title)) {
            currentMetric = metric
            currentTitle = title
            binding.metricName.text = title ?: metric.bundle.formatWithUnit()
            binding.metricIcon.setImageDrawable(itemView.context.getDrawableCompat(metric.bundle.iconRes))
        }
    }

    private fun showValue(value: CharSequence) {
        binding.metricValue.text = value
        // shift the value vertically depending on its text length
        binding.metricValue.translationY = getTranslationShift(value)
    }

    /**
     * Shorter values are lifted higher. The length is clamped to at least 5 and then scaled by (15
     * - length) / 10. So 5 chars gives -SHIFT, 10 gives -0.5 × SHIFT, 15 gives 0, and 20 moves the
     * value down by 0.5 × SHIFT.
     */
    private fun getTranslationShift(translationShift: CharSequence) = maxOf(5, translationShift.length).let {
        val length = 15 - it
        val computedTranslation = length / 10.0F
        -dimens.TAB_VALUES_SHIFT * computedTranslation
    }

    companion object {
        val dimens = DashboardRelativeCalculator
        val counter = AtomicInteger(0)
    }

    private fun debugCells() {
        val color = counter.getAndIncrement()
        val position = color % 4
        val backgroundColor = when (position) {
            0 -> RED
            1 -> BLUE
            2 -> GREEN
            else -> CYAN
        }
        itemView.setBackgroundColor(backgroundColor)
    }
}
