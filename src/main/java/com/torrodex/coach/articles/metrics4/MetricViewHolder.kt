/*
 * Shows one metric cell in a list: a name, a tinted icon and a value text, sized and aligned by
 * the cell's place among its siblings. bind fills in the name and icon, then the value, then the
 * layout. bindMetric and configure cache their last inputs and return early when these repeat.
 * bindTitle always runs. The value text is shifted up by less the longer it gets, and layout
 * changes recompute that shift from the text already shown.
 */
package com.torrodex.coach.articles.metrics4

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.databinding.ItemMetricBinding
import androidx.core.content.ContextCompat
import com.torrodex.coach.articles.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.articles.extensions.dashboard
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setSize
import com.torrodex.coach.articles.extensions.setSpacing
import com.torrodex.coach.articles.formatting.format
import com.torrodex.coach.domain.Metric
import com.geonaute.geonaute.R
import org.slf4j.Logger
import java.util.concurrent.atomic.AtomicInteger

class MetricViewHolder(
    private val binding: ItemMetricBinding,
    private val logger: Logger?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One cell's input. position and totalSize pick the layout, title overrides the metric's
     * default name when not null, and value is the text whose length sets the vertical offset.
     */
    data class MetricCell(
        val position: Int,
        val totalSize: Int,
        val metric: Metric,
        val title: CharSequence?,
        val value: CharSequence
    )

    /**
     * Cache for bindMetric. It starts at UNDEFINED with a null title, so the first bind sets the
     * name and icon unless the metric is UNDEFINED with a null title.
     */
    private var metricType = Metric.UNDEFINED
    private var currentValue: CharSequence? = null
    /**
     * -1 marks "never configured", so the first configure call always runs and skips the change
     * log.
     */
    private var position = -1
    private var totalSize = -1

    /**
     * Lays out the holder as the first of four cells before any bind. A later bind with (0, 4)
     * then does no layout work at all.
     */
    init {
        configure(0, 4)
    }

    /**
     * Configure runs last. When the position or size changes, applyViewSize keeps the
     * length-based offset that bindTitle just set.
     */
    fun bind(data: MetricCell) {
        this.bindMetric(data.metric, data.title)
        this.bindTitle(data.value)
        this.configure(data.position, data.totalSize)
    }

    /**
     * A lone cell (totalSize 1) gets a frame shifted by tabRowShift and a doubled icon, label and
     * value. With two cells, only position 0 gets the half margin, as the second spacing argument.
     * With three or more, positions 0 and 1 get it in both arguments and the rest only in the
     * first.
     */
    private fun applyViewSize(position: Int, totalSize: Int) {
        val singleRow = totalSize == 1

        with(binding.metricFullFrame) {
            translationY = if (singleRow) sizes.tabRowShift else 0f

            val dimen8 = resources.getDimensionPixelSize(R.dimen.ggl_half_margin)
            if (totalSize == 1) setSpacing(this, 0, 0)
            else if (totalSize == 2) {
                if (position == 0) setSpacing(this, 0, dimen8)
                else setSpacing(this, 0, 0)
            } else if (position == 0 || position == 1) setSpacing(this, dimen8, dimen8)
            else setSpacing(this, dimen8, 0)
        }

        // The single-cell icon goes through setLayoutSize at twice the size, while other counts
        // use setSize with the plain size.
        val iconSize = sizes.tabValuesIcon.toInt()
        binding.metricIcon.apply {
            if (singleRow)
                this.setLayoutSize(iconSize * 2, iconSize * 2)
            else setSize(this, iconSize)
        }
        binding.metricName.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes.tabValuesLabel * if (singleRow) 2 else 1)
        }

        binding.metricValue.run {

            val textSize = sizes.tabValuesValue * if (singleRow) 2 else 1
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            setSize(this, textSize.toInt())
            letterSpacing = 0.05f
            // Recomputed from the text already shown, so a layout change keeps the offset that
            // bindTitle chose for the current value.
            translationY = computeTitleOffset(text)
        }

    }

    /**
     * The shift runs linearly from -tabRowShift at 5 characters or fewer to 0 at 15. For 10
     * characters the ratio is (15-10)/10 = 0.5, giving -0.5 × tabRowShift. Above 15 characters the
     * ratio goes negative: 20 characters gives -0.5 and so a downward shift of 0.5 × tabRowShift.
     */
    private fun computeTitleOffset(translationShift: CharSequence): Float {
        val minLength = 5
        val maxLength = 15
        val length = translationShift.length
        val str = maxOf(minLength, length)
        val shiftRatio = (maxLength - str) / (maxLength - minLength).toFloat()
        return -sizes.tabRowShift * shiftRatio
    }

    private fun configure(position: Int, totalSize: Int) {
        // Same position and count means the views already hold this layout, so no sizes are
        // recomputed.
        if (this.position == position && this.totalSize == totalSize) return
        if (this.position != -1) logger?.info("configure cell (${this.position}, ${this.totalSize}) -> ($position, $totalSize)")
        this.position = position
        this.totalSize = totalSize
        // Cells are centred when there are one or two of them and left-aligned when there are
        // three or more.
        binding.metricFullFrame.gravity =
            if (totalSize > 2) Gravity.LEFT else Gravity.CENTER_HORIZONTAL
        binding.metricValue.gravity =
            if (totalSize > 2) Gravity.LEFT else Gravity.CENTER_HORIZONTAL
        applyViewSize(position, totalSize)
    }

    private fun bindMetric(metric: Metric, title: CharSequence?) {
        // Skips the drawable lookup and the new colour filter when both the metric and the title
        // are unchanged.
        if (metricType == metric && currentValue == title) return
        metricType = metric
        currentValue = title
        // A null title falls back to the formatted name of the metric's dashboard entry.
        binding.metricName.text = title ?: metric.dashboard.format()
        binding.metricIcon.setImageDrawable(itemView.context.getDrawableOrNull(metric.dashboard.icon))
        binding.metricIcon.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(itemView.context, R.color.vtmn_rock400),
                PorterDuff.Mode.SRC_ATOP
            )
    }

    private fun bindTitle(sequence: CharSequence) {
        binding.metricValue.text = sequence
        binding.metricValue.translationY = computeTitleOffset(sequence)
    }

    companion object {
        private val sizes = DashboardRelativeCalculator
        private val counter = AtomicInteger()
    }
}
