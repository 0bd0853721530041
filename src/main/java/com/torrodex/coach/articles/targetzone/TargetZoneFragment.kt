/*
 * Shows a coaching target-zone screen: a main and a secondary formatted metric above a horizontal
 * zone bar with a thumb marker and low/high labels. onCreateView inflates the binding and sizes
 * text, margins and images from DashboardRelativeCalculator. onResume registers a global layout
 * listener that measures the bar's usable width once, and onPause removes it. The presenter then
 * calls showZoneState to pick the flipper page and fill the range, and showZoneValue to place and
 * tint the thumb. zonesWidthPx and widgetPaddingPx are written by measureZones and read by
 * showZoneValue, so they stay 0 until the first measurement.
 */
package com.torrodex.coach.articles.targetzone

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
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.CoachingTargetBinding
import com.torrodex.coach.articles.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setLabel
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setMargins
import com.torrodex.coach.articles.extensions.setPaddingStart
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.metric.FormattedMetric
import com.torrodex.coach.articles.zones.ZoneState
import com.torrodex.coach.articles.zones.ZoneValue
import com.geonaute.geonaute.R
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.roundToInt

class TargetZoneFragment :
   HiltFragment<TargetZoneView, TargetZonePresenter>(), TargetZoneView {
   private var _binding: CoachingTargetBinding? = null
   /**
    * The `!!` throws if this is read before onCreateView or after onViewDestroyedCleanup clears
    * the backing field.
    */
   private val binding get() = _binding!!

   @Inject
   lateinit var targetZonePresenter: TargetZonePresenter

   val targetZoneViewModel: TargetZoneViewModel by viewModels()

   private val dimens = DashboardRelativeCalculator

   /**
    * Width of the bar between the two horizontal paddings, in px; 0 until measureZones runs.
    */
   private var zonesWidthPx: Int = 0

   private var widgetPaddingPx: Int = 0

   private var zonesVisible = false

   /**
    * Held in a field so that the same instance can be removed again in measureZones and onPause.
    */
   private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { measureZones() }

   @ColorRes
   private fun getZoneColorRes(zoneState: ZoneState) = when (zoneState) {
      ZoneState.NO_ZONE -> R.color.target_zone_secondary
      ZoneState.TOO_LOW, ZoneState.TOO_HIGH -> R.color.vtmn_red400
      ZoneState.NORMAL -> R.color.vtmn_mint800
   }

   private fun addLayoutListener() {
      binding.widgetCoachingZone.targetZoneWidget.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
   }

   /**
    * With a measured width of 400px and a padding of 20px, zonesWidthPx becomes 360. The listener
    * then removes itself, so later layout passes do not re-measure until onResume adds it again.
    */
   private fun measureZones() {
      with(binding.widgetCoachingZone.targetZoneWidget) {
         widgetPaddingPx = this@TargetZoneFragment.resources.getDimension(R.dimen.coaching_fragment_target_widget_padding_horizontal).toInt()
         zonesWidthPx = measuredWidth - 2 * widgetPaddingPx
         logger.debug("measured zones width = {}px, with offsets by {}px", zonesWidthPx, widgetPaddingPx)

         removeLayoutListener()
      }
   }

   private fun removeLayoutListener() {
      binding.widgetCoachingZone.targetZoneWidget.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
   }

   /**
    * Assigns only when the index changes, so repeated presenter updates leave an already shown
    * child as it is.
    */
   private fun ViewFlipper.setDisplayedZone(index: Int) {
      if (displayedChild != index) {
         displayedChild = index
      }
   }

   /**
    * Hiding the thumb also resets the bar to the neutral color, because no zone is being
    * highlighted.
    */
   private fun setThumbVisibility(visible: Boolean) {
      binding.widgetCoachingZone.thumb.setVisibleOrGone(visible)
      if (!visible) {
         binding.widgetCoachingZone.targetZoneMain.setBackgroundColor(resolveAttr(R.color.target_zone_secondary))
      }
   }

   /**
    * Only the label on the side the value has crossed turns red; in every other state both labels
    * stay white.
    */
   private fun updateZoneLabelColors(zoneState: ZoneState) {
      val (lowColorRes, highColorRes) = when (zoneState) {
         ZoneState.TOO_LOW -> R.color.vtmn_red400 to R.color.white
         ZoneState.TOO_HIGH -> R.color.white to R.color.vtmn_red400
         else -> R.color.white to R.color.white
      }

      binding.widgetCoachingZone.apply {
         targetZoneLow.setTextColor(requireContext().resolveColor(lowColorRes))
         targetZoneHigh.setTextColor(requireContext().resolveColor(highColorRes))
      }
   }

   override fun showPrimaryMetric(value: FormattedMetric) {
      binding.targetMainMetric.bind(value)
   }

   /**
    * The Default configuration shows flipper child 1. Any other configuration shows child 0 and
    * fills in its range, thumb visibility and icon.
    */
   override fun showZoneState(configuration: TargetZoneDashboardConfiguration) {
      if (configuration == TargetZoneDashboardConfiguration.Default) {
         binding.viewPager.setDisplayedZone(1)
      } else {
         binding.viewPager.setDisplayedZone(0)

         binding.widgetCoachingZone.zoneRange.bind(configuration.range)
         setThumbVisibility(configuration.isThumbVisible)
         binding.widgetCoachingZone.targetZoneImage.setImageResource(configuration.iconRes)
      }
   }

   override fun showZoneValue(value: ZoneValue) {
      // (width ratio of the current zone, start ratio of the current zone) inside the widget
      val offset = when (value.valueType) {
         ZoneState.NO_ZONE -> null
         ZoneState.TOO_LOW -> .3 to .0
         ZoneState.TOO_HIGH -> .3 to .7
         ZoneState.NORMAL -> .4 to .3
      }

      // NO_ZONE gives a null offset, which hides the thumb and resets the bar color.
      setThumbVisibility(offset != null)
      if (offset != null) {
         val (leftZoneRatio, leftOffsetRatio) = offset
         // NORMAL with zonesWidthPx 360, padding 20 and value 0.5 gives 0.4·360·0.5 = 72 here and
         // 0.3·360 + 20 = 128 on the next line.
         val leftZoneWidthPx = leftZoneRatio * zonesWidthPx * value.value
         val leftOffsetPx = leftOffsetRatio * zonesWidthPx + widgetPaddingPx

         // The thumb is centred by subtracting half its width: with a 24px thumb, 72 + 128 − 12 =
         // 188. max keeps the margin from going negative near the left edge.
         binding.widgetCoachingZone.thumb.setMargins(
            left = max(0, (leftZoneWidthPx + leftOffsetPx - binding.widgetCoachingZone.thumb.measuredWidth / 2).roundToInt())
         )

         binding.widgetCoachingZone.targetZoneMain.setBackgroundColor(requireContext().resolveColor(getZoneColorRes(value.valueType)))
      }

      // The thumb is tinted red outside the target and black otherwise, including NO_ZONE.
      val thumbColor = when (value.valueType) {
         ZoneState.TOO_LOW, ZoneState.TOO_HIGH -> R.color.vtmn_red400
         else -> R.color.black
      }.let(requireContext()::resolveColor)

      ImageViewCompat.setImageTintList(binding.widgetCoachingZone.thumb, ColorStateList.valueOf(thumbColor))

      updateZoneLabelColors(value.valueType)
   }

   override fun showSecondaryMetric(value: FormattedMetric) {
      binding.targetSecondaryMetric.bind(value)
   }

   override fun isBindEnabled() = zonesVisible

   override fun onViewDestroyedCleanup() {
      _binding = null
   }

   override fun createPresenter() = targetZonePresenter

   override fun provideViewModel() = targetZoneViewModel

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
   ): View {
      // Inflated without attaching to the container; the fragment manager adds the returned root.
      _binding = CoachingTargetBinding.inflate(inflater, container, false)

      // Calculator values are pixel sizes, which is why every text size below uses
      // COMPLEX_UNIT_PX.
      binding.targetZone.translationY = -dimens.tabMainTextShift

      binding.targetMainMetric.run {
         setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.tabMainText)
         letterSpacing = 0.05f
      }

      val mainMargin = dimens.tabMainMargin.toInt()
      binding.targetSecondaryMetric.run {
         setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.tabSecondaryText)
         setLetterSpacing(0.05f)
         // A negative top margin pulls the secondary metric up toward the main metric by the same
         // margin that the zone widget gets below.
         setMargins(top = -mainMargin)
      }

      val imageSize = dimens.tabImageSize.toInt()
      binding.noCardioImage.setLayoutSize(imageSize, imageSize)
      binding.noCardioLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.tabErrorText)
      binding.noCardioLabel.setLabel(TextFormatterImpl.getStringHtml(R.string.Dashboard_Coaching_No_heart_rate))

      binding.widgetCoachingZone.run {
         targetZoneWidget.setMargins(top = mainMargin)

         targetZoneLow.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.tabInfoText)
            setPaddingStart(dimens.tabCoachingSmallHeight.toInt())
         }
         targetZoneMain.setPaddingStart(dimens.tabCoachingLargeHeight.toInt())
         val largeImageSize = dimens.tabCoachingLargeImage.toInt()
         targetZoneImage.setLayoutSize(largeImageSize, largeImageSize)

         targetZoneHigh.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.tabInfoText)
            setPaddingStart(dimens.tabCoachingSmallHeight.toInt())
         }

         thumb.run {
            setMargins(top = dimens.tabThumbMargin.toInt())
            val thumbSize = dimens.tabThumb.toInt()
            setLayoutSize(thumbSize, thumbSize)
         }

         zoneRange.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.tabInfoText)
      }

      return binding.root
   }

   override fun onPause() {
      super.onPause()

      // Removes the listener in case no layout pass fired it while the fragment was resumed.
      removeLayoutListener()
   }

   override fun onResume() {
      super.onResume()

      // Re-added on every resume, so the bar width is measured again after the next layout.
      addLayoutListener()
   }

   companion object {
      fun newInstance() = TargetZoneFragment()
   }
}
