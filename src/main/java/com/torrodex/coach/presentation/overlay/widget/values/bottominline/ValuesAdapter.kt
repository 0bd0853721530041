/*
 * Turns a list of preview values into list items of two kinds, metric and map. The ordinal of each
 * item's viewType serves as the RecyclerView view type. onCreateViewHolder maps that ordinal back
 * to a holder class, and onBindViewHolder picks the bind call from the item's class. Both holder
 * kinds read their sizes from BottomInlineValuesView's companion at the moment of access, so they
 * follow the shared target size.
 */
package com.torrodex.coach.presentation.overlay.widget.values.bottominline

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.ItemOverlayValueMapBinding
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.presentation.overlay.widget.values.adapter.BaseValueViewHolder
import com.torrodex.coach.articles.metrics7.MetricViewHolder
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.values.MapPreviewValue
import com.torrodex.coach.articles.values.MetricPreviewValue
import com.torrodex.coach.articles.values.PreviewValue

class ValuesAdapter(private val displayParams: MetricViewHolder.DisplayParams): BaseDiffAdapter<PreviewValue, BaseValueViewHolder>(false) {

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: BaseValueViewHolder, position: Int) {
        // Relies on MetricPreviewValue items reporting METRIC and MapPreviewValue items reporting
        // MAP, so that the cast matches the holder built for that position; any other item class
        // is left unbound.
        when(val item = getItem(position)) {
            is MetricPreviewValue -> (holder as InlineMetricViewHolder).bind(item)
            is MapPreviewValue -> (holder as MapViewHolder).bind(item)
        }
    }

    /**
     * Any ordinal other than METRIC or MAP throws UnsupportedOperationException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseValueViewHolder {
        return when (viewType) {
            PreviewValue.ViewType.METRIC.ordinal -> {
                InlineMetricViewHolder(parent, displayParams)
            }
            PreviewValue.ViewType.MAP.ordinal -> {
                MapViewHolder(parent)
            }
            else -> throw UnsupportedOperationException("Unknown viewType $viewType")
        }
    }


    private class InlineMetricViewHolder(parent: ViewGroup, displayParams: MetricViewHolder.DisplayParams): MetricViewHolder(
        parent,
        displayParams
    ) {
        override val iconWidth: Int
            get() = BottomInlineValuesView.iconMargin.toInt()
        override val iconHeight: Int
            get() = BottomInlineValuesView.compactIconSize.toInt()
        override val metricTextSize: Float
            get() = BottomInlineValuesView.metricIconSize
        override val valueTextSize: Float
            get() = BottomInlineValuesView.mapIconSize

    }
    /**
     * attachToParent is false because RecyclerView adds the holder's view itself.
     */
    class MapViewHolder(
        parent: ViewGroup,
        private val binding: ItemOverlayValueMapBinding = ItemOverlayValueMapBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )) : BaseValueViewHolder(binding.root) {
        fun bind(item: MapPreviewValue) {
            binding.overlayValueMapIcon.setImageBitmap(item.map)
            // The width is reset on each bind from the shared size: 1000 px gives 118 px.
            binding.overlayValueMapIcon.setLayoutSize(width = BottomInlineValuesView.logoSize.toInt())
        }
    }

}
