/*
 * Renders the heart-rate tab of the dashboard: a read-only seek bar above a zone gauge image, two
 * value texts, and a zone description with a help button. onCreateView sizes these views from
 * DashboardRelativeCalculator, deriving the thumb, half-thumb and gauge sizes. onViewCreated locks
 * the seek bar and wires the help button to the presenter. The presenter then drives the screen
 * through showAvailability, showZone, showValueText, showCurrentValue and showPercent, and each of
 * these needs the binding that exists between onCreateView and onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.dashboard2

import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRatePresenter

import com.torrodex.coach.presentation.dashboard.DashboardPresenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.HeartRateFragmentBinding
import com.torrodex.coach.articles.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.articles.extensions.drawableToBitmap
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setMargins
import com.torrodex.coach.articles.extensions.setPaddingAll
import com.torrodex.coach.articles.extensions.wrappedDrawableToBitmap
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.articles.hr.FormattedMetric
import androidx.core.graphics.drawable.WrappedDrawable
import com.geonaute.geonaute.R

class HeartZoneFragment : HiltBaseFragment<HeartRateView, HeartRatePresenter>(), HeartRateView {

    private var _binding: HeartRateFragmentBinding? = null
    private var bindEnabled = false
    /**
     * Must be assigned before createPresenter runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var heartRatePresenter: HeartRatePresenter

    /**
     * Non-null accessor that throws NullPointerException if it is read before onCreateView or
     * after onViewDestroyedCleanup clears _binding.
     */
    private val binding: HeartRateFragmentBinding get() { return _binding!! }
    private val dimens: DashboardRelativeCalculator = DashboardRelativeCalculator
    val viewModel: DashboardPresenter by viewModels()

    override fun showAvailability(available: Boolean) {
        binding.currentValueSeek.visibility = if (available) View.VISIBLE else View.INVISIBLE
        // When data is unavailable the gauge is dimmed to 70% opacity instead of hidden, and the
        // seek bar is hidden with INVISIBLE, so it keeps its layout space.
        val transparency = if (available) 1f else 0.7f
        binding.hrZonesImage.alpha = transparency
    }

    override val isBindEnabled: Boolean get() { return bindEnabled }
    override fun onViewDestroyedCleanup() { _binding = null }
    override fun showZone(zone: HeartRateZone) {
        // The zone's name is shown and the description is enabled.
        binding.description.setText(zone?.nameId ?: R.string.Dashboard_No_zone)
        binding.description.isEnabled = zone != null
    }
    override fun createPresenter(): HeartRatePresenter = heartRatePresenter
    override val presenterHolder: DashboardPresenter? get() { return viewModel }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeartRateFragmentBinding.inflate(inflater, container, false)

        dimens.applyVerticalPadding(binding.root)
        binding.rootContainer.translationY = -dimens.tabMainTextShift

        binding.currentValueRatio.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.tabMainText)
            letterSpacing = 0.05f
        }
        binding.currentValueText.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.tabSecondaryText)
            setMargins(top = -dimens.tabMainMargin.toInt())
            letterSpacing = 0.05f
        }

        val gauge: Int = dimens.tabHrGauge.toInt()
        val thumb: Int = dimens.tabHrThumb.toInt()
        // Example: a 40 px thumb gives half = 20, so the gauge frame gets a 20 px top margin and
        // the gauge image a -20 px one.
        val half: Int = thumb / 2
        binding.hrZonesFrame.setMargins(top = half)

        binding.currentValueSeek.apply {
            setPaddingAll(0)
            setLayoutSize(thumb)
            // The thumb bitmap is scaled to the full thumb width and 80% of it in height, for
            // example 40 × 32 px for a 40 px thumb.
            val scaledBitmap = Bitmap.createScaledBitmap(thumbBitmap, thumb, (thumb * 0.8).toInt(), true)
            setThumb(BitmapDrawable(resources, scaledBitmap))
            // Shifts the thumb by half its width minus the ggl_margin dimension and one pixel;
            // with half = 20 and a 16 px margin, the offset is 3.
            thumbOffset = -resources.getDimensionPixelSize(R.dimen.ggl_margin) + half - 1
        }

        binding.hrZonesImage.apply {
            setLayoutSize(gauge)
            setMargins(top = -half)
        }

        binding.heartZoneInfoFrame.setMargins(top = dimens.tabThumbMargin.toInt())
        binding.description.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.tabInfoText)
        binding.infoButton.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.tabInfoText)
            // The padding is a quarter of the thumb size, for example 10 px for a 40 px thumb.
            setPaddingAll(half / 2)
        }

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With max set to 100, showPercent's value is used directly as progress, and ProgressBar
        // clamps any value outside 0..100.
        binding.currentValueSeek.max = 100
        binding.currentValueSeek.setOnTouchListener { _, _ -> true }// SeekBar can't be updated on touch
        binding.infoButton.setOnClickListener { presenter.openHelpPage() }
    }

    override fun showValueText(text: FormattedMetric) {
        binding.currentValueRatio.bind(text)
    }

    override fun showCurrentValue(text: FormattedMetric) {
        binding.currentValueText.bind(text)
    }

    override fun showPercent(percent: Int) {
        logger.warn("seekbar progress is $percent, which probably is ${percent / 2 + 50}")
        binding.currentValueSeek.progress = percent
    }

    /**
     * Loads the thumb drawable and converts it to a Bitmap according to its concrete type; a
     * missing drawable or any other Drawable subclass throws, which aborts onCreateView.
     */
    private val thumbBitmap: Bitmap get() {
        val drawable = requireContext().getDrawableOrNull(R.drawable.ic_target_zone_thumb) ?: throw NullPointerException("ic_target_zone_thumb drawable not found o_O")

        return when (drawable) {
            is BitmapDrawable -> drawable.bitmap
            is WrappedDrawable -> drawable.wrappedDrawableToBitmap()
            is VectorDrawable -> drawable.drawableToBitmap()
            else -> throw Error("Unsupported Drawable type ${drawable.javaClass.simpleName}")
        }
    }

    companion object {
        fun create(): HeartZoneFragment = HeartZoneFragment()
    }
}
