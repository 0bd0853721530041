/*
 * Binds PreviewValueItemMetric items to rows inflated from item_overlay_value and passes the same
 * DisplayParams to every holder. The holder reads its text sizes and icon dimensions from the
 * companion getters of MapValuesView, so rows follow the same scale as the surrounding view.
 */
package com.torrodex.coach.presentation.overlay.widget.values.map

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.extensions.inflateView
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueItemMetric
import com.torrodex.coach.presentation.overlay.widget.values.ValueViewHolder

class MapValueItemAdapter(
    private val displayParams: ValueViewHolder.DisplayParams
) : BaseRecyclerAdapter<PreviewValueItemMetric, MapValueItemAdapter.MapValueViewHolder>(
    false
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapValueViewHolder {
        return MapValueViewHolder(parent.inflateView(R.layout.item_overlay_value))
    }

    override fun onBindViewHolder(
        holder: MapValueViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position), displayParams)
    }

    class MapValueViewHolder(view: View) : ValueViewHolder(view) {
        override fun getTextSizeMetricValue() = MapValuesView.textSizeMetricValue
        override fun getTextSizeMetric() = MapValuesView.textSizeMetric
        /**
         * Icon sizes are Float pixel values truncated to Int. For example, with
         * VIEW_CALCULATE_SIZE 1000 the width is 0.062 × 1000 = 62.
         */
        override fun getMetricIconWidth() = MapValuesView.metricIconWidth.toInt()
        override fun getMetricIconHeight() = MapValuesView.metricIconHeight.toInt()
    }
}
