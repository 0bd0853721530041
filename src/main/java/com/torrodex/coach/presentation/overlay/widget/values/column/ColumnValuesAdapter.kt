/*
 * Shows a list of preview values, metrics and a map, as cells of the column overlay. Each item's
 * view type is the ordinal of its viewType. onCreateViewHolder turns that ordinal back into the
 * matching holder, and onBindViewHolder casts the holder by the item's class. Every bind gets the
 * adapter's total item count, so text sizes and cell widths change with how many values are shown.
 * All sizes come from ColumnValuesView's companion, so they scale with the shared target size.
 */
package com.torrodex.coach.presentation.overlay.widget.values.column

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.ItemOverlayValueMapBinding
import com.torrodex.coach.articles.bindings.OverlayValueBinding
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.metrics7.ValueViewHolder
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.values.MapPreviewValue
import com.torrodex.coach.articles.values.MetricPreviewValue
import com.torrodex.coach.articles.values.PreviewValue
import com.geonaute.geonaute.R

internal class ColumnValuesAdapter : BaseDiffAdapter<PreviewValue, ColumnValuesAdapter.BaseViewHolder>(false) {

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder matches on these same ordinals, so a new ViewType needs its own
        // branch there or creation throws.
        return items[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The casts assume a MetricPreviewValue reports METRIC and a MapPreviewValue reports MAP.
        // If an item's viewType disagreed with its class, the cast would throw ClassCastException.
        when (val item = getItem(position)) {
            is MetricPreviewValue -> (holder as MetricValueViewHolder).bind(
                item,
                itemCount
            )
            is MapPreviewValue -> (holder as MapViewHolder).bind(item, itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            PreviewValue.ViewType.MAP.ordinal -> MapViewHolder(parent)
            PreviewValue.ViewType.METRIC.ordinal -> MetricValueViewHolder(parent)
            else -> throw UnsupportedOperationException("Unknown viewType $viewType")
        }
    }

    abstract class BaseViewHolder(view: View) : ValueViewHolder(view) {
        /**
         * Picks a pixel size from the total item count. For example, 3 items use valueSize (0.133
         * × target size, so 133 px at a target of 1000), and any count of 4 or more, or 0, uses
         * logoSize.
         */
        protected fun textSizeFor(totalSize: Int) = when (totalSize) {
            1 -> ColumnValuesView.iconSize
            2 -> ColumnValuesView.headerSize
            3 -> ColumnValuesView.valueSize
            else -> ColumnValuesView.logoSize
        }

        /**
         * Only exactly 4 items get a fixed half-column width, which at a target of 1000 is (1000 −
         * 2×60) × 0.5 = 440 px. Every other count wraps its content.
         */
        protected fun spacingFor(totalSize: Int): Int {
            return when (totalSize) {
                4 -> ColumnValuesView.columnWidth.toInt()
                else -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    class MetricValueViewHolder(
        parent: ViewGroup,
        private val binding: OverlayValueBinding = OverlayValueBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : BaseViewHolder(binding.root) {

        fun bind(item: MetricPreviewValue, itemCount: Int) = with(binding) {
            applyPadding(overlayValueNameFrame)

            overlayValueIcon.setImageDrawable(root.context.getDrawableOrNull(item.iconRes))
            overlayValueMetric.text = item.metricUnit
            overlayValueNumber.text = item.value

            // The size is applied in raw pixels because textSizeFor already returns computed pixel
            // values, not sp.
            overlayValueNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFor(itemCount))
            valueBox.setLayoutSize(width = spacingFor(itemCount))
        }

        /**
         * Sets only bottom padding and resets the other three sides to 0 on every bind.
         */
        private fun applyPadding(view: View) = view.setPadding(
            0,
            0,
            0,
            view.resources.getDimensionPixelSize(R.dimen.ggl_half_margin)
        )
    }

    class MapViewHolder(
        parent: ViewGroup,
        private val binding: ItemOverlayValueMapBinding = ItemOverlayValueMapBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : BaseViewHolder(binding.root) {

        fun bind(item: MapPreviewValue, itemCount: Int) = with(binding) {
            overlayValueMapIcon.setImageBitmap(item.map)
            // The map height is 1.5 times the text size, truncated. With 3 items at a target of
            // 1000: 133 × 1.5 = 199.5, which becomes 199 px.
            overlayValueMapIcon.setLayoutSize(height = (textSizeFor(itemCount) * 1.5).toInt())
            valueMapBox.setLayoutSize(width = spacingFor(itemCount))
        }
    }
}
