/*
 * Overlay widget that shows an optional program name and session details above a flexbox row of
 * value items, with a logo in a bottom container. Every text size, padding and height is a
 * fraction from the companion multiplied by VIEW_CALCULATE_SIZE. showValues calls scaleViews again
 * before filling in the text and items, so the pixel sizes match the current scale. showMode
 * changes nothing but the alpha of the name, the details and the list, switching between
 * previewAlpha and fullAlpha.
 */
package com.torrodex.coach.presentation.overlay.widget.values.bottom_inline

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.WidgetInlineBottomValuesBinding
import com.torrodex.coach.presentation.extensions.applyMargins
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.overlay.widget.values.DisplayValues
import com.torrodex.coach.presentation.overlay.widget.values.OverlayValuesView
import com.torrodex.coach.presentation.overlay.widget.values.adapter.MetricValueViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import org.slf4j.Logger

class BottomInlineValuesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlayValuesView(context, attrs, defStyleAttr) {
    private val binding = WidgetInlineBottomValuesBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val valuesAdapter = BottomInlineValueItemAdapter(
        MetricValueViewHolder.DisplayParams(
            R.color.grey_dark_opac_80, R.color.grey_dark, R.color.transparent,
        )
    )

    private val log: Logger by lazyLogger()

    init {
        binding.valuesList.adapter = valuesAdapter
        // Four spans with equal sizing, and the apply block overrides the constructor's default
        // WRAP with NOWRAP so that all items stay on one evenly spaced row.
        binding.valuesList.layoutManager = BottomInlineValuesLayoutManager(
            context,
            4,
            true
        ).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.NOWRAP
            justifyContent = JustifyContent.SPACE_EVENLY
        }
    }

    override fun showValues(displayValues: DisplayValues) {
        log.debug("showValues")
        // Scaling runs on every update, before the text and items change.
        scaleViews()

        // A null value hides the view instead of showing empty text, and session details follow
        // the same rule.
        if (displayValues.programName != null) {
            binding.programName.changeVisibility(true)
            binding.programName.text = displayValues.programName
        } else {
            binding.programName.changeVisibility(false)
        }

        if (displayValues.sessionDetails != null) {
            binding.sessionDetails.changeVisibility(true)
            binding.sessionDetails.text = displayValues.sessionDetails
        } else {
            binding.sessionDetails.changeVisibility(false)
        }

        // Assigning the items passes the list to the adapter, which then creates a metric holder
        // or a map holder for each item.
        valuesAdapter.items = displayValues.values
    }

    override fun showMode(preview: Boolean) {
        log.debug("showMode preview = {}", preview)
        val alpha = if (preview) previewAlpha else fullAlpha
        binding.programName.alpha = alpha
        binding.sessionDetails.alpha = alpha
        binding.valuesList.alpha = alpha
    }

    override fun scaleViews() {
        super.scaleViews()
        // Each padding is truncated to whole pixels, so at a scale of 1000 paddingLarge is 35 px
        // and paddingSmall is 20 px.
        val paddingSmall = Companion.paddingSmall.toInt()
        val paddingLarge = Companion.paddingLarge.toInt()

        // Sizes are given in raw pixels so that text follows the computed scale rather than scaled
        // sp units.
        binding.programName.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            programNamePixelSize
        )
        binding.programName.setPadding(0, 0, 0, paddingSmall)

        binding.sessionDetails.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            programDetailsPixelSize
        )
        binding.sessionDetails.setPadding(0, 0, 0, paddingSmall)

        // The container is a third of the scale tall, so at a scale of 1000 it is 333 px after
        // truncation.
        binding.bottomWhiteContainer.applySize(
            desiredHeight = bottomWhiteContainerHeight.toInt()
        )
        binding.bottomWhiteContainer.setPadding(
            paddingLarge,
            0,
            paddingLarge,
            0,
        )

        binding.logo.applyMargins(paddingLarge, paddingLarge)
        // The logo width is 0.185 of the scale, and its height is left to applySize.
        binding.logo.applySize(desiredWidth = decathlonLogoWidth.toInt())
    }

    companion object {

        /**
         * Multiplies the fraction by the shared scale, so 0.04 at a scale of 1000 gives 40 px.
         */
        private fun calculate(fraction: Number): Float {
            return fraction.toFloat() * VIEW_CALCULATE_SIZE
        }

        /**
         * This private extension lets a fraction read as 0.04.bottomInlineRelative inside this
         * companion.
         */
        private val Number.bottomInlineRelative: Float
            get() = calculate(this)

        private val programNamePixelSize: Float
            get() = 0.04.bottomInlineRelative

        private val programDetailsPixelSize: Float
            get() = 0.033.bottomInlineRelative

        private val paddingLarge: Float
            get() = 0.035.bottomInlineRelative

        private val paddingSmall: Float
            get() = 0.02.bottomInlineRelative

        /**
         * Public sizes are also read by the adapter's holders, and every getter recomputes its
         * value from the scale on each call.
         */
        val textSizeMetric: Float
            get() = 0.028.bottomInlineRelative

        val metricIconHeight: Float
            get() = 0.042.bottomInlineRelative

        val metricIconWidth: Float
            get() = 0.062.bottomInlineRelative

        val textSizeMetricValue: Float
            get() = 0.076.bottomInlineRelative

        val mapHeight: Float
            get() = 0.118.bottomInlineRelative

        val decathlonLogoWidth: Float
            get() = 0.185.bottomInlineRelative

        /**
         * Uses float division, so the fraction is about 0.333 rather than an integer result of 0.
         */
        val bottomWhiteContainerHeight: Float
            get() = (1.0f / 3.0f).bottomInlineRelative
    }
}
