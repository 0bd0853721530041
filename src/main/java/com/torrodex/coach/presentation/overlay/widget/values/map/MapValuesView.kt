/*
 * Shows an overlay of metric values: optional program name and session details, a single row of
 * metric items, a bottom container and a logo. At construction the binding is inflated into this
 * view. The list gets a MapValueItemAdapter with fixed colour resources and a four-span flexbox
 * manager that keeps every item on one evenly spaced row. showValues calls the base, rescales text
 * sizes, paddings and the bottom container, updates the header and keeps only
 * PreviewValueItemMetric values. Every dimension is a companion getter that multiplies a fraction
 * by VIEW_CALCULATE_SIZE.
 */
package com.torrodex.coach.presentation.overlay.widget.values.map

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.WidgetValuesMapBinding
import com.torrodex.coach.presentation.extensions.applyMargins
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.overlay.widget.values.DisplayValues
import com.torrodex.coach.presentation.overlay.widget.values.OverlayValuesView
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueItemMetric
import com.torrodex.coach.presentation.overlay.widget.values.ValueViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent

class MapValuesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlayValuesView(context, attrs, defStyleAttr) {

    private val binding = WidgetValuesMapBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These three colour resources are shared by every row the adapter binds.
     */
    private val valuesAdapter = MapValueItemAdapter(
        ValueViewHolder.DisplayParams(
            R.color.grey_dark_opac_80,
            R.color.grey_dark,
            R.color.transparent
        )
    )
    private val log by lazyLogger()

    init {
        with(binding.valuesMapList) {
            adapter = valuesAdapter
            // The constructor's defaults would let items wrap, so apply switches to NOWRAP. That
            // keeps all items on one row spaced evenly, with spanCount 4 and equal sizing passed
            // to the manager.
            val flexboxLayoutManager =
                MapFlexboxLayoutManager(context, spanCount = 4, requiresEqualSizing = true).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.NOWRAP
                    justifyContent = JustifyContent.SPACE_EVENLY
                }
            layoutManager = flexboxLayoutManager
        }
    }

    override fun showValues(displayValues: DisplayValues) {
        super.showValues(displayValues)
        log.debug("showValues")

        // Rescaling before the text is set keeps header sizes and paddings in step with the
        // current VIEW_CALCULATE_SIZE.
        scaleViews()
        if (displayValues.programName != null) {
            binding.valuesMapProgramName.changeVisibility(true)
            binding.valuesMapProgramName.text = displayValues.programName
        } else {
            binding.valuesMapProgramName.changeVisibility(false)
        }
        if (displayValues.sessionDetails != null) {
            binding.valuesMapSessionDetails.changeVisibility(true)
            binding.valuesMapSessionDetails.text = displayValues.sessionDetails
        } else {
            binding.valuesMapSessionDetails.changeVisibility(false)
        }
        // Items of any other type are dropped, and if none remain the list is left with no items.
        valuesAdapter.items = displayValues.values.filterIsInstance<PreviewValueItemMetric>()
    }

    override fun showMode(preview: Boolean) {
        log.debug("showMode preview = {}", preview)
        // In preview only the two header texts and the list fade, while the bottom container and
        // the logo keep their alpha.
        val alpha = if (preview) previewAlpha else fullAlpha
        binding.valuesMapProgramName.alpha = alpha
        binding.valuesMapSessionDetails.alpha = alpha
        binding.valuesMapList.alpha = alpha
    }

    override fun scaleViews() {
        super.scaleViews()

        // Sizes are given in raw pixels, so they follow VIEW_CALCULATE_SIZE rather than the
        // device's scaled text setting.
        binding.valuesMapProgramName.setTextSize(TypedValue.COMPLEX_UNIT_PX, programNamePixelSize)
        binding.valuesMapProgramName.setPadding(0, 0, 0, paddingSmall.toInt())
        binding.valuesMapSessionDetails.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            programDetailsPixelSize
        )
        binding.valuesMapSessionDetails.setPadding(0, 0, 0, paddingSmall.toInt())
        // For example, with VIEW_CALCULATE_SIZE 900 the bottom container is 0.33333334 × 900 ≈ 300
        // px high. Its side padding is 0.035 × 900 = 31.5, which is truncated to 31.
        binding.bottomWhiteContainer.applySize(desiredHeight = bottomWhiteContainerHeight.toInt())
        binding.bottomWhiteContainer.setPadding(paddingLarge.toInt(), 0, paddingLarge.toInt(), 0)
        binding.valuesMapLogo.applyMargins(paddingLarge.toInt(), paddingLarge.toInt())
        binding.valuesMapLogo.applySize(desiredWidth = decathlonLogoWidth.toInt())
    }

    companion object {
        private fun Number.calculate() = toFloat() * VIEW_CALCULATE_SIZE
        private fun Number.getRelativeValue() = calculate()

        private val programNamePixelSize get() = 0.04.getRelativeValue()
        private val programDetailsPixelSize get() = 0.033.getRelativeValue()
        private val paddingLarge get() = 0.035.getRelativeValue()
        private val paddingSmall get() = 0.02.getRelativeValue()

        val textSizeMetric get() = 0.028.getRelativeValue()
        val metricIconHeight get() = 0.042.getRelativeValue()
        val metricIconWidth get() = 0.062.getRelativeValue()
        val textSizeMetricValue get() = 0.076.getRelativeValue()

        val decathlonLogoWidth get() = 0.185.getRelativeValue()
        val bottomWhiteContainerHeight get() = 0.33333334f.getRelativeValue()
    }
}
