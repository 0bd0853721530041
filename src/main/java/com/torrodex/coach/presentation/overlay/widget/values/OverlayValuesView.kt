package com.torrodex.coach.presentation.overlay.widget.values

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrodex.coach.articles.extensions.getFloatResource
import com.geonaute.geonaute.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Base class for views displaying overlay values.
 * Expose common methods like [showValues].
 * Offers customisation of display after [targetSize] is set.
 */
abstract class OverlayValuesView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The desired values to display.
     * Setting a new value triggers [showValues].
     */
    var values by ValuesObserver(DisplayValues(), this)

    /** Desired target size. Setting a new value triggers [scaleViews]. */
    var targetSize by TargetSizeObserver(resources.getInteger(R.integer.shared_image_size), this)

    /**
     * Called after setting [values].
     *
     * Is expected to update the widget, using [targetSize] to regulate widget size.
     */
    protected open fun showValues(displayValues: DisplayValues) {}

    /** Value of [R.dimen.overlay_values_alpha]. */
    protected val fullAlpha: Float
        get() = context.getFloatResource(R.dimen.overlay_values_alpha)

    /** Value of [R.dimen.overlay_values_preview_alpha]. */
    protected val previewAlpha: Float
        get() = context.getFloatResource(R.dimen.overlay_values_preview_alpha)

    /**
     * Called after [targetSize] was set to a new value.
     *
     * Is expected to update all layout dimensions, sizes and padding, using [targetSize] as a base.
     * e.g. computing text size with [targetSize] * 0.1f
     */
    protected open fun scaleViews() {
        // Stored in the companion, so VIEW_CALCULATE_SIZE reports the last size applied by any
        // overlay view. Overrides must call this before reading sizes derived from
        // VIEW_CALCULATE_SIZE.
        lastTargetSize = targetSize
    }

    /** Prepares the view for preview or full display. */
    abstract fun showMode(isPreview: Boolean)

    private class ValuesObserver(initialValue: DisplayValues, private val view: OverlayValuesView) : ObservableProperty<DisplayValues>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: DisplayValues, newValue: DisplayValues) {
            // Reassigning an equal DisplayValues does not redraw, as judged by DisplayValues
            // equality.
            if (newValue != oldValue) view.showValues(newValue)
        }
    }

    private class TargetSizeObserver(initialValue: Int, private val view: OverlayValuesView) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            // Only a real change fires this. The initial value read from resources never does, so
            // VIEW_CALCULATE_SIZE stays 0 until scaleViews runs.
            if (newValue != oldValue) view.scaleViews()
        }
    }

    companion object {
        const val MAX_VALUE_SLOTS = 8
        /** Last target size applied by any overlay view. */
        private var lastTargetSize: Int = 0
        /**
         * Process-wide value shared by every overlay view; the last one to update wins.
         */
        val VIEW_CALCULATE_SIZE: Int get() = lastTargetSize
    }
}
