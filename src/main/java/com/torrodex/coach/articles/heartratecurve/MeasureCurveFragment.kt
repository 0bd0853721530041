/*
 * Shows one activity's measurement curve on a line chart, with a seek bar for moving through it,
 * as the CurveView side of a presenter. showCurve, showProgress, setProgress and the icon methods
 * update the views. When the user moves the seek bar, the move goes to the presenter through
 * onThumbMoved. onViewCreated sets the chart up with no axes and no touch before any data is
 * drawn. All view access goes through a binding that exists only between onCreateView and
 * onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.heartratecurve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.SumUpMeasureCurveBinding
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.getDashboard
import com.torrodex.coach.articles.extensions.getTintedDrawable
import com.torrodex.coach.articles.extensions.measureWidth
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.articles.listeners.SeekBarChangeListener
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.geonaute.geonaute.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import javax.inject.Inject

class MeasureCurveFragment : HiltFragmentBase<CurveView, CurvePresenter>(), CurveView {

    companion object {
        /**
         * Stores the id in the fragment's arguments Bundle under a fixed key, so newInstance can
         * write it and activityId can read it back.
         */
        private var Bundle.activityId by BundleProperties.stringProperty("activity id key")

        fun newInstance(activityId: String) = MeasureCurveFragment().withArgs {
            this.activityId = activityId
        }
    }

    private var _binding: SumUpMeasureCurveBinding? = null
    /**
     * Throws if it is read before onCreateView or after onViewDestroyedCleanup has cleared
     * _binding.
     */
    private val binding: SumUpMeasureCurveBinding get() = _binding!!

    val viewModel by viewModels<CurveViewModel>()

    /**
     * Read once on first access, with no locking, and then cached. A blank stored id throws
     * instead of being passed on.
     */
    val activityId by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().activityId.takeUnless { it.isBlank() }
            ?: throw IllegalArgumentException("No activity id passed!")
    }

    @Inject
    lateinit var measureCurvePresenter: CurvePresenter

    private var ready = false

    override fun showProgress(progressDetail: ProgressDetail) = with(binding) {
        headingText.text = progressDetail.formatDuration()
        text1.text = progressDetail.formatForDisplay(requireContext())
        text2.text = progressDetail.formatValue()
        text2.setVisibleOrGone(progressDetail.isSpeedOrHeartRate())
    }


    override fun onMetricSelected(metric: Metric) {
        showIcon(metric.getDashboard().getIconRes())
    }

    override fun showHeartRateZone(heartRateZone: HeartRateZone) {
        showIcon(iconRes = R.drawable.ic_metric_heart_rate, tintRes = heartRateZone.getColorId())
    }

    /**
     * Callers that give no tint get a white icon; only the heart-rate zone icon passes a zone
     * colour.
     */
    private fun showIcon(@DrawableRes iconRes: Int, @ColorRes tintRes: Int = R.color.white) {
        binding.metricIcon.setImageDrawable(requireContext().getTintedDrawable(iconRes, tintRes))
    }

    override fun showCurve(curveData: CurveData) {

        val lineData = when (curveData) {
            is CurveData.Simple -> {
                // SPEED_CURRENT is drawn in the zone 1 colour, ELEVATION in the zone 4 colour, and
                // every other metric in dark grey.
                val color = when (curveData.getMetric()) {
                    Metric.SPEED_CURRENT -> R.color.hr_zone_1
                    Metric.ELEVATION -> R.color.hr_zone_4
                    else -> R.color.grey_dark
                }
                LineData(createDataSet(curveData.getEntries(), color))
            }
            is CurveData.HeartRate -> {
                // Makes one data set per zone group, each coloured for its zone, so each stretch
                // of the heart-rate curve is drawn in its zone colour.
                val dataSets = curveData.heartRateGroups.map {
                    createDataSet(
                        it.getEntries(),
                        HeartRateZone.fromZone(it.getZone()).getColorId()
                    )
                }
                LineData(dataSets)
            }
        }
        binding.lineChart.data = lineData
        // Redraws the chart with the new data at once.
        binding.lineChart.invalidate()
    }

    private fun createDataSet(entries: List<Entry>, @ColorRes colorRes: Int) =
        LineDataSet(entries, "data").apply {
            color = requireContext().resolveColor(colorRes)
            setDrawCircles(false)
            setDrawValues(false)
            // Draws the points as a smoothed line with no circles or value labels.
            mode = LineDataSet.Mode.CUBIC_BEZIER
            lineWidth = resources.getDimension(R.dimen.curve_line_width)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SumUpMeasureCurveBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupChart()
        setupSeekBar()

    }


    private fun setupChart() {
        binding.lineChart.apply {
            // With every axis hidden, auto-scaling fits the y range to the data that is shown.
            setAutoScaleMinMaxEnabled(true)
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            xAxis.isEnabled = false
            description.isEnabled = false
            legend.isEnabled = false

            setDrawGridBackground(false)
            setDrawBorders(false)
            // The chart ignores touches, so the seek bar is the only way to move along the curve.
            setTouchEnabled(false)
        }
    }

    private fun setupSeekBar() {
        binding.seekBarPointer.setOnSeekBarChangeListener(SeekBarChangeListener.factory.create {
            // A user drag moves the thumb extension and then tells the presenter the new position.
            onSeekChanged(it)
            presenter.onThumbMoved(it)
        })
    }

    /**
     * Moves the seek bar from code and realigns the thumb extension, but does not call
     * onThumbMoved, so the presenter gets no echo of its own update.
     */
    override fun setProgress(progress: Int) {
        binding.seekBarPointer.progress = progress

        onSeekChanged(progress)
    }

    // Keeps the thumb extension centred above the seek bar thumb.
    private fun onSeekChanged(progress: Int) = with(binding) {
        val width =
            ScreenMetrics.getScreenWidth() - seekBarPointer.paddingStart - seekBarPointer.paddingEnd
        val thumbWidth = seekBarThumbExt.measureWidth()
        // Progress is taken as a percentage of the padded track width. Example: screen 1080,
        // paddings 40 and 40, thumb 20, progress 50 gives width 1000, and x = 40 − 10 + 0.5 × 1000
        // = 530.
        seekBarThumbExt.x = seekBarPointer.paddingStart - thumbWidth / 2 + progress.toFloat() / 100 * width
    }

    override fun isBindEnabled() = ready

    override fun onViewDestroyedCleanup() {
        // Drops the binding so the destroyed view is not held. Any later binding access throws.
        _binding = null
    }

    override val presenterHolder: CurveViewModel
        get() = viewModel

    /**
     * Returns the injected presenter. As a lateinit field, it throws if this is called before
     * injection has run.
     */
    override fun createPresenter(): CurvePresenter = measureCurvePresenter
}
