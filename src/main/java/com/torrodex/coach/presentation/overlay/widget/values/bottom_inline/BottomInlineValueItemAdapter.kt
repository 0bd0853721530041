/*
 * Adapter for the row of preview values that chooses a metric holder or a map holder for each
 * item. Both holders take their sizes from the companion of BottomInlineValuesView rather than
 * from fixed values. The item's viewType ordinal becomes the RecyclerView view type, and
 * onCreateViewHolder maps that number back to a holder class. onBindViewHolder then casts the
 * holder based on the item's runtime class, so an item's viewType and its class must agree.
 */
package com.torrodex.coach.presentation.overlay.widget.values.bottom_inline

import android.view.ViewGroup
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ItemOverlayValueMapBinding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueItem
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueItemMetric
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueMap
import com.torrodex.coach.presentation.overlay.widget.values.adapter.BaseValueViewHolder
import com.torrodex.coach.presentation.overlay.widget.values.adapter.MetricValueViewHolder
import android.view.LayoutInflater

class BottomInlineValueItemAdapter(private val displayParams: MetricValueViewHolder.DisplayParams) :
    BaseRecyclerAdapter<PreviewValueItem, BaseValueViewHolder>(false) {

    /**
     * The enum ordinal is the number that onCreateViewHolder compares against, so a MAP item
     * returns MAP.ordinal and gets a MapValueViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseValueViewHolder {
        // Any view type other than METRIC or MAP throws, so a new ViewType constant needs its own
        // branch here.
        return when (viewType) {
            PreviewValueItem.ViewType.METRIC.ordinal -> DisplayValueViewHolder(parent, displayParams)
            PreviewValueItem.ViewType.MAP.ordinal -> MapValueViewHolder(parent)

            else -> throw UnsupportedOperationException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseValueViewHolder, position: Int) {
        // Each cast relies on getItemViewType having created the matching holder for this
        // position, and items of any other class are left unbound.
        when (val item = getItem(position)) {
            is PreviewValueItemMetric -> {
                (holder as DisplayValueViewHolder).bind(item)
            }
            is PreviewValueMap -> {
                (holder as MapValueViewHolder).bind(item)
            }
        }
    }

    private class DisplayValueViewHolder(
        parent: ViewGroup,
        displayParams: MetricValueViewHolder.DisplayParams
    ) : MetricValueViewHolder(parent, displayParams) {
        /**
         * These getters read the companion on every access, so the sizes follow its current scale
         * rather than a value captured at construction.
         */
        override val textSizeMetricValue: Float
            get() = BottomInlineValuesView.textSizeMetricValue
        override val textSizeMetric: Float
            get() = BottomInlineValuesView.textSizeMetric
        override val metricIconWidth: Int
            get() = BottomInlineValuesView.metricIconWidth.toInt()
        override val metricIconHeight: Int
            get() = BottomInlineValuesView.metricIconHeight.toInt()

    }

    class MapValueViewHolder(
        parent: ViewGroup,
        private val binding: ItemOverlayValueMapBinding = ItemOverlayValueMapBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
    ) : BaseValueViewHolder(binding.root) {

        fun bind(item: PreviewValueMap) = with(binding) {
            overlayValueMapIcon.setImageBitmap(item.map)
            // Only the height is set here, at 0.118 of the view scale, so at a scale of 1000 the
            // map is 118 px tall.
            overlayValueMapIcon.applySize(desiredHeight = BottomInlineValuesView.mapHeight.toInt())
        }
    }
}
