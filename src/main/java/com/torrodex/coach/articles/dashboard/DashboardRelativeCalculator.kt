package com.torrodex.coach.articles.dashboard

import android.content.Context
import android.os.Build
import android.view.View
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.extensions.getFloatAttribute
import com.torrodex.coach.articles.glide.LinearRangeMapper
import com.torrodex.coach.articles.logging.lazyLogger
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.geonaute.geonaute.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min

/**
 * Converts unit values from dimen resources into pixels. initCalculator must run before
 * loadDimensions, because calculator is lateinit and unset until then.
 */
object DashboardRelativeCalculator {

    private val logger by lazyLogger("DashboardRelativeCalculator")

    private lateinit var shortLong: Pair<Int, Int>
    private val shortLongMin get() = shortLong.first
    private val shortLongMax get() = shortLong.second

    /**
     * Fed the long/short aspect ratio when tabValuesShift is computed.
     */
    private val ratioMapper by lazy { LinearRangeMapper(1.5, 1.777, 1.5, 1.0) }

    private val initialized = AtomicBoolean(false)

    /**
     * Both lazies freeze on first read. verticalPadding reads playerHeight, so touching it before
     * loadDimensions locks in the 1f default. Negative results clamp to 0.
     */
    private val unitSize by lazy { ScreenMetrics.current().baseSize }
    private val verticalPadding by lazy {
        (playerHeight.toInt() - unitSize).div(2).coerceAtLeast(0)
    }

    private lateinit var calculator: (Number) -> Float

    private fun Number.toRelative() = calculator(this)

    /**
     * Every dimension stays 1f until loadDimensions assigns it.
     */
    var headerWidth: Float = 1f; private set
    var toolbar: Float = 1f; private set
    var toolbarHeight: Float = 1f; private set

    var sessionName: Float = 1f; private set
    var metricPadding: Float = 1f; private set
    var metric: Float = 1f; private set
    var total: Float = 1f; private set

    var sessionNameShift: Float = 1f; private set
    var totalShift: Float = 1f; private set
    var metricShift: Float = 1f; private set

    var playerGap: Float = 1f; private set
    var playerHeight: Float = 1f; private set
    var playerPadding: Float = 1f; private set
    var playerText: Float = 1f; private set
    var playerWidth: Float = 1f; private set
    var playerSmallButton: Float = 1f; private set
    var playerButtonsPadding: Float = 1f; private set

    var tabMainText: Float = 1f; private set
    var tabMainTextShift: Float = 1f; private set
    var tabMainMargin: Float = 1f; private set
    var tabSecondaryText: Float = 1f; private set
    var tabErrorText: Float = 1f; private set
    var tabImageSize: Float = 1f; private set
    var tabInfoText: Float = 1f; private set
    var tabThumb: Float = 1f; private set
    var tabThumbMargin: Float = 1f; private set
    var tabValuesIcon: Float = 1f; private set
    var tabValuesLabel: Float = 1f; private set
    var tabValuesValue: Float = 1f; private set
    var tabValuesShift: Float = 1f; private set
    var tabCoachingLargeHeight: Float = 1f; private set
    var tabCoachingSmallHeight: Float = 1f; private set
    var tabCoachingLargeImage: Float = 1f; private set
    var tabHrGauge: Float = 1f; private set
    var tabHrThumb: Float = 1f; private set


    fun initCalculator(config: BuildConfiguration, guideline: ScreenMetrics) {
        // Only the first call takes effect. Later calls with other metrics are ignored.
        if (initialized.getAndSet(true)) return

        // Example for 1080x2400 at density 2.625: the long side gives 2400*0.625=1500, and
        // min(1500, 1080) keeps 1080 as the effective width.
        shortLong = min(guideline.screenWidth, guideline.screenHeight) to max(guideline.screenWidth, guideline.screenHeight)
        // the usable width is capped at 62.5% of the long side
        val effectiveShortScreenPixel = min(shortLongMax * 0.625f, shortLongMin.toFloat())
        // Truncated to whole dp, so one unit is about 1/40 of the effective width. Example:
        // 1080/2.625/40 = 10.28, giving 10 dp, or 26.25 px.
        val effectivePixelSizeInDp = (effectiveShortScreenPixel / guideline.density / 40).toInt()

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
        // Scales the captured density, so one relative unit always equals effectivePixelSizeInDp
        // dp in pixels.
        this.calculator = { it: Number -> it.toFloat() * effectivePixelSizeInDp * guideline.density }
    }

    fun loadDimensions(context: Context) {
        headerWidth = context.getFloatAttribute(R.dimen.dashboard_header_width).toRelative()

        toolbar = context.getFloatAttribute(R.dimen.dashboard_toolbar).toRelative()
        toolbarHeight = context.getFloatAttribute(R.dimen.dashboard_toolbar_height).toRelative()

        sessionName = context.getFloatAttribute(R.dimen.dashboard_session_name).toRelative()
        metricPadding = context.getFloatAttribute(R.dimen.dashboard_metric_padding).toRelative()
        metric = context.getFloatAttribute(R.dimen.dashboard_metric).toRelative()

        total = context.getFloatAttribute(R.dimen.dashboard_total).toRelative()

        sessionNameShift = context.getFloatAttribute(R.dimen.dashboard_session_name_shift).toRelative()
        totalShift = context.getFloatAttribute(R.dimen.dashboard_total_shift).toRelative()
        metricShift = context.getFloatAttribute(R.dimen.dashboard_metric_shift).toRelative()

        playerGap = context.getFloatAttribute(R.dimen.dashboard_player_gap).toRelative()
        playerHeight = context.getFloatAttribute(R.dimen.dashboard_player_height).toRelative()
        playerWidth = context.getFloatAttribute(R.dimen.dashboard_player_width).toRelative()
        // A fraction of playerHeight rather than a relative unit, so it must follow the
        // playerHeight assignment. The two lines below depend on playerHeight and playerWidth the
        // same way.
        playerPadding = (context.getFloatAttribute(R.dimen.dashboard_player_padding) * playerHeight)
        playerText = context.getFloatAttribute(R.dimen.dashboard_player_text).toRelative()
        playerSmallButton = context.getFloatAttribute(R.dimen.dashboard_player_small_button_coefficient) * playerHeight
        playerButtonsPadding = context.getFloatAttribute(R.dimen.dashboard_player_buttons_padding_width_percent) * playerWidth


        tabMainText = context.getFloatAttribute(R.dimen.tab_common_main_text).toRelative()
        // Ratio of two scaled sizes. A zero shift resource gives Infinity from float division.
        tabMainTextShift = tabMainText / context.getFloatAttribute(R.dimen.tab_common_main_shift).toRelative()
        tabMainMargin = context.getFloatAttribute(R.dimen.tab_common_main_margin).toRelative()
        tabSecondaryText = context.getFloatAttribute(R.dimen.tab_common_secondary_text).toRelative()
        tabErrorText = context.getFloatAttribute(R.dimen.tab_common_error_text).toRelative()
        tabImageSize = context.getFloatAttribute(R.dimen.tab_common_image_size).toRelative()
        tabInfoText = context.getFloatAttribute(R.dimen.tab_common_info_text).toRelative()
        tabThumb = context.getFloatAttribute(R.dimen.tab_common_thumb).toRelative()
        tabThumbMargin = context.getFloatAttribute(R.dimen.tab_common_thumb_margin).toRelative()
        tabValuesIcon = context.getFloatAttribute(R.dimen.tab_values_icon).toRelative()
        tabValuesLabel = context.getFloatAttribute(R.dimen.tab_values_label).toRelative()
        tabValuesValue = context.getFloatAttribute(R.dimen.tab_values_value).toRelative()
        // Aspect ratio long/short, e.g. 2400/1080 ≈ 2.22, is mapped and then scaled by
        // tabValuesValue.
        tabValuesShift = ratioMapper.map(shortLongMax.toDouble() / shortLongMin).toFloat() * tabValuesValue /
                context.getFloatAttribute(R.dimen.tab_values_shift).toRelative()
        tabCoachingLargeHeight = context.getFloatAttribute(R.dimen.tab_coaching_large_height).toRelative()
        tabCoachingSmallHeight = context.getFloatAttribute(R.dimen.tab_coaching_small_height).toRelative()
        // Uses tabCoachingLargeHeight, so it must stay after that assignment.
        tabCoachingLargeImage = tabCoachingLargeHeight * context.getFloatAttribute(R.dimen.tab_coaching_large_image).toRelative()
        tabHrGauge = context.getFloatAttribute(R.dimen.tab_hr_gauge).toRelative()
        tabHrThumb = context.getFloatAttribute(R.dimen.tab_hr_thumb).toRelative()
    }

    /**
     * Adds (verticalPadding + unitSize)/2, using integer division, to the current top padding.
     * Each call adds it again.
     */
    fun applyVerticalPadding(view: View) {
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + (verticalPadding + unitSize).div(2),
            view.paddingRight,
            view.paddingBottom
        )
    }
}
