/*
 * Runs the coaching target-zone tab of the dashboard: two metric text views, plus a ViewFlipper
 * that shows either a target-zone bar with a movable thumb marker or a no-heart-rate panel.
 * onCreateView inflates the binding and scales text, margins and sizes from
 * DashboardRelativeCalculator. onResume registers a one-shot global layout listener that records
 * the bar's inner width and padding, and onPause removes it. updateTargetValue turns the value
 * type and position into a thumb margin using those stored widths. Until the first layout pass
 * those widths are 0, so the thumb sits at the left edge.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.target

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ViewFlipper

import androidx.annotation.ColorRes
import androidx.core.widget.ImageViewCompat

import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValueType
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem
import com.torrodex.coach.presentation.databinding.FragmentDashboardCoachingTargetBinding
import com.torrodex.coach.presentation.di.module.DashboardTargetZoneModule
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.extensions.applyMargins
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.roundToInt

import toothpick.Scope

class TargetZoneFragment : BaseFragment<TargetZoneView, TargetZonePresenter>(), TargetZoneView {

    private val dimens = DashboardRelativeCalculator

    /**
     * Throws a NullPointerException when read before onCreateView or after releaseBinding has
     * cleared the backing field.
     */
    private val binding: FragmentDashboardCoachingTargetBinding
        get() = _binding!!

    @Inject
    lateinit var viewModel: TargetZoneViewModel

    /**
     * The getter calls openNestedScope on every read instead of caching the result, so
     * initPresenter and any other caller each go through it again.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("target zone fragment scope")

    override val scopeModules: List<DashboardTargetZoneModule>
        get() = listOf(
            DashboardTargetZoneModule(viewModelOf(TargetZoneViewModel::class.java)),
        )

    private var _binding: FragmentDashboardCoachingTargetBinding? = null
    /**
     * Inner width of the zone bar in pixels: its measured width minus the padding on both sides.
     * It stays 0 until the layout listener has run.
     */
    private var targetZoneWidth: Int = 0
    private var targetZonePadding: Int = 0

    override fun initPresenter(): TargetZonePresenter = scope.getInstance(TargetZonePresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDashboardCoachingTargetBinding.inflate(inflater, container, false).apply {
            // Shifts the whole widget up by the common main shift, so it lines up with the other
            // dashboard tabs that use the same calculator.
            targetZone.translationY = -dimens.TAB_COMMON_MAIN_SHIFT

            targetMainMetricView.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.TAB_COMMON_MAIN_TEXT)
                letterSpacing = 0.05f
            }

            val metricsMargin = dimens.TAB_COMMON_MAIN_MARGIN.toInt()
            targetSecondaryMetricView.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.TAB_COMMON_SECONDARY_TEXT)
                letterSpacing = 0.05f
                // The negative top margin pulls the secondary metric up by the same amount that
                // the zone widget is pushed down below.
                applyMargins(top = -metricsMargin)
            }

            val iconSize = dimens.TAB_COMMON_IMAGE_SIZE.toInt()
            noCardioImage.applySize(iconSize, iconSize)

            noCardioLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.TAB_COMMON_ERROR_TEXT)
            noCardioLabel.setHtml(UiL10n.resolveRawString(com.torrodex.coach.presentation.R.string.Dashboard_Coaching_No_heart_rate))

            widgetCoachingZone.apply {
                targetZoneWidget.applyMargins(top = metricsMargin)

                targetZoneLow.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.TAB_COMMON_INFO_TEXT)
                    applySize(desiredHeight = dimens.TAB_COACHING_SMALL_HEIGHT.toInt())
                }

                targetZoneMain.applySize(
                    desiredHeight = dimens.TAB_COACHING_LARGE_HEIGHT.toInt(),
                )

                targetZoneImage.applySize(
                    desiredHeight = dimens.TAB_COACHING_LARGE_IMAGE.toInt(),
                    desiredWidth = dimens.TAB_COACHING_LARGE_IMAGE.toInt(),
                )

                targetZoneHigh.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.TAB_COMMON_INFO_TEXT)
                    applySize(desiredHeight = dimens.TAB_COACHING_SMALL_HEIGHT.toInt())
                }

                thumb.apply {
                    applyMargins(top = dimens.TAB_COMMON_THUMB_MARGIN.toInt())
                    applySize(
                        desiredHeight = dimens.TAB_COMMON_THUMB.toInt(),
                        desiredWidth = dimens.TAB_COMMON_THUMB.toInt(),
                    )
                }

                zoneRange.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.TAB_COMMON_INFO_TEXT)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Measurement is redone on every resume, because the listener unregisters itself after one
        // pass.
        measureTargetZoneWidget()
    }

    override fun onPause() {
        super.onPause()
        removeTargetZoneWidgetMeasureListener()
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun updateTargetValue(value: TargetZoneValue) {
        // first: share of the widget width taken by the zone, second: share of the width before the zone
        val metric: Pair<Double, Double>? = when (value.valueType) {
            TargetZoneValueType.NO_ZONE -> null
            TargetZoneValueType.TOO_LOW -> targetZoneLeftWidthRatio to 0.0
            TargetZoneValueType.NORMAL -> targetZoneCenterWidthRatio to targetZoneLeftWidthRatio
            TargetZoneValueType.TOO_HIGH -> 0.3 to 0.7
        }
        // Hiding the thumb for NO_ZONE also resets the main bar to the secondary colour (see
        // showThumb).
        showThumb(metric != null)
        if (metric != null) {
            val (zoneWidthProp, offsetProp) = metric
            // Worked example: width 600, padding 20, NORMAL, position 0.5, thumb 24px wide.
            // zoneWidth = 0.4*600*0.5 = 120 and paddingOffset = 0.3*600+20 = 200, so the left
            // margin is 120+200-12 = 308. TOO_LOW has no offset, so it maps into the left 30%.
            // TOO_HIGH maps into the last 30%, which starts at 70%.
            val zoneWidth = zoneWidthProp * targetZoneWidth * value.position
            val paddingOffset = offsetProp * targetZoneWidth + targetZonePadding

            binding.widgetCoachingZone.thumb.applyMargins(
                left = max(0, (zoneWidth + paddingOffset - binding.widgetCoachingZone.thumb.measuredWidth / 2).roundToInt()),
            )
            binding.widgetCoachingZone.targetZoneMain.setBackgroundColor(getColorId(value.valueType).resolved)
        }
        // The tint is applied for every type, NO_ZONE included. Out-of-zone values get the
        // abnormal colour and all other types get black.
        ImageViewCompat.setImageTintList(
            binding.widgetCoachingZone.thumb,
            ColorStateList.valueOf(
                when (value.valueType) {
                    TargetZoneValueType.TOO_LOW,
                    TargetZoneValueType.TOO_HIGH,
                    -> com.torrodex.coach.presentation.R.color.target_zone_abnormal.resolved
                    else -> com.torrodex.coach.presentation.R.color.black.resolved
                },
            ),
        )
    }

    override fun setupTargetZone(configuration: TargetZoneDashboardConfiguration) {
        // Matching the empty configuration by equality switches to the no-heart-rate page and
        // leaves the zone widget untouched. Any other configuration shows the bar and fills in its
        // range, thumb and icon.
        if (configuration == TargetZoneDashboardConfiguration.empty) {
            binding.viewPager.zoneIndex = noCardioIndex
        } else {
            binding.viewPager.zoneIndex = targetZoneIndex
            binding.widgetCoachingZone.zoneRange.displayValue(configuration.range)
            // showThumb(false) here also recolours the main bar to the secondary colour.
            showThumb(configuration.thumbVisible)
            binding.widgetCoachingZone.targetZoneImage.setImageResource(configuration.iconRes)
        }
    }

    override fun updateMainMetric(value: DashboardValueItem) = binding.targetMainMetricView.displayValue(value)

    override fun updateSecondaryMetric(value: DashboardValueItem) = binding.targetSecondaryMetricView.displayValue(value)

    private fun measureTargetZoneWidget() {
        // Registers the shared listener instance, so the matching remove call in onPause and in
        // the listener itself can find it by identity.
        binding.widgetCoachingZone.targetZoneWidget.viewTreeObserver?.addOnGlobalLayoutListener(onTargetZoneMeasuredListener)
    }

    private fun removeTargetZoneWidgetMeasureListener() {
        binding.widgetCoachingZone.targetZoneWidget.viewTreeObserver?.removeOnGlobalLayoutListener(onTargetZoneMeasuredListener)
    }

    /**
     * Reads the padding from a dimension resource, not from the view's actual padding. For
     * example, a measured width of 640 with padding 20 gives targetZoneWidth 600.
     */
    private val onTargetZoneMeasuredListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val zones = binding.widgetCoachingZone.targetZoneWidget
            targetZonePadding = resources.getDimension(com.torrodex.coach.presentation.R.dimen.coaching_fragment_target_widget_padding_horizontal).toInt()
            targetZoneWidth = zones.measuredWidth - targetZonePadding * 2
            log.debug("measured zones width = {}px, with offsets by {}px", targetZoneWidth, targetZonePadding)
            // Unregisters itself after the first layout, so later layout passes do not overwrite
            // the widths until the next onResume.
            removeTargetZoneWidgetMeasureListener()
        }
    }

    @ColorRes
    private fun getColorId(valueType: TargetZoneValueType): Int = when (valueType) {
        TargetZoneValueType.NORMAL -> com.torrodex.coach.presentation.R.color.target_zone_main
        TargetZoneValueType.NO_ZONE -> com.torrodex.coach.presentation.R.color.target_zone_secondary
        TargetZoneValueType.TOO_LOW,
        TargetZoneValueType.TOO_HIGH,
        -> com.torrodex.coach.presentation.R.color.target_zone_abnormal
    }

    /**
     * The setter writes displayedChild only when the page actually changes, so repeated
     * setupTargetZone calls with the same state do not reassign the current child.
     */
    private var ViewFlipper.zoneIndex: Int
        get() = displayedChild
        set(value) {
            if (displayedChild != value) {
                displayedChild = value
            }
        }

    private fun showThumb(thumbVisible: Boolean) {
        binding.widgetCoachingZone.thumb.changeVisibility(thumbVisible)
        // Showing the thumb leaves the bar colour as it is, so the caller sets it. Hiding the
        // thumb always resets the bar to the secondary colour.
        if (!thumbVisible) {
            binding.widgetCoachingZone.targetZoneMain.setBackgroundColor(com.torrodex.coach.presentation.R.color.target_zone_secondary.resolved)
        }
    }

    companion object {
        /**
         * The left and centre segments take 30% and 40% of the bar width. The remaining 30% is the
         * high segment that TOO_HIGH uses, with its offset of 0.7.
         */
        private const val targetZoneLeftWidthRatio = 0.3
        private const val targetZoneCenterWidthRatio = 0.4

        /**
         * Page indices that setupTargetZone assigns to the ViewFlipper through zoneIndex.
         */
        private const val targetZoneIndex = 0
        private const val noCardioIndex = 1

        fun newInstance() = TargetZoneFragment()
    }
}
