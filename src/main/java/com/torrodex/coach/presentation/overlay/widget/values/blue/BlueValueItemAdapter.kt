/*
 * Turns a mixed list of preview values, metric readings and a map bitmap, into rows for the blue
 * overlay, and sizes each row from how many items the list holds. getItemViewType returns the
 * item's view type ordinal, onCreateViewHolder maps that ordinal back to a holder class, and
 * onBindViewHolder casts the holder by the item's class, so an item's class and its view type must
 * agree or the cast throws. The shared base holder turns the total count into a text size and a
 * box width taken from BlueValuesView.
 */
package com.torrodex.coach.presentation.overlay.widget.values.blue

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ItemOverlayValueBinding
import com.torrodex.coach.presentation.databinding.ItemOverlayValueMapBinding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.inflateView
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueItem
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueItemMetric
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueMap

class BlueValueItemAdapter : BaseRecyclerAdapter<PreviewValueItem, BlueValueItemAdapter.BaseValueViewHolder>(false) {
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseValueViewHolder {
        return when (viewType) {
            PreviewValueItem.ViewType.MAP.ordinal -> MapValueViewHolder(parent.inflateView(R.layout.item_overlay_value_map))
            PreviewValueItem.ViewType.METRIC.ordinal -> DisplayValueViewHolder(parent.inflateView(R.layout.item_overlay_value))
            else -> {
                // Any ordinal other than MAP or METRIC fails at creation, not at bind time.
                throw UnsupportedOperationException("Unknown viewType $viewType")
            }
        }
    }

    /**
     * itemCount is passed on every bind, so the sizes follow the current list length.
     */
    override fun onBindViewHolder(holder: BaseValueViewHolder, position: Int) {
        val item = getItem(position)
        if (item is PreviewValueItemMetric) {
            (holder as DisplayValueViewHolder).bind(item, itemCount)
        } else if (item is PreviewValueMap) {
            (holder as MapValueViewHolder).bind(item, itemCount)
        }
    }

    abstract class BaseValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The count picks one of BlueValuesView's pixel sizes; 0, negative counts and anything
         * above 4 fall back to the quad size, e.g. 6 items give textSizeQuadMetric.
         */
        protected fun getTextSizePx(totalSize: Int): Float {
            return when (totalSize) {
                1 -> BlueValuesView.textSizeSingleMetric
                2 -> BlueValuesView.textSizeDoubleMetric
                3 -> BlueValuesView.textSizeTripleMetric
                4 -> BlueValuesView.textSizeQuadMetric
                else -> BlueValuesView.textSizeQuadMetric
            }
        }

        /**
         * Only exactly four items get a fixed width, so the boxes line up in the wrapped layout; 3
         * or 5 items give WRAP_CONTENT.
         */
        protected fun getValueBoxWidth(totalSize: Int): Int {
            return if (totalSize == 4) {
                BlueValuesView.getValueBoxWidth().toInt()
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    class MapValueViewHolder(view: View) : BaseValueViewHolder(view) {
        private val binding: ItemOverlayValueMapBinding = ItemOverlayValueMapBinding.bind(view)

        fun bind(item: PreviewValueMap, totalSize: Int) {
            binding.overlayValueMapIcon.setImageBitmap(item.map)
            // The map height is 1.5 times the text size for the count, so the map stays in scale
            // with the number rows beside it.
            binding.overlayValueMapIcon.applySize(desiredHeight = (getTextSizePx(totalSize) * 1.5).toInt())
            binding.valueMapBox.applySize(desiredWidth = getValueBoxWidth(totalSize))
        }
    }

    class DisplayValueViewHolder(view: View) : BaseValueViewHolder(view) {
        private val binding: ItemOverlayValueBinding = ItemOverlayValueBinding.bind(view)

        fun bind(item: PreviewValueItemMetric, totalSize: Int) {
            with(binding) {
                // This sets left, top and right padding to zero as well, replacing any padding
                // from the layout.
                overlayValueNameFrame.applyBottomPadding()

                overlayValueIcon.setImageDrawable(root.context.getDrawableCompat(item.iconRes))

                overlayValueMetric.text = item.metricUnit

                overlayValueNumber.text = item.value
                // Only the number text is scaled by count; the icon and the unit label keep their
                // layout sizes.
                overlayValueNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizePx(totalSize))

                binding.valueBox.applySize(desiredWidth = getValueBoxWidth(totalSize))
            }
        }

        /**
         * Padding is read from a dimension resource in pixels, so it follows the device density.
         */
        private fun View.applyBottomPadding() {
            setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.ggl_half_margin))
        }
    }
}
