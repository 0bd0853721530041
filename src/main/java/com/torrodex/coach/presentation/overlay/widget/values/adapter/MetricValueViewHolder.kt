/*
 * Styles one overlay metric row: the constructor inflates the item layout against the parent
 * without attaching it, and bind fills the icon, unit label and value text. Colors come from
 * DisplayParams, and each subclass supplies the icon and text sizes. Both text views get the same
 * shadow.
 */
package com.torrodex.coach.presentation.overlay.widget.values.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.torrodex.coach.presentation.databinding.ItemOverlayValueBinding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueItemMetric

/**
 * Abstract implementation of a base view holder for metric RecyclerViews.
 * All of the subclasses should provide the icon and text sizes used by the [bind] method.
 */
abstract class MetricValueViewHolder(
    parent: ViewGroup,
    private val displayParams: DisplayParams,
    protected val binding: ItemOverlayValueBinding = ItemOverlayValueBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : BaseValueViewHolder(binding.root) {

    abstract val metricIconWidth: Int
    abstract val metricIconHeight: Int
    /**
     * Both text sizes are applied with COMPLEX_UNIT_PX, so subclasses must give pixel values, not
     * sp.
     */
    abstract val textSizeMetric: Float
    abstract val textSizeMetricValue: Float

    /**
     * Every styled property is set on each call, so a recycled holder keeps nothing from its
     * previous item.
     */
    fun bind(item: PreviewValueItemMetric) {
        binding.apply {
            with(overlayValueIcon) {
                // The metric color is a resource id resolved here; SRC_ATOP tints only the
                // drawable's opaque pixels, so the icon keeps its shape.
                setColorFilter(
                    ContextCompat.getColor(context, displayParams.metricColor),
                    PorterDuff.Mode.SRC_ATOP
                )
                setImageDrawable(context.getDrawableCompat(item.iconRes))
                applySize(metricIconHeight, metricIconWidth)
            }
            with(overlayValueMetric) {
                text = item.metricUnit
                setTextColor(ContextCompat.getColor(context, displayParams.metricColor))
                setShadowLayer(
                    displayParams.shadowRadius,
                    displayParams.shadowDx,
                    displayParams.shadowDy,
                    displayParams.shadowColor
                )
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeMetric)
                // Sizes the unit label to 1.5 times its text size, truncated: 20f gives 30, 15f
                // gives 22 (22.5 truncated).
                applySize((textSizeMetric * 1.5).toInt())
            }
            with(overlayValueNumber) {
                text = item.value
                setTextColor(ContextCompat.getColor(context, displayParams.valueColor))
                setShadowLayer(
                    displayParams.shadowRadius,
                    displayParams.shadowDx,
                    displayParams.shadowDy,
                    displayParams.shadowColor
                )
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeMetricValue)
            }
        }
    }

    /**
     * The metric and value colors are resource ids resolved at bind time, while shadowColor is
     * already a color int. The defaults (transparent, zero offset and radius) draw no visible
     * shadow.
     */
    data class DisplayParams(
        @ColorRes val metricColor: Int,
        @ColorRes val valueColor: Int,
        @ColorInt val shadowColor: Int = Color.TRANSPARENT,
        val shadowDx: Float = 0f,
        val shadowDy: Float = 0f,
        val shadowRadius: Float = 0f
    )
}
