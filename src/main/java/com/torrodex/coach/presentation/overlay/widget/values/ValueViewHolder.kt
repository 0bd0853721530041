/*
 * Binds one overlay value row (icon, metric unit label and value number) to colors, shadow and
 * sizes chosen by a subclass. The subclass supplies text sizes in pixels and icon dimensions
 * through the four abstract getters, and bind reads them on every call, so each style can scale
 * rows differently while sharing the same layout binding. DisplayParams carries the colors and an
 * optional text shadow, which is applied alike to the unit and the value.
 */
package com.torrodex.coach.presentation.overlay.widget.values

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.databinding.ItemOverlayValueBinding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.getDrawableCompat

abstract class ValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * metricColor and valueColor are color resource ids, resolved through ContextCompat.getColor,
     * while shadowColor is a direct color int; the zero defaults give a shadow radius of 0, which
     * leaves the text without a shadow layer.
     */
    data class DisplayParams(
        val metricColor: Int, val valueColor: Int,
        val shadowColor: Int = Color.TRANSPARENT,
        val shadowDx: Float = 0f,
        val shadowDy: Float = 0f,
        val shadowRadius: Float = 0f
    )

    /**
     * Bound once per holder, so every bind call reuses the same child views.
     */
    private val binding = ItemOverlayValueBinding.bind(view)

    /**
     * Returned values are used as pixel sizes, because bind sets text size with COMPLEX_UNIT_PX.
     */
    abstract fun getTextSizeMetric(): Float
    abstract fun getTextSizeMetricValue(): Float
    abstract fun getMetricIconWidth(): Int
    abstract fun getMetricIconHeight(): Int

    fun bind(item: PreviewValueItemMetric, displayParams: DisplayParams) {
        with(binding) {
            // Icon
            overlayValueIcon.setColorFilter(ContextCompat.getColor(overlayValueIcon.context, displayParams.metricColor), PorterDuff.Mode.SRC_ATOP)
            // The tint is set before the drawable, and it still applies to the new image because
            // the filter belongs to the view.
            overlayValueIcon.setImageDrawable(overlayValueIcon.context.getDrawableCompat(item.iconRes))
            // Icon size comes from the subclass on every bind, so a recycled holder is resized
            // even if it was last bound elsewhere.
            overlayValueIcon.applySize(getMetricIconHeight(), getMetricIconWidth())

            // Metric Unit
            overlayValueMetric.text = item.metricUnit
            overlayValueMetric.setTextColor(ContextCompat.getColor(overlayValueMetric.context, displayParams.metricColor))
            overlayValueMetric.setShadowLayer(displayParams.shadowRadius, displayParams.shadowDx, displayParams.shadowDy, displayParams.shadowColor)
            overlayValueMetric.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeMetric())
            // The label height is 1.5 times its text size, e.g. 20 px text gives a 30 px tall
            // label, leaving room for ascenders and descenders.
            overlayValueMetric.applySize(desiredHeight = (getTextSizeMetric() * 1.5).toInt())

            // Value
            overlayValueNumber.text = item.value
            overlayValueNumber.setTextColor(ContextCompat.getColor(overlayValueNumber.context, displayParams.valueColor))
            overlayValueNumber.setShadowLayer(displayParams.shadowRadius, displayParams.shadowDx, displayParams.shadowDy, displayParams.shadowColor)
            // The value gets its own size, separate from the unit label, and unlike the label its
            // height is not fixed here.
            overlayValueNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeMetricValue())
        }
    }
}
