/*
 * Shows an overlay of metric values: optional program name and session details, a header divider,
 * a list of value items and a logo. At construction the binding is inflated into this view, and
 * the list gets a BlueValueItemAdapter, a flexbox layout manager and vertical item spacing. Each
 * showValues call lets the base class react first, rescales the views, fills the header and then
 * hands the values to the adapter. All sizes are companion getters that multiply a fraction by
 * VIEW_CALCULATE_SIZE, so they are recomputed on every read.
 */
package com.torrodex.coach.presentation.overlay.widget.values.blue

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.common.VerticalSpaceItemDecoration
import com.torrodex.coach.presentation.databinding.WidgetValuesBlueBinding
import com.torrodex.coach.presentation.extensions.applyMargins
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.overlay.widget.values.DisplayValues
import com.torrodex.coach.presentation.overlay.widget.values.OverlayValuesView

class BlueValuesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlayValuesView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * as soon as it is constructed.
     */
    private val binding = WidgetValuesBlueBinding.inflate(LayoutInflater.from(context), this, true)
    private val valuesAdapter = BlueValueItemAdapter()
    private val log by lazyLogger()

    init {
        with(binding.valuesBlueList) {
            adapter = valuesAdapter
            layoutManager = BlueFlexboxLayoutManager(context)
            // The item spacing is computed once here as an Int, so later scaleViews calls do not
            // change it.
            addItemDecoration(VerticalSpaceItemDecoration(paddingLarge.toInt()))
        }
    }

    override fun showValues(displayValues: DisplayValues) {
        super.showValues(displayValues)
        log.debug("showValues")
        // Rescaling runs before any content is set, so header margins, paddings and the logo size
        // already match the current VIEW_CALCULATE_SIZE.
        scaleViews()

        if (displayValues.programName != null) {
            binding.valuesBlueProgramName.changeVisibility(true)
            binding.valuesBlueProgramName.text = displayValues.programName
        } else {
            binding.valuesBlueProgramName.changeVisibility(false)
        }
        if (displayValues.sessionDetails != null) {
            binding.valuesBlueSessionDetails.changeVisibility(true)
            binding.valuesBlueSessionDetails.text = displayValues.sessionDetails
        } else {
            binding.valuesBlueSessionDetails.changeVisibility(false)
        }
        // The divider shows when at least one header line is present and is hidden only when both
        // are null.
        val showDivider =
            (displayValues.programName != null || displayValues.sessionDetails != null)

        binding.valuesBlueHeaderDivider.changeVisibility(showDivider)

        valuesAdapter.items = displayValues.values
    }

    override fun showMode(preview: Boolean) {
        // In preview the header, divider and list fade, while the logo and the container keep
        // their alpha.
        val alpha = if (preview) previewAlpha else fullAlpha
        binding.valuesBlueProgramName.alpha = alpha
        binding.valuesBlueSessionDetails.alpha = alpha
        binding.valuesBlueHeaderDivider.alpha = alpha
        binding.valuesBlueList.alpha = alpha
    }

    override fun scaleViews() {
        super.scaleViews()
        binding.valuesBlueHeaderDivider.applyMargins(0, paddingSmall.toInt(), 0, 0)
        // Android's setPadding takes left, top, right and bottom, so the large padding is applied
        // on three sides and the bottom stays 0.
        binding.valuesBlueContainer.setPadding(
            paddingLarge.toInt(),
            paddingLarge.toInt(),
            paddingLarge.toInt(),
            0
        )
        binding.valuesBlueLogo.applySize(desiredWidth = logoWidth.toInt())
        binding.valuesBlueLogo.setPadding(0, 0, 0, paddingLogo.toInt())
    }

    companion object {
        private fun Number.calculate() = toFloat() * VIEW_CALCULATE_SIZE

        private fun Number.getRelativeValue() = calculate()

        private val paddingLarge get() = 0.06.getRelativeValue()
        private val paddingSmall get() = 0.03.getRelativeValue()

        private val paddingLogo get() = 0.04.getRelativeValue()

        val textSizeSingleMetric get() = 0.248.getRelativeValue()
        val textSizeDoubleMetric get() = 0.174.getRelativeValue()
        val textSizeTripleMetric get() = 0.133.getRelativeValue()
        val textSizeQuadMetric get() = 0.118.getRelativeValue()

        /**
         * Half of the width left after taking the large padding off both sides, returned as a
         * Double. For example, with VIEW_CALCULATE_SIZE 1000 it is (1000 - 2 × 60) × 0.5 = 440.
         */
        fun getValueBoxWidth() = (VIEW_CALCULATE_SIZE - 2 * paddingLarge) * 0.5

        val logoWidth get() = 0.25.getRelativeValue()
    }
}
