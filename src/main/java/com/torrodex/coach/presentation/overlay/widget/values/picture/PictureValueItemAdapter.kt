/*
 * Binds PreviewValueItemMetric items into rows inflated from item_overlay_value. Each row goes
 * through the shared ValueViewHolder.bind with one fixed DisplayParams. The holder takes its text
 * and icon sizes from PictureValuesView's companion getters. Those are read at each call, so they
 * follow the current scale.
 */
package com.torrodex.coach.presentation.overlay.widget.values.picture

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.extensions.inflateView
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueItemMetric
import com.torrodex.coach.presentation.overlay.widget.values.ValueViewHolder

class PictureValueItemAdapter(private val displayParams: ValueViewHolder.DisplayParams) :
    BaseRecyclerAdapter<PreviewValueItemMetric, PictureValueItemAdapter.PictureValueViewHolder>(false) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureValueViewHolder {
        return PictureValueViewHolder(parent.inflateView(R.layout.item_overlay_value))
    }

    override fun onBindViewHolder(holder: PictureValueViewHolder, position: Int) {
        // The same displayParams instance is passed for every position.
        holder.bind(getItem(position), displayParams)
    }

    class PictureValueViewHolder(view: View) : ValueViewHolder(view) {

        /**
         * These size hooks read the picture view's companion values, so this layout matches the
         * PictureValuesView scaling.
         */
        override fun getTextSizeMetricValue() = PictureValuesView.textSizeMetricValue

        override fun getTextSizeMetric() = PictureValuesView.textSizeMetric

        override fun getMetricIconWidth() = PictureValuesView.metricIconWidth.toInt()

        override fun getMetricIconHeight() = PictureValuesView.metricIconHeight.toInt()
    }
}
