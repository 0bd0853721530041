/*
 * Shows a program name, session details and a grid of preview values over an image, scaled to a
 * shared target size. Construction inflates the layout into this view and sets up the list with
 * ValuesAdapter and an equal-sizing Flexbox manager holding four items per line. Each showValues
 * call first recomputes text sizes, paddings and container sizes, then fills or hides the two text
 * rows and hands the values to the adapter. Every size is a fixed fraction of the shared target
 * size, computed on read in the companion, and ValuesAdapter's holders read some of the same
 * public sizes.
 */
package com.torrodex.coach.presentation.overlay.widget.values.bottominline

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.View
import com.torrodex.coach.articles.bindings.WidgetInlineBottomValuesBinding
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setMargins
import com.torrodex.coach.articles.metrics7.MetricViewHolder
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.values.DisplayValues
import com.torrodex.coach.presentation.overlay.widget.values.OverlayValuesView
import com.geonaute.geonaute.R

class BottomInlineValuesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlayValuesView(context, attrs, defStyleAttr) {


    private val binding: WidgetInlineBottomValuesBinding =
        WidgetInlineBottomValuesBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter: ValuesAdapter = ValuesAdapter(MetricViewHolder.DisplayParams(
        labelColor = R.color.grey_dark_opac_80,
        valueColor = R.color.grey_dark,
        backgroundColor = R.color.transparent
    ))

    private val log by lazyLogger()

    init {
        binding.valuesList.adapter = adapter
        // MAX_ITEMS / 2 gives spanCount 4, so a full set of 8 values takes 2 lines.
        val layoutManager = BottomInlineValuesLayoutManager(
            context,
            MAX_ITEMS / 2,
            requiresEqualSizing = true
        )
        layoutManager.h0(0)
        layoutManager.i0(0)
        layoutManager.j0(5)
        binding.valuesList.layoutManager = layoutManager
    }

    /**
     * With a shared size of 1000 px, this sets the title text to 40 px, the details text to 33 px,
     * the bottom paddings to 20 px and the side paddings to 35 px; toInt drops any fraction.
     */
    override fun updateSharedTargetSize() {
        super.updateSharedTargetSize()

        with(binding) {
            programName.setTextSize(
                COMPLEX_UNIT_PX,
                largeTextSize
            )
            programName.setPadding(0,0,0, bottomPadding.toInt())

            sessionDetails.setTextSize(
                COMPLEX_UNIT_PX,
                smallTextSize
            )
            sessionDetails.setPadding(0,0,0, bottomPadding.toInt())
            bottomWhiteContainer.setLayoutSize(whiteContainerHeight.toInt())
            bottomWhiteContainer.setPadding(horizontalPadding.toInt(),0, horizontalPadding.toInt(), 0)

            logo.setMargins(
                horizontalPadding.toInt(),
                horizontalPadding.toInt()
            )
            logo.setLayoutSize(
                desiredHeight = logoTopMargin.toInt()
            )

        }
    }

    override fun showMode(isPreview: Boolean) {
        log.debug("showMode preview = {}", isPreview)
        // Only the two text rows and the list fade; the logo and the white container keep their
        // alpha.
        val alpha = if (isPreview) previewAlpha else fullAlpha
        binding.programName.alpha = alpha
        binding.sessionDetails.alpha = alpha
        binding.valuesList.alpha = alpha
    }

    override fun showValues(displayValues: DisplayValues) {
        log.debug("showValues")
        // Sizes are refreshed first, so the text and items set below are shown at the current
        // scale.
        updateSharedTargetSize()

        // A null name hides the row with GONE so it takes no space; otherwise the row is shown
        // with the text.
        displayValues.programName?.let {
            binding.programName.visibility = View.VISIBLE
            binding.programName.text = it
        } ?: kotlin.run {
            binding.programName.visibility = View.GONE
        }
        displayValues.sessionDetails?.let {
            binding.sessionDetails.visibility = View.VISIBLE
            binding.sessionDetails.text = it
        } ?: kotlin.run {
            binding.sessionDetails.visibility = View.GONE
        }
        adapter.setItems(displayValues.values)
    }

    companion object {
        const val MAX_ITEMS: Int = 8
        private const val SMALL_RELATIVE_TEXT_SIZE: Double = 0.033
        private const val LARGE_RELATIVE_TEXT_SIZE: Double = 0.04
        private const val WHITE_CONTAINER_HEIGHT_RELATIVE: Float = 1 / 3f
        private const val RELATIVE_LOGO_WIDTH: Double = 0.118
        private const val RELATIVE_LOGO_TOP: Double = 0.1
        private const val RELATIVE_HORIZONTAL_PADDING: Double = 0.035
        private const val RELATIVE_BOTTOM_PADDING: Double = 0.02
        private const val RELATIVE_ICON_MARGIN: Double = 0.042
        private const val RELATIVE_COMPACT_ICON_SIZE: Double = 0.062
        private const val RELATIVE_METRIC_ICON_SIZE: Double = 0.028
        private const val RELATIVE_MAP_ICON_SIZE: Double = 0.076

        /**
         * Converts the fraction to Float before multiplying: 0.035 times 1000 gives 35.
         */
        private fun scale(fraction: Number) = fraction.toFloat() * OverlayValuesView.sharedTargetSize

        private fun Number.relativeValue(): Float {
            return scale(this)
        }

        /**
         * These getters recompute on each read and cache nothing, so they follow the shared size
         * at the time of the call.
         */
        private val horizontalPadding: Float get() = RELATIVE_HORIZONTAL_PADDING.relativeValue()
        private val bottomPadding: Float get() = RELATIVE_BOTTOM_PADDING.relativeValue()
        private val smallTextSize: Float get() = SMALL_RELATIVE_TEXT_SIZE.relativeValue()
        private val largeTextSize: Float get() = LARGE_RELATIVE_TEXT_SIZE.relativeValue()
        /**
         * Public, so ValuesAdapter's view holders can read some of them; a third of 1000 gives
         * 333.33 here.
         */
        val whiteContainerHeight: Float get() = WHITE_CONTAINER_HEIGHT_RELATIVE.relativeValue()
        val logoTopMargin: Float get() = RELATIVE_LOGO_TOP.relativeValue()
        val logoSize: Float get() = RELATIVE_LOGO_WIDTH.relativeValue()
        val iconMargin: Float get() = RELATIVE_ICON_MARGIN.relativeValue()
        val compactIconSize: Float get() = RELATIVE_COMPACT_ICON_SIZE.relativeValue()
        val metricIconSize: Float get() = RELATIVE_METRIC_ICON_SIZE.relativeValue()
        val mapIconSize: Float get() = RELATIVE_MAP_ICON_SIZE.relativeValue()
    }
}
