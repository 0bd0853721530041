/*
 * Renders one metric preview row with three parts: an icon tinted in the metric color, a unit
 * label and a value label. Subclasses fix the icon size and the text sizes through abstract
 * properties. DisplayParams supplies the two colors and one text shadow, which both labels share.
 */
package com.torrodex.coach.articles.metrics7

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.torrodex.coach.presentation.databinding.ItemOverlayValueBinding
import androidx.core.content.ContextCompat
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setTextBoxHeight
import com.torrodex.coach.articles.values.MetricPreviewValue
import com.torrodex.coach.presentation.overlay.widget.values.adapter.BaseValueViewHolder

/**
 * The default binding inflates without attaching to the parent, because RecyclerView adds the item
 * view itself.
 */
internal abstract class MetricViewHolder(
    parent: ViewGroup,
    private val displayParams: DisplayParams,
    private val binding: ItemOverlayValueBinding = ItemOverlayValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : BaseValueViewHolder(binding.root) {

    fun bind(item: MetricPreviewValue) {
        binding.overlayValueIcon.apply {
            // SRC_ATOP paints the resolved color only where the icon has pixels, keeping its
            // transparency.
            setColorFilter(ContextCompat.getColor(context, displayParams.metricColor), PorterDuff.Mode.SRC_ATOP)
            setImageDrawable(context.getDrawableOrNull(item.iconRes))
            setLayoutSize(height = iconHeight, width = iconWidth)
        }

        binding.overlayValueMetric.apply {
            text = item.metricUnit
            setTextColor(ContextCompat.getColor(context, displayParams.metricColor))
            setShadowLayer(displayParams.shadowRadius, displayParams.shadowDx, displayParams.shadowDy, displayParams.shadowColor)
            // COMPLEX_UNIT_PX treats the size as raw pixels, not scaled units, so subclasses must
            // supply pixel values.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, metricTextSize)

            // The text box is one and a half times the text size, truncated: 20px gives 30, and
            // 13px gives 19.5, which becomes 19.
            val lineHeight: Double = metricTextSize * 1.5
            setTextBoxHeight(lineHeight = lineHeight.toInt())
        }

        binding.overlayValueNumber.apply {
            text = item.value
            setTextColor(ContextCompat.getColor(context, displayParams.valueColor))
            setShadowLayer(displayParams.shadowRadius, displayParams.shadowDx, displayParams.shadowDy, displayParams.shadowColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize)
        }
    }

    abstract val iconWidth: Int

    abstract val iconHeight: Int

    abstract val metricTextSize: Float

    abstract val valueTextSize: Float

    /**
     * The two color fields are resource ids, resolved in bind. shadowColor is already a color
     * value. The defaults give a transparent, zero-radius shadow, which draws nothing.
     */
    internal data class DisplayParams(
        @ColorRes val metricColor: Int,
        @ColorRes val valueColor: Int,
        @ColorInt val shadowColor: Int = Color.TRANSPARENT,
        val shadowDx: Float = 0f,
        val shadowDy: Float = 0f,
        val shadowRadius: Float = 0f
    )
}
