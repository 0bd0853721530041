/*
 * Inline overlay with a top band (program name, session details and a map image) and a bottom row
 * of metric values, each over its own gray background. showValues resizes everything, fills the
 * texts, and sends only metric values to the list. The first map value goes to mapView instead. It
 * then toggles the top band and always shows the bottom band. Sizes are companion getters that
 * scale OverlayValuesView.targetSize at each read.
 */
package com.torrodex.coach.presentation.overlay.widget.values.inline

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.WidgetInlineValuesBinding
import com.torrodex.coach.articles.extensions.getFloatResource
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setMargins
import com.torrodex.coach.articles.metrics7.MetricViewHolder
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.values.DisplayValues
import com.torrodex.coach.articles.values.MapPreviewValue
import com.torrodex.coach.articles.values.MetricPreviewValue
import com.torrodex.coach.presentation.overlay.widget.values.OverlayValuesView
import com.geonaute.geonaute.R
import org.slf4j.Logger

internal class InlineValuesView(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlayValuesView(context, attrs, defStyleAttr) {
    private val binding = WidgetInlineValuesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Fixed colours and full alphas are passed to every holder, so dimming for preview happens on
     * the list view as a whole in showMode.
     */
    private val adapter = InlineValuesAdapter(
        MetricViewHolder.DisplayParams(
            backgroundTint = R.color.white,
            textColor = R.color.white,
            titleTextColor = R.color.black,
            iconAlpha = 1F,
            textAlpha = 1F,
            titleAlpha = 1F
        )
    )
    private val log: Logger by lazyLogger()

    /**
     * Read from resources at each access, but applied only once, in init.
     */
    private val grayBackgroundAlpha: Float
        get() = context.getFloatResource(R.dimen.overlay_values_gray_background_alpha)

    init {
        binding.valuesList.apply {
            this.adapter = this@InlineValuesView.adapter
            // padding is converted to pixels at construction, so the spacing does not follow later
            // target size changes.
            layoutManager = EqualSpacingLayoutManager(
                4,
                padding.toInt(),
                context
            )
        }
        binding.grayTopBackground.alpha = grayBackgroundAlpha
        binding.grayBottomBackground.alpha = grayBackgroundAlpha
    }

    /**
     * The gray backgrounds and the logo are not dimmed in preview mode.
     */
    override fun showMode(preview: Boolean) {
        val displayParams = binding
        log.debug("showMode preview = {}", preview)
        val alpha = if (preview) previewAlpha else fullAlpha

        displayParams.programName.alpha = alpha
        displayParams.sessionDetails.alpha = alpha
        displayParams.mapView.alpha = alpha
        displayParams.valuesList.alpha = alpha
    }

    override fun showValues(displayValues: DisplayValues) {
        val displayParams = binding
        log.debug("showValues")
        updateSharedTargetSize()

        if (displayValues.programName != null) {
            displayParams.programName.visibility = VISIBLE
            displayParams.programName.text = displayValues.programName
        } else {
            // A missing program name becomes INVISIBLE, so it keeps its space. Missing session
            // details use GONE and collapse.
            displayParams.programName.visibility = INVISIBLE
        }
        if (displayValues.sessionDetails != null) {
            displayParams.sessionDetails.visibility = VISIBLE
            displayParams.sessionDetails.text = displayValues.sessionDetails
        } else {
            displayParams.sessionDetails.visibility = GONE
        }

        // Map values are left out of the list; they are shown only through mapView.
        adapter.items = displayValues.values.filterIsInstance<MetricPreviewValue>()

        // Only the first map value is used; any further ones are ignored.
        val mapData: MapPreviewValue? =
            displayValues.values.firstOrNull { it is MapPreviewValue } as? MapPreviewValue
        if (mapData != null) {
            displayParams.mapView.visibility = VISIBLE
            displayParams.mapView.setImageBitmap(mapData.map)
        } else {
            displayParams.mapView.visibility = GONE
            // Clearing the drawable drops the previous bitmap, so a stale map is not kept in
            // memory.
            displayParams.mapView.setImageDrawable(null)
        }

        // The top band stays visible if any one of the three items is present, even when it is
        // only the map.
        val hasTopInfo =
            displayValues.programName != null || displayValues.sessionDetails != null || mapData != null
        showTop(hasTopInfo)
        showBottom(true)
    }

    /**
     * The container and its gray background are toggled together, so no empty gray band is left
     * behind.
     */
    private fun showTop(visible: Boolean) {
        val displayParams = binding
        displayParams.valuesTopContainer.visibility = if (visible) VISIBLE else GONE
        displayParams.grayTopBackground.visibility = if (visible) VISIBLE else GONE
    }

    private fun showBottom(visible: Boolean) {
        val displayParams = binding
        displayParams.valuesBottomContainer.visibility = if (visible) VISIBLE else GONE
        displayParams.grayBottomBackground.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * super runs first, then all text sizes, paddings and view sizes are re-derived from the
     * companion fractions.
     */
    override fun updateSharedTargetSize() = with(binding) {
        super.updateSharedTargetSize()

        // At a target of 1000 the program name is 44 px and the session details 33 px.
        programName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPadding)
        programName.setPadding(
            largePadding.toInt(),
            largePadding.toInt(),
            0,
            innerPadding.toInt()
        )

        sessionDetails.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconPadding)
        sessionDetails.setPadding(largePadding.toInt(), 0, 0, 0)

        // Both bands get the same height, 285 px at a target of 1000.
        valuesTopContainer.setLayoutSize(desiredHeight = bottomHeight.toInt())
        valuesBottomContainer.setLayoutSize(desiredHeight = bottomHeight.toInt())
        valuesBottomContainer.setPadding(
            largePadding.toInt(),
            largePadding.toInt(),
            largePadding.toInt(),
            largePadding.toInt()
        )
        (mapView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The cast throws if the map's parent does not use margin layout params. Setting
            // layoutParams again below applies the changed margins.
            rightMargin = largePadding.toInt()
            topMargin = largePadding.toInt()
        }.also {
            mapView.layoutParams = it
        }

        // At a target of 1000 the two values passed are 148 and 255 px.
        mapView.setLayoutSize(mapHeight.toInt(), mapWidth.toInt())

        logo.setLayoutSize(logoSize.toInt(), logoSize.toInt())
        // The value is truncated before doubling. At a target of 1020, padding is 40.8, so the
        // margin is 40 × 2 = 80 px, not 81.
        logo.setMargins(0, 0, padding.toInt() * 2, 0)
    }

    companion object {
        /**
         * Each getter recomputes from the current target size, for example 40 px at a target of
         * 1000.
         */
        private val padding: Float get() = (0.04).relativeValue
        private val largePadding: Float get() = (0.05).relativeValue
        private val innerPadding: Float get() = (0.025).relativeValue
        private val iconPadding: Float get() = (0.033).relativeValue
        private val textPadding: Float get() = (0.044).relativeValue

        // a fraction of the shared target size
        private fun toPixels(fraction: Number): Float = fraction.toFloat() * OverlayValuesView.targetSize
        private val Number.relativeValue: Float get() = toPixels(this)
        val logoSize: Float get() = (0.09).relativeValue
        val mapHeight: Float get() = (0.148).relativeValue
        val mapWidth: Float get() = (0.255).relativeValue

        val valueSpacing: Float get() = (0.0315).relativeValue
        val valueInset: Float get() = (0.0465).relativeValue
        val bottomSpacing: Float get() = (0.021).relativeValue
        val topSpacing: Float get() = (0.057).relativeValue
        val bottomHeight: Float get() = (0.285).relativeValue
    }
}
