/*
 * Overlay that shows an optional program name and session details above a divider, then a flexbox
 * list of values. showValues first recomputes sizes, then sets header visibility, and finally
 * hands the values to the adapter. Every size is a companion getter that multiplies a fraction by
 * OverlayValuesView.targetSize at each read. The adapter and its view holders also read these
 * getters, so they scale with the same target.
 */
package com.torrodex.coach.presentation.overlay.widget.values.column

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrodex.coach.articles.bindings.WidgetColumnValuesBinding
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setMargins
import com.torrodex.coach.articles.glide.SpacingDecoration
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.values.DisplayValues
import com.torrodex.coach.presentation.overlay.widget.values.OverlayValuesView
import org.slf4j.Logger

internal class ColumnValuesView(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlayValuesView(context, attrs, defStyleAttr) {

    private val binding = WidgetColumnValuesBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = ColumnValuesAdapter()
    private val log: Logger by lazyLogger()

    /**
     * The spacing decoration gets smallMargin once, at construction, so later target size changes
     * do not resize it.
     */
    init {
        binding.valuesList.apply {
            this.adapter = this@ColumnValuesView.adapter
            layoutManager = ColumnValuesLayoutManager(context)

            addItemDecoration(SpacingDecoration(smallMargin.toInt()))
        }
    }
    /**
     * Only the header texts, divider and list fade in preview mode; the logo keeps its alpha.
     */
    override fun showMode(preview: Boolean) = with(binding) {
        val alpha = if (preview) previewAlpha else fullAlpha

        programName.alpha = alpha
        sessionDetails.alpha = alpha
        valuesHeaderDivider.alpha = alpha
        valuesList.alpha = alpha
    }

    override fun showValues(displayValues: DisplayValues) {
        val displayParams = binding

        log.debug("showValues")
        // Sizes are refreshed before items are set, so holders bound afterwards read the current
        // target size.
        updateSharedTargetSize()

        // A null text hides its view with GONE, so it takes no space.
        if (displayValues.programName != null) {
            displayParams.programName.visibility = VISIBLE
            displayParams.programName.text = displayValues.programName
        } else {
            displayParams.programName.visibility = GONE
        }
        if (displayValues.sessionDetails != null) {
            displayParams.sessionDetails.visibility = VISIBLE
            displayParams.sessionDetails.text = displayValues.sessionDetails
        } else {
            displayParams.sessionDetails.visibility = GONE
        }

        // The divider appears only when at least one header text is shown, so an empty header
        // leaves no stray line.
        val hasTopInfo = displayValues.programName != null || displayValues.sessionDetails != null
        displayParams.valuesHeaderDivider.visibility = if (hasTopInfo) VISIBLE else GONE

        adapter.items = displayValues.values
    }

    /**
     * super runs first, then this view's margins, padding and logo width are derived from the
     * companion fractions.
     */
    override fun updateSharedTargetSize() = with(binding) {
        super.updateSharedTargetSize()

        valuesHeaderDivider.setMargins(0, tinyMargin.toInt(), 0, 0)

        // The bottom padding stays 0, while the other sides use smallMargin (60 px at a target of
        // 1000).
        valuesContainer.setPadding(smallMargin.toInt(), smallMargin.toInt(), smallMargin.toInt(), 0)

        // The logo width follows valuesSize, for example 150 px at a target of 1000.
        logo.setLayoutSize(desiredWidth = valuesSize.toInt())
    }

    companion object {
        private val smallMargin: Float get() = (0.06).relativeValue
        private val tinyMargin: Float get() = (0.03).relativeValue

        // a fraction of the shared target size
        private fun toPixels(fraction: Number): Float = fraction.toFloat() * OverlayValuesView.targetSize
        private val Number.relativeValue: Float get() = toPixels(this)
        val valuesSize: Float get() = (0.150).relativeValue
        val headerSize: Float get() = (0.174).relativeValue
        val logoSize: Float get() = (0.118).relativeValue
        val iconSize: Float get() = (0.248).relativeValue
        val valueSize: Float get() = (0.133).relativeValue

        /**
         * Half of the width left after two small margins, as a Double, for example (1000 − 120) ×
         * 0.5 = 440 at a target of 1000.
         */
        val columnWidth get() = (OverlayValuesView.targetSize - 2 * smallMargin) * 0.5
    }
}
