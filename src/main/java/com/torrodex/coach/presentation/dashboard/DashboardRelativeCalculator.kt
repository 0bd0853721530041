/*
 * Turns dimension resource values into pixel sizes scaled to the device screen and keeps them as
 * process-wide values on a singleton. initCalculator must run first: it derives one relative unit
 * from the screen metrics and stores the conversion lambda that every later step uses.
 * loadDimensions then reads each resource as a float, converts most of them through that lambda,
 * and derives a few from values assigned earlier in the same call, so its order matters.
 * applyPadding relies on two lazy values that are computed once from the unit and the player
 * height, then never change.
 */
package com.torrodex.coach.presentation.dashboard

import android.content.Context
import android.os.Build
import android.view.View
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.articles.extensions.getFloatAttribute
import com.torrodex.coach.articles.glide.LinearRangeMapper
import com.torrodex.coach.presentation.lazyLogger
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.geonaute.geonaute.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min

object DashboardRelativeCalculator {

    private val logger by lazyLogger("DashboardRelativeCalculator")

    /**
     * Holds (short side, long side) in pixels; reading it before initCalculator throws, because it
     * is lateinit.
     */
    private lateinit var shortLong: Pair<Int, Int>
    private val shortLongMin get() = shortLong.first
    private val shortLongMax get() = shortLong.second

    /**
     * Fed the long/short aspect ratio when TAB_VALUES_SHIFT is computed.
     */
    private val ratioMapper by lazy { LinearRangeMapper(1.5, 1.777, 1.5, 1.0) }

    /**
     * Lets only the first initCalculator call take effect; later calls with other metrics are
     * ignored.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Both lazies freeze on first read. verticalPadding reads DASHBOARD_PLAYER_HEIGHT, so touching it before
     * loadDimensions locks in the 1f default. Negative results clamp to 0.
     */
    private val unitSize by lazy { 1.toRelative().toInt() } // one relative unit, in pixels
    /**
     * Integer arithmetic, e.g. player height 262.5 px with unitSize 26 gives (262 - 26) / 2 = 118.
     */
    private val verticalPadding by lazy {
        (DASHBOARD_PLAYER_HEIGHT.toInt() - unitSize).div(2).coerceAtLeast(0)
    }

    /**
     * Set only by initCalculator; any toRelative call before that throws, because it is lateinit.
     */
    private lateinit var calculator: (Number) -> Float

    /**
     * Accepts any Number, so both Int literals and resource floats convert the same way.
     */
    private fun Number.toRelative() = calculator(this)

    /**
     * Every size keeps its 1f default until loadDimensions runs and is read-only outside this
     * object.
     */
    var DASHBOARD_HEADER_WIDTH: Float = 1f; private set
    var DASHBOARD_TOOLBAR: Float = 1f; private set
    var DASHBOARD_TOOLBAR_HEIGHT: Float = 1f; private set

    var DASHBOARD_SESSION_NAME: Float = 1f; private set
    var DASHBOARD_METRIC_PADDING: Float = 1f; private set
    var DASHBOARD_METRIC: Float = 1f; private set
    var DASHBOARD_TOTAL: Float = 1f; private set

    var DASHBOARD_SESSION_NAME_SHIFT: Float = 1f; private set
    var DASHBOARD_TOTAL_SHIFT: Float = 1f; private set
    var DASHBOARD_METRIC_SHIFT: Float = 1f; private set

    var DASHBOARD_PLAYER_GAP: Float = 1f; private set
    var DASHBOARD_PLAYER_HEIGHT: Float = 1f; private set
    var DASHBOARD_PLAYER_PADDING: Float = 1f; private set
    var DASHBOARD_PLAYER_TEXT: Float = 1f; private set
    var DASHBOARD_PLAYER_WIDTH: Float = 1f; private set
    var DASHBOARD_PLAYER_SMALL_BUTTON: Float = 1f; private set
    var DASHBOARD_PLAYER_BUTTONS_PADDING: Float = 1f; private set

    var TAB_COMMON_MAIN_TEXT: Float = 1f; private set
    var TAB_COMMON_MAIN_SHIFT: Float = 1f; private set
    var TAB_COMMON_MAIN_MARGIN: Float = 1f; private set
    var TAB_COMMON_SECONDARY_TEXT: Float = 1f; private set
    var TAB_COMMON_ERROR_TEXT: Float = 1f; private set
    var TAB_COMMON_IMAGE_SIZE: Float = 1f; private set
    var TAB_COMMON_INFO_TEXT: Float = 1f; private set
    var TAB_COMMON_THUMB: Float = 1f; private set
    var TAB_COMMON_THUMB_MARGIN: Float = 1f; private set
    var TAB_VALUES_ICON: Float = 1f; private set
    var TAB_VALUES_LABEL: Float = 1f; private set
    var TAB_VALUES_VALUE: Float = 1f; private set
    var TAB_VALUES_SHIFT: Float = 1f; private set
    var TAB_COACHING_LARGE_HEIGHT: Float = 1f; private set
    var TAB_COACHING_SMALL_HEIGHT: Float = 1f; private set
    var TAB_COACHING_LARGE_IMAGE: Float = 1f; private set
    var TAB_HR_GAUGE: Float = 1f; private set
    var TAB_HR_THUMB: Float = 1f; private set


    /**
     * Example: 1080 x 2400 at density 2.625 gives 2400 * 0.625 = 1500, min(1500, 1080) = 1080,
     * 1080 / 2.625 / 40 = 10.28, truncated to 10 dp, so one unit is 26.25 px. A squarer 1200 x
     * 1600 screen is capped at 1000 px instead.
     */
    fun initCalculator(config: BuildConfiguration, guideline: ScreenMetrics) {
        if (initialized.getAndSet(true)) return

        // min/max make the result the same in portrait and landscape.
        shortLong = min(guideline.screenWidth, guideline.screenHeight) to max(guideline.screenWidth, guideline.screenHeight)
        // the usable width is capped at 62.5% of the long side
        val effectiveShortScreenPixel = min(shortLongMax * 0.625f, shortLongMin.toFloat())
        // toInt truncates to whole dp, so a short side under 40 dp worth of pixels yields 0 and
        // every converted size becomes 0.
        val effectivePixelSizeInDp = (effectiveShortScreenPixel / guideline.density / 40).toInt()

        // Logging runs only for debug build types.
        if (config.type.isDebug)
        logger.info("""
                |--- RELATIVE CALCULATOR INITIALIZATION ---)
                |${Build.PRODUCT}: ${Build.MANUFACTURER} ${Build.MODEL}(${Build.VERSION.SDK_INT})
                |- screen: ${guideline.screenWidth} x ${guideline.screenHeight}" (density: ${guideline.density}")
                |- effective width: $effectiveShortScreenPixel px
                |- 1 unit is = $effectivePixelSizeInDp dp (${effectivePixelSizeInDp * guideline.density}px)
                |------------------------------------------
                """.trimMargin()
        )
        // The lambda captures the unit and density at this moment; nothing recomputes them later.
        this.calculator = { it: Number -> it.toFloat() * effectivePixelSizeInDp * guideline.density }
    }

    /**
     * Must follow initCalculator. It is not guarded, so a second call overwrites the values, but
     * unitSize and verticalPadding keep whatever they computed first. Example: a resource of 3
     * becomes 3 * 26.25 = 78.75 px with the unit above.
     */
    fun loadDimensions(context: Context) {
        DASHBOARD_HEADER_WIDTH = context.getFloatAttribute(R.dimen.dashboard_header_width).toRelative()

        DASHBOARD_TOOLBAR = context.getFloatAttribute(R.dimen.dashboard_toolbar).toRelative()
        DASHBOARD_TOOLBAR_HEIGHT = context.getFloatAttribute(R.dimen.dashboard_toolbar_height).toRelative()

        DASHBOARD_SESSION_NAME = context.getFloatAttribute(R.dimen.dashboard_session_name).toRelative()
        DASHBOARD_METRIC_PADDING = context.getFloatAttribute(R.dimen.dashboard_metric_padding).toRelative()
        DASHBOARD_METRIC = context.getFloatAttribute(R.dimen.dashboard_metric).toRelative()

        DASHBOARD_TOTAL = context.getFloatAttribute(R.dimen.dashboard_total).toRelative()

        DASHBOARD_SESSION_NAME_SHIFT = context.getFloatAttribute(R.dimen.dashboard_session_name_shift).toRelative()
        DASHBOARD_TOTAL_SHIFT = context.getFloatAttribute(R.dimen.dashboard_total_shift).toRelative()
        DASHBOARD_METRIC_SHIFT = context.getFloatAttribute(R.dimen.dashboard_metric_shift).toRelative()

        DASHBOARD_PLAYER_GAP = context.getFloatAttribute(R.dimen.dashboard_player_gap).toRelative()
        DASHBOARD_PLAYER_HEIGHT = context.getFloatAttribute(R.dimen.dashboard_player_height).toRelative()
        DASHBOARD_PLAYER_WIDTH = context.getFloatAttribute(R.dimen.dashboard_player_width).toRelative()
        // A fraction of DASHBOARD_PLAYER_HEIGHT rather than a relative unit, so it must follow the
        // DASHBOARD_PLAYER_HEIGHT assignment. The two lines below depend on DASHBOARD_PLAYER_HEIGHT and DASHBOARD_PLAYER_WIDTH the
        // same way.
        DASHBOARD_PLAYER_PADDING = (context.getFloatAttribute(R.dimen.dashboard_player_padding) * DASHBOARD_PLAYER_HEIGHT)
        DASHBOARD_PLAYER_TEXT = context.getFloatAttribute(R.dimen.dashboard_player_text).toRelative()
        DASHBOARD_PLAYER_SMALL_BUTTON = context.getFloatAttribute(R.dimen.dashboard_player_small_button_coefficient) * DASHBOARD_PLAYER_HEIGHT
        DASHBOARD_PLAYER_BUTTONS_PADDING = context.getFloatAttribute(R.dimen.dashboard_player_buttons_padding_width_percent) * DASHBOARD_PLAYER_WIDTH


        TAB_COMMON_MAIN_TEXT = context.getFloatAttribute(R.dimen.tab_common_main_text).toRelative()
        // Both operands are converted, so the unit cancels and the result is a plain ratio, e.g.
        // text 2 over shift 4 gives 0.5. A zero shift resource produces Infinity, since float
        // division does not throw.
        TAB_COMMON_MAIN_SHIFT = TAB_COMMON_MAIN_TEXT / context.getFloatAttribute(R.dimen.tab_common_main_shift).toRelative()
        TAB_COMMON_MAIN_MARGIN = context.getFloatAttribute(R.dimen.tab_common_main_margin).toRelative()
        TAB_COMMON_SECONDARY_TEXT = context.getFloatAttribute(R.dimen.tab_common_secondary_text).toRelative()
        TAB_COMMON_ERROR_TEXT = context.getFloatAttribute(R.dimen.tab_common_error_text).toRelative()
        TAB_COMMON_IMAGE_SIZE = context.getFloatAttribute(R.dimen.tab_common_image_size).toRelative()
        TAB_COMMON_INFO_TEXT = context.getFloatAttribute(R.dimen.tab_common_info_text).toRelative()
        TAB_COMMON_THUMB = context.getFloatAttribute(R.dimen.tab_common_thumb).toRelative()
        TAB_COMMON_THUMB_MARGIN = context.getFloatAttribute(R.dimen.tab_common_thumb_margin).toRelative()
        TAB_VALUES_ICON = context.getFloatAttribute(R.dimen.tab_values_icon).toRelative()
        TAB_VALUES_LABEL = context.getFloatAttribute(R.dimen.tab_values_label).toRelative()
        TAB_VALUES_VALUE = context.getFloatAttribute(R.dimen.tab_values_value).toRelative()
        // Aspect ratio long/short, e.g. 2400/1080 ≈ 2.22, is mapped and then scaled by
        // TAB_VALUES_VALUE.
        TAB_VALUES_SHIFT = ratioMapper.map(shortLongMax.toDouble() / shortLongMin).toFloat() * TAB_VALUES_VALUE /
                context.getFloatAttribute(R.dimen.tab_values_shift).toRelative()
        TAB_COACHING_LARGE_HEIGHT = context.getFloatAttribute(R.dimen.tab_coaching_large_height).toRelative()
        TAB_COACHING_SMALL_HEIGHT = context.getFloatAttribute(R.dimen.tab_coaching_small_height).toRelative()
        // Uses TAB_COACHING_LARGE_HEIGHT, so it must stay after that assignment.
        TAB_COACHING_LARGE_IMAGE = TAB_COACHING_LARGE_HEIGHT * context.getFloatAttribute(R.dimen.tab_coaching_large_image)
        TAB_HR_GAUGE = context.getFloatAttribute(R.dimen.tab_hr_gauge).toRelative()
        TAB_HR_THUMB = context.getFloatAttribute(R.dimen.tab_hr_thumb).toRelative()
    }

    /**
     * Adds (verticalPadding + unitSize) / 2 to the current top padding and leaves the other sides
     * as they are, e.g. (118 + 26) / 2 = 72 px. The offset is added to what is already there, so
     * applying it twice to one view adds it twice. If this runs before loadDimensions,
     * verticalPadding freezes on the 1f default: (1 - 26) / 2 = -12, clamped to 0, so the view
     * gets only 13 px.
     */
    fun applyPadding(view: View) {
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + (verticalPadding + unitSize).div(2),
            view.paddingRight,
            view.paddingBottom
        )
    }
}
