/*
 * Single-type adapter for the inline overlay's metric row. Every holder shares one DisplayParams
 * given at construction. Its icon and text sizes are overridden with fractions read from
 * InlineValuesView's companion at each call.
 */
package com.torrodex.coach.presentation.overlay.widget.values.inline

import android.view.ViewGroup
import com.torrodex.coach.articles.metrics7.MetricViewHolder
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.values.MetricPreviewValue

internal class InlineValuesAdapter(private val displayParams: MetricViewHolder.DisplayParams) :
    BaseDiffAdapter<MetricPreviewValue, InlineValuesAdapter.InlineViewHolder>(false) {

    override fun onBindViewHolder(holder: InlineViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InlineViewHolder {
        return InlineViewHolder(parent, displayParams)
    }

    internal class InlineViewHolder(
        parent: ViewGroup, displayParams: MetricViewHolder.DisplayParams
    ) : MetricViewHolder(parent, displayParams) {
        /**
         * At a target of 1000 the icon is 31 × 46 px (31.5 and 46.5 truncated). The metric text is
         * 21 px and the value text is 57 px.
         */
        override fun getIconWidth(): Int {
            return InlineValuesView.valueSpacing.toInt()
        }

        override fun getIconHeight(): Int {
            return InlineValuesView.valueInset.toInt()
        }

        override fun getMetricTextSize(): Float {
            return InlineValuesView.bottomSpacing
        }

        override fun getValueTextSize(): Float {
            return InlineValuesView.topSpacing
        }
    }
}
