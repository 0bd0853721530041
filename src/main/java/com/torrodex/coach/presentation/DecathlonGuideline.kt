/*
 * Holds screen-wide sizing values taken from a Context: the pixel size of one dp, the density, the
 * display size, the tint color and heights derived from a resource angle. initialize must run
 * first, because every getter reads lateinit fields and throws before then. Calling it again
 * replaces both metric sets.
 */
package com.torrodex.coach.presentation

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import com.torrodex.coach.presentation.extensions.dm
import com.torrodex.coach.presentation.extensions.getColorCompat

object DecathlonGuideline {

    private lateinit var general: GeneralMetrics
    private lateinit var incline: InclinedMetrics

    val screenWidth: Int get() = general.width
    val screenHeight: Int get() = general.height
    val tintColor: Int get() = general.tintColor

    val density get() = general.density
    /**
     * dp is already truncated to whole pixels, so at density 2.625 it is 2 and dp8 is 16 rather
     * than 21.
     */
    val dp8 get() = 8 * general.dp
    val dp16 get() = 16 * general.dp
    val dp80 get() = 80 * general.dp

    val bent: InclinedMetrics get() = incline

    fun initialize(context: Context) {
        general = GeneralMetrics(
            metrics = context.dm!!,
            manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager,
            tintColor = context.getColorCompat(R.color.tint)
        )
        incline = InclinedMetrics(general, context.resources.getInteger(R.integer.bent_angle))
    }

    data class GeneralMetrics(
        private val metrics: DisplayMetrics,
        private val manager: WindowManager,
        val tintColor: Int,
    ) {
        /**
         * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the value is computed once per GeneralMetrics
         * instance.
         */
        val dp by lazy { TypedValue.applyDimension(1, 1f, metrics).toInt() }
        val density by lazy { metrics.density }

        /**
         * The size is queried anew on every access, so width and height follow the display's
         * current size, including after rotation.
         */
        private val size: Point
            get() = Point().apply {
                @Suppress("DEPRECATION")
                manager.defaultDisplay.getSize(this)
            }

        val width: Int get() = size.x
        val height: Int get() = size.y
    }

    data class InclinedMetrics(
        private val metrics: GeneralMetrics,
        val angle: Int
    ) {
        private val tan: Double by lazy { Math.tan(Math.toRadians(angle.toDouble())) }
        /**
         * Integer math: a width of 1080 gives 720.
         */
        val headerHeight get() = (metrics.width * 2 / 3)
        /**
         * Screen height times the tangent of the angle, truncated; at 10 degrees and a height of
         * 2000 this is 352.
         */
        val beltHeight get() = (metrics.height * tan).toInt()
    }
}
