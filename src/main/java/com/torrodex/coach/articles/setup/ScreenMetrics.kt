/*
 * Keeps display values read from a Context and derives spacing and inclined sizes from them. init
 * must run before any property is read, since general and incline start uninitialized.
 */
package com.torrodex.coach.articles.setup

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import com.torrodex.coach.articles.extensions.getDisplayMetrics
import com.torrodex.coach.articles.extensions.resolveColor
import com.geonaute.geonaute.R
import kotlin.math.tan

/**
 * This class is a kind of simple facade for incline logic like calculating incline height based on
 * screen height.
 */
object ScreenMetrics {

    private lateinit var general: GeneralMetrics

    lateinit var incline: InclinedMetrics
        private set

    val density: Float
        get() = general.density

    const val SPACING = 8

    /**
     * Uses the truncated pixels per dp, so at density 2.75 one dp becomes 2 and spacing is 16 px,
     * not 22.
     */
    val spacingPx: Int
        get() = SPACING * general.dpPx

    val screenWidth: Int
        get() = general.screenWidth

    val screenHeight: Int
        get() = general.screenHeight

    val tintColor: Int
        get() = general.tintColor

    fun init(context: Context) {
        val metrics = context.getDisplayMetrics()
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val tintColor = context.resolveColor(R.color.tint)
        // general is set before incline because InclinedMetrics reads its screen height and width.
        general = GeneralMetrics(metrics, manager, tintColor)

        val integer = context.resources.getInteger(R.integer.bent_angle)
        incline = InclinedMetrics(general, integer)
    }

    data class GeneralMetrics(
        private val metrics: DisplayMetrics,
        private val manager: WindowManager,
        val tintColor: Int
    ) {

        val density by lazy { metrics.density }

        val dpPx by lazy {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                metrics
            ).toInt()
        }

        val screenHeight: Int
            get() = displaySize.y

        val screenWidth: Int
            get() = displaySize.x

        /**
         * A new Point is filled on each read, so width and height follow the display's current
         * size rather than a cached one.
         */
        private val displaySize: Point
            get() {
                val point = Point()
                manager.defaultDisplay.getSize(point)
                return point
            }
    }

    data class InclinedMetrics(
        private val metrics: GeneralMetrics,
        val angle: Int
    ) {

        private val tangent by lazy { tan(Math.toRadians(angle.toDouble())) }

        /**
         * Screen height times the tangent of the angle in degrees, truncated; with height 2000 and
         * angle 10, the tangent is about 0.176 and the result is 352.
         */
        val inclinedHeight: Int
            get() = (metrics.screenHeight * tangent).toInt()

        /**
         * Integer division: a 1080 px width gives 720.
         */
        val inclinedWidth: Int
            get() = metrics.screenWidth * 2 / 3
    }
}
