/*
 * Draws the picture-style overlay. It has an optional top block with program name, session details
 * and map, and a bottom block holding the metric row and a logo, each over a gray backdrop.
 * showValues rescales the views, fills or hides each part, and sets the top block's visibility
 * from whether any of its three parts is present. Every size comes from companion getters that
 * multiply a fixed fraction by OverlayValuesView.VIEW_CALCULATE_SIZE. They are recomputed on each
 * read, so scaleViews reapplies the current scale. showMode dims the content views for preview.
 */
package com.torrodex.coach.presentation.overlay.widget.values.picture

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.setPadding
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.WidgetValuesPictureBinding
import com.torrodex.coach.presentation.extensions.applyMargins
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getFloatDimen
import com.torrodex.coach.presentation.overlay.widget.values.DisplayValues
import com.torrodex.coach.presentation.overlay.widget.values.OverlayValuesView
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueItemMetric
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueMap
import com.torrodex.coach.presentation.overlay.widget.values.ValueViewHolder

class PictureValuesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlayValuesView(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this view, so the binding's views are children of this layout.
     */
    private val binding = WidgetValuesPictureBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * White, white and black colour resources with three factors of 1f, shared by every metric
     * row.
     */
    private val valuesAdapter = PictureValueItemAdapter(
        ValueViewHolder.DisplayParams(
            R.color.white,
            R.color.white,
            R.color.black, 1f, 1f, 1f
        )
    )

    private val log by lazyLogger()

    /**
     * Read from resources on each access, not cached.
     */
    private val grayBackgroundAlpha: Float
        get() = context.getFloatDimen(R.dimen.overlay_values_gray_background_alpha)

    init {
        binding.valuesPictureList.adapter = valuesAdapter
        // The minimum gap is computed once here from the scale at construction time. Later changes
        // to VIEW_CALCULATE_SIZE do not reach the layout manager.
        binding.valuesPictureList.layoutManager = EqualSpacingLayoutManager(MAX_ITEMS_DISPLAYED, minIntervalBetweenValues.toInt(), context)
        binding.grayTopBackground.alpha = grayBackgroundAlpha
        binding.grayBottomBackground.alpha = grayBackgroundAlpha
    }

    override fun showValues(displayValues: DisplayValues) {
        super.showValues(displayValues)
        log.debug("showValues")

        // Rescaling before content is set means sizes match the current scale on every update.
        scaleViews()
        // program name
        if (displayValues.programName != null) {
            binding.valuesPictureProgramName.changeVisibility(true)
            binding.valuesPictureProgramName.text = displayValues.programName
        } else {
            // INVISIBLE keeps the name's space in the layout, while missing session details go
            // through changeVisibility(false).
            binding.valuesPictureProgramName.visibility = View.INVISIBLE
        }

        // session details
        if (displayValues.sessionDetails != null) {
            binding.valuesPictureSessionDetails.changeVisibility(true)
            binding.valuesPictureSessionDetails.text = displayValues.sessionDetails
        } else {
            binding.valuesPictureSessionDetails.changeVisibility(false)
        }

        // explicit values
        valuesAdapter.items = displayValues.values.filterIsInstance<PreviewValueItemMetric>()

        // map
        val map = displayValues.values.firstOrNull { it is PreviewValueMap } as? PreviewValueMap
        if (map != null) {
            binding.valuesPictureMapView.changeVisibility(true)
            binding.valuesPictureMapView.setImageBitmap(map.map)
        } else {
            binding.valuesPictureMapView.changeVisibility(false)
            // Clearing the drawable drops the bitmap from an earlier call.
            binding.valuesPictureMapView.setImageDrawable(null)
        }

        // The top block and its backdrop show if at least one of name, details or map is present.
        if (displayValues.programName != null || displayValues.sessionDetails != null || map != null) {
            changeVisibilityTopContainer(true)
        } else changeVisibilityTopContainer(false)

        // The bottom block is shown on every call, even with no metric items.
        changeVisibilityBottomContainer(true)
    }

    override fun showMode(preview: Boolean) {
        log.debug("showMode preview = {}", preview)
        // previewAlpha and fullAlpha come from the parent class. The logo and gray backgrounds
        // keep their alpha.
        val previewAlpha = if (preview) this.previewAlpha else fullAlpha
        binding.valuesPictureProgramName.alpha = previewAlpha
        binding.valuesPictureSessionDetails.alpha = previewAlpha
        binding.valuesPictureMapView.alpha = previewAlpha
        binding.valuesPictureList.alpha = previewAlpha
    }

    /**
     * All pixel sizes below are derived from the companion fractions, so a change in scale is
     * applied by calling this again.
     */
    override fun scaleViews() {
        super.scaleViews()
        binding.valuesPictureProgramName.setTextSize(TypedValue.COMPLEX_UNIT_PX, programNamePixelSize)
        binding.valuesPictureProgramName.setPadding(paddingLarge.toInt(), paddingLarge.toInt(), 0, paddingSmall.toInt())
        binding.valuesPictureSessionDetails.setTextSize(TypedValue.COMPLEX_UNIT_PX, programDetailsPixelSize)
        binding.valuesPictureSessionDetails.setPadding(paddingLarge.toInt(), 0, 0, 0)
        binding.valuesPictureTopContainer.applySize(valuesPictureContainerHeight.toInt())
        binding.valuesPictureBottomContainer.applySize(valuesPictureContainerHeight.toInt())
        binding.valuesPictureBottomContainer.setPadding(paddingLarge.toInt())
        (binding.valuesPictureMapView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            rightMargin = paddingLarge.toInt()
            topMargin = paddingLarge.toInt()
            // Reassigning the params makes the view pick up the changed margins.
            binding.valuesPictureMapView.layoutParams = this
        }
        binding.valuesPictureMapView.applySize(mapHeight.toInt(), mapWidth.toInt())
        binding.valuesPictureLogo.applySize(decathlonLogoHeight.toInt(), decathlonLogoWidth.toInt())
        // The logo's right margin equals the minimum item gap, so it lines up with the metric
        // spacing.
        binding.valuesPictureLogo.applyMargins(0, 0, minIntervalBetweenValues.toInt(), 0)
    }

    private fun changeVisibilityTopContainer(visibility: Boolean) {
        binding.valuesPictureTopContainer.changeVisibility(visibility)
        binding.grayTopBackground.changeVisibility(visibility)
    }

    private fun changeVisibilityBottomContainer(visibility: Boolean) {
        binding.valuesPictureBottomContainer.changeVisibility(visibility)
        binding.grayBottomBackground.changeVisibility(visibility)
    }

    companion object {
        const val MAX_ITEMS_DISPLAYED = 4

        // values are obtained with reference pixel dimensions
        // and converted to pixel value if given a relative value
        private fun Number.calculate(): Float {
            // Example: with a scale of 1000, paddingLarge is 0.05 * 1000 = 50 px.
            return this.toFloat() * OverlayValuesView.VIEW_CALCULATE_SIZE
        }

        private fun Number.getRelativeValue(): Float {
            // Delegates unchanged to calculate.
            return this.calculate()
        }

        /**
         * Each getter is recomputed on every read, so it tracks the current VIEW_CALCULATE_SIZE.
         */
        private val programNamePixelSize: Float
            get() = 0.044.getRelativeValue()

        private val programDetailsPixelSize: Float
            get() = 0.033.getRelativeValue()

        private val paddingLarge: Float
            get() = 0.05.getRelativeValue()

        private val paddingSmall: Float
            get() = 0.025.getRelativeValue()

        private val minIntervalBetweenValues: Float
            get() = 0.04.getRelativeValue()

        /**
         * The public sizes below are also read by PictureValueViewHolder, and the icon sizes are
         * truncated to Int there.
         */
        val textSizeMetric: Float
            get() = 0.021.getRelativeValue()

        val metricIconHeight: Float
            get() = 0.0315.getRelativeValue()

        val metricIconWidth: Float
            get() = 0.0465.getRelativeValue()

        val textSizeMetricValue: Float
            get() = 0.057.getRelativeValue()

        val mapHeight: Float
            get() = 0.148.getRelativeValue()

        val mapWidth: Float
            get() = 0.255.getRelativeValue()

        val decathlonLogoHeight: Float
            get() = 0.0675.getRelativeValue()

        val decathlonLogoWidth: Float
            get() = 0.16125.getRelativeValue()

        val valuesPictureContainerHeight: Float
            get() = 0.285.getRelativeValue()
    }
}
