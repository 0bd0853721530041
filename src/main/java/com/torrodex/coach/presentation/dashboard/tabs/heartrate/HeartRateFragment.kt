/*
 * Shows the heart-rate dashboard tab: a read-only gauge plus value, ratio and zone labels, all
 * updated through the HeartRateView methods. onCreateView inflates the binding and sizes text,
 * margins, padding and the gauge thumb from DashboardRelativeCalculator. onViewCreated then fixes
 * the gauge range at 0..100, swallows touch input and opens HeartRateInfoDialog from the info
 * button. The binding exists only from onCreateView until releaseBinding, so the show methods work
 * only while the view exists; otherwise checkNotNull throws.
 */
package com.torrodex.coach.presentation.dashboard.tabs.heartrate

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.scale
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.getBitmap
import com.torrodex.coach.presentation.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem
import com.torrodex.coach.presentation.databinding.FragmentDashboardHeartRateBinding
import com.torrodex.coach.presentation.di.module.HeartRateModule
import com.torrodex.coach.presentation.extensions.applyMargins
import com.torrodex.coach.presentation.extensions.applyPadding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.getBitmap
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import javax.inject.Inject
import toothpick.Scope

class HeartRateFragment : BaseFragment<HeartRateView, HeartRatePresenter>(), HeartRateView {

    @Inject
    lateinit var viewModel: HeartRateViewModel

    /**
     * Built as a nested scope of the parent fragment's scope; initPresenter takes the presenter
     * from it.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope("heart rate fragment scope")

    override val scopeModules get() = listOf(HeartRateModule(viewModelOf(HeartRateViewModel::class.java)))

    override fun provideViewModel() = viewModel

    override fun initPresenter(): HeartRatePresenter {
        return scope.getInstance(HeartRatePresenter::class.java)
    }

    private var _binding: FragmentDashboardHeartRateBinding? = null
    /**
     * Non-null access to _binding; throws IllegalStateException before onCreateView or after
     * releaseBinding.
     */
    private val binding get() = checkNotNull(_binding)

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDashboardHeartRateBinding.inflate(inflater, container, false)
        with(binding) {
            dimens.applyPadding(root)
            // Lifts the zone header by the shared main shift, in pixels.
            heartZone.translationY = -dimens.TAB_COMMON_MAIN_SHIFT
            currentValueRatioView.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.TAB_COMMON_MAIN_TEXT)
                letterSpacing = 0.05f
            }
            currentValueTextView.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.TAB_COMMON_SECONDARY_TEXT)
                applyMargins(top = -dimens.TAB_COMMON_MAIN_MARGIN.toInt())
                letterSpacing = 0.05f
            }
            // Sizes are truncated to whole pixels. halfThumbSize is applied as a positive top
            // margin on the zones frame and a negative one on the zones image, so a 60px thumb
            // gives 30 each way.
            val seekSize = dimens.TAB_HR_GAUGE.toInt()
            val thumbSize = dimens.TAB_HR_THUMB.toInt()
            val halfThumbSize = thumbSize / 2
            hrZonesFrame.applyMargins(top = halfThumbSize)
            currentValueSeekView.apply {
                applyPadding(0)
                applySize(thumbSize)

                val thumbBitmap = createThumbBitmap()
                // The thumb keeps the full width and takes 80% of it as height, so 60px becomes
                // 60x48.
                val resizedThumb = thumbBitmap.scale(thumbSize, (thumbSize * 0.8).toInt())
                thumb = BitmapDrawable(resources, resizedThumb)

                // The ggl_margin dimension is subtracted, then half a thumb minus one pixel is
                // added, so a margin of 16 and a half thumb of 30 give 13.
                thumbOffset =
                    -resources.getDimensionPixelSize(R.dimen.ggl_margin) + halfThumbSize - 1
            }
            hrZonesImageView.apply {
                applySize(seekSize)
                applyMargins(top = -halfThumbSize)
            }
            heartZoneInfoFrame.applyMargins(top = dimens.TAB_COMMON_THUMB_MARGIN.toInt())
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.TAB_COMMON_INFO_TEXT)
            infoButton.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.TAB_COMMON_INFO_TEXT)
                // Padding is a quarter of the thumb by integer division, so a half thumb of 30
                // gives 15.
                applyPadding((halfThumbSize / 2))
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.currentValueSeekView.run {
            // Progress values passed to showCurrentValueSeek are read on this 0..100 scale.
            max = 100
            // the gauge only displays the value, user input is swallowed
            setOnTouchListener { _, _ -> true }
        }
        binding.infoButton.setOnClickListener { HeartRateInfoDialog.showWithoutCallbacks(this@HeartRateFragment) }
    }

    override fun showCurrentValue(value: DashboardValueItem) =
        binding.currentValueTextView.displayValue(value)

    override fun showAvailability(available: Boolean) {
        binding.currentValueSeekView.visibility = if (available) View.VISIBLE else View.INVISIBLE
        // The seek view becomes INVISIBLE, keeping its layout space, while the zones image stays
        // shown but dims to 0.7 alpha.
        binding.hrZonesImageView.alpha = if (available) VISIBLE else TRANSPARENT
    }

    override fun showCurrentRatioValue(value: DashboardValueItem) =
        binding.currentValueRatioView.displayValue(value)

    override fun showCurrentValueSeek(progress: Int) {
        log.warn("seekbar progress is $progress, which probably is ${progress / 2 + 50}")
        binding.currentValueSeekView.progress = progress
    }

    override fun showCurrentZone(zone: HeartRateZone?) {
        // A null zone falls back to the no-zone string, and the label is disabled in that case.
        binding.descriptionView.setText(zone?.zoneNameId ?: R.string.Dashboard_No_zone)
        binding.descriptionView.isEnabled = zone != null
    }

    /**
     * Turns the thumb resource into a Bitmap: a BitmapDrawable is used as-is and both vector types
     * are rasterized through getBitmap. A missing resource or any other drawable type throws.
     */
    private fun createThumbBitmap(): Bitmap {
        return when (
            val thumbDrawable = requireContext().getDrawableCompat(R.drawable.ic_target_zone_thumb)
                ?: throw NullPointerException("ic_target_zone_thumb drawable not found o_O")
        ) {
            is BitmapDrawable -> thumbDrawable.bitmap
            is VectorDrawableCompat -> thumbDrawable.getBitmap()
            is VectorDrawable -> thumbDrawable.getBitmap()
            else -> throw Error("Unsupported Drawable type ${thumbDrawable::class.java.simpleName}")
        }
    }

    /**
     * Source of every dimens size used in onCreateView; it is assigned at construction, before any
     * view is built.
     */
    private val dimens = DashboardRelativeCalculator

    companion object {

        fun newInstance() = HeartRateFragment()
        /**
         * Alpha for the zones image when a reading is available versus unavailable.
         */
        private const val VISIBLE = 1f
        private const val TRANSPARENT = 0.7f
    }
}
