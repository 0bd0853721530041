/*
 * Shows one measurement as a bare line chart, with a seek bar whose position is mirrored by a
 * separate thumb view drawn over the chart. The presenter drives the view through the view
 * interface, pushing curve data, thumb positions, progress details and metric or zone icons.
 * Dragging the seek bar moves that thumb and reports the progress back to the presenter. The
 * dependency-injection scope name joins a scope id with a child id; both are fixed in
 * onBeforeCreate and saved with instance state, so a recreated fragment reopens the same scope.
 */
package com.torrodex.coach.presentation.main.report.module.stats.curve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.DecathlonGuideline
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.getDashboardBundle
import com.torrodex.coach.presentation.common.listener.SupportSeekBarListener
import com.torrodex.coach.presentation.databinding.FragmentActivitySumUpMeasureCurveBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.MeasureCurveModule
import com.torrodex.coach.presentation.extensions.colorizeDrawable
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getForceMeasuredWidth
import com.torrodex.coach.presentation.extensions.withArgs
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import toothpick.Scope

class MeasureCurveFragment : BaseFragment<MeasureCurveView, MeasureCurvePresenter>(), MeasureCurveView {

    companion object {
        /**
         * Bundle keys under which onSaveInstanceState stores the two cached ids.
         */
        private const val UNIQUE_ID_CHILD_STATE_KEY = "measure curve child state id key"
        private const val UNIQUE_ID_STATE_KEY = "measure curve state id key"
        /**
         * Argument key for the id given to newInstance; getOrGenerateUniqueNumber ignores values
         * of zero or less.
         */
        private const val scopeIdKey = "scope id key"

        fun newInstance(scopeId: Long) = MeasureCurveFragment().withArgs(
            scopeIdKey to scopeId
        )

        /**
         * Shared by every instance in the process; getAndIncrement hands out 1, 2, 3 and so on, so
         * generated ids are positive and pass the > 0 checks below.
         */
        private val counter = AtomicLong(1)
        private val childCounter = AtomicLong(1)
    }

    private var _binding: FragmentActivitySumUpMeasureCurveBinding? = null
    /**
     * Throws if read outside the window between onCreateView and releaseBinding.
     */
    private val binding
        get() = _binding!!

    @Inject
    lateinit var viewModel: MeasureCurveViewModel

    /**
     * Both stay -1 until onBeforeCreate fills them, and -1 never passes the > 0 checks.
     */
    private var uniqueNumberCache: Long = -1
    private var uniqueChildNumberCache: Long = -1

    /**
     * Recomputed on each read: copies the cached ids into locals, logs them and opens a nested
     * scope named from both under the parent scope. Reading it before onBeforeCreate would build
     * the name with -1.
     */
    override val scope: Scope get() = run {
        val uniqueNumberCache = uniqueNumberCache
        val uniqueChildNumberCache = uniqueChildNumberCache
        log.info("uses unique number $uniqueNumberCache and childId $uniqueChildNumberCache")

        fragmentParentScopeDelegate.openNestedScope(
            Scopes.join(
                "measure curve scope",
                uniqueNumberCache,
                uniqueChildNumberCache
            )
        )
    }

    /**
     * Puts the view model from viewModelOf into the scope so that injection can supply it.
     */
    override val scopeModules get() = listOf(
        MeasureCurveModule(
            viewModel = viewModelOf(MeasureCurveViewModel::class.java)
        )
    )

    override fun provideViewModel(): MeasureCurveViewModel {
        return viewModel
    }

    override fun initPresenter(): MeasureCurvePresenter {
        return scope.getInstance(MeasureCurvePresenter::class.java)
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActivitySumUpMeasureCurveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBeforeCreate(savedInstanceState: Bundle?) {
        super.onBeforeCreate(savedInstanceState)
        // Fixing both ids here means every later read of scope yields the same name, and restoring
        // them from saved state keeps that name after recreation.
        uniqueNumberCache = getOrGenerateUniqueNumber(savedInstanceState)
        uniqueChildNumberCache = getOrGenerateChildUniqueNumber(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLineChart()
        initInteractions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An id from arguments still takes precedence over the saved one when restoring.
        outState.putLong(UNIQUE_ID_STATE_KEY, uniqueNumberCache)
        outState.putLong(UNIQUE_ID_CHILD_STATE_KEY, uniqueChildNumberCache)
    }

    /**
     * Heart-rate data becomes one data set per group, coloured by that group's zone. Simple data
     * becomes a single set coloured by its metric. invalidate makes the chart redraw with the new
     * data.
     */
    override fun showCurveData(curveData: CurveData) {
        val lineData = when (curveData) {
            is CurveData.HeartRate -> LineData(
                curveData.heartRateGroups.map {
                    toLineDataSet(
                        entries = it.entries,
                        colorRes = HeartRateZone.byNumber(it.getZone()).colorId
                    )
                }
            )
            is CurveData.Simple -> { LineData(
                toLineDataSet(
                    entries = curveData.entries,
                    colorRes = when (curveData.metric) {
                        // Speed and elevation reuse zone colours, and every other metric falls
                        // back to dark grey.
                        Metric.SPEED_CURRENT -> R.color.hr_zone_1
                        Metric.ELEVATION -> R.color.hr_zone_4
                        else -> R.color.grey_dark
                    }
                )
            ) }
        }
        binding.sumUpMeasureLineChart.data = lineData
        binding.sumUpMeasureLineChart.invalidate()
    }

    override fun moveThumb(progress: Int) {
        binding.seekBarPointer.progress = progress
        moveThumbExt(progress)
    }

    /**
     * The time goes to the heading and the value to the first text. The second text is shown only
     * when hasAltValueString is true.
     */
    override fun showProgressDetail(progressDetail: ProgressDetail) {
        with(binding) {
            sumUpMeasureHeadingText.text = progressDetail.getTimeString()
            sumUpMeasureText1.text = progressDetail.getValueString(requireContext())
            sumUpMeasureText2.apply {
                text = progressDetail.getAltValueString()
                changeVisibility(progressDetail.hasAltValueString())
            }
        }
    }

    /**
     * The heart-rate icon is tinted with the zone colour, whereas onMetricChanged keeps the
     * default white tint.
     */
    override fun onProgressHeartRateZoneChanged(heartRateZone: HeartRateZone) {
        setIcon(R.drawable.ic_metric_heart_rate, heartRateZone.colorId)
    }

    override fun onMetricChanged(metric: Metric) {
        setIcon(metric.getDashboardBundle().iconRes)
    }

    /* private methods */

    private fun initLineChart() {
        // With axes, grid, borders, description, legend and touch all off, the chart is a bare
        // curve and the seek bar is the only input.
        binding.sumUpMeasureLineChart.apply {
            isAutoScaleMinMaxEnabled = true

            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            xAxis.isEnabled = false
            description.isEnabled = false
            legend.isEnabled = false

            setDrawGridBackground(false)
            setDrawBorders(false)

            setTouchEnabled(false)
        }
    }

    private fun initInteractions() {
        binding.seekBarPointer.setOnSeekBarChangeListener(
            SupportSeekBarListener.simple { progress ->
                moveThumbExt(progress)
                // The external thumb moves first and then the presenter hears the new progress.
                presenter.onThumbMoved(progress)
            }
        )
    }

    private fun setIcon(iconId: Int, colorId: Int = R.color.white) {
        binding.sumUpMetricIcon.setImageDrawable(
            requireContext().colorizeDrawable(iconId, colorId)
        )
    }

    private fun moveThumbExt(progress: Int) {
        with(binding) {
            // The screen width minus the bar's paddings is taken as the track length. Example: a
            // screen of 1080 with paddings of 40 gives 1000; a thumb width of 60 at progress 25
            // gives x = 40 - 30 + 250 = 260.
            val seekBarWidth = DecathlonGuideline.screenWidth - seekBarPointer.paddingStart - seekBarPointer.paddingEnd
            // centres the external thumb over the seek bar position (progress is a percentage)
            seekBarThumbExt.x = seekBarPointer.paddingStart - seekBarThumbExt.getForceMeasuredWidth() / 2 +
                    progress.toFloat() / 100 * seekBarWidth
        }
    }

    /**
     * Draws a smooth cubic line without point circles or value labels. The "data" label is never
     * visible because the legend is disabled.
     */
    private fun toLineDataSet(entries: List<Entry>, @ColorRes colorRes: Int) =
        LineDataSet(entries, "data").apply {
            color = requireContext().getColorCompat(colorRes)
            setDrawCircles(false)
            setDrawValues(false)
            mode = LineDataSet.Mode.CUBIC_BEZIER
            lineWidth = resources.getDimension(R.dimen.curve_line_width)
        }

    /**
     * Precedence runs from an argument id above 0, to a saved id above 0, to a fresh counter
     * value. Example: with argument 7 and saved 3 the result is 7.
     */
    private fun getOrGenerateUniqueNumber(savedInstanceState: Bundle? = null) =
        arguments?.getLong(scopeIdKey, /* defaultValue = */ -1)?.takeIf { it > 0 }
            ?: savedInstanceState?.getLong(UNIQUE_ID_STATE_KEY, /* defaultValue = */ -1)?.takeIf { it > 0 }
            ?: counter.getAndIncrement()

    /**
     * This id comes only from saved state or childCounter, so two fragments given the same
     * argument id still get different scope names.
     */
    private fun getOrGenerateChildUniqueNumber(savedInstanceState: Bundle? = null) =
        savedInstanceState?.getLong(UNIQUE_ID_CHILD_STATE_KEY, /* defaultValue = */ -1)?.takeIf { it > 0 }
            ?: childCounter.getAndIncrement()
}
