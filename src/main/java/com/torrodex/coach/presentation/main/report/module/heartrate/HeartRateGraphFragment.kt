/*
 * Shows a pie chart of time spent per heart rate zone, plus average bpm and cardio percent, for
 * one activity. The presenter pushes data through showEntities and showAverage; taps on a slice go
 * to the presenter via requestValueSelection, and showValueSelected fills the info panel while
 * onNothingSelected restores the hint. The nested DI scope is named from a unique number that
 * onBeforeCreate sets from arguments, saved state or a shared counter, and onSaveInstanceState
 * stores it again. The binding is only valid between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.main.report.module.heartrate

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.metric_formatter.MetricFormatter
import com.torrodex.coach.presentation.databinding.FragmentActivitySumUpHeartRateBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.HeartRateGraphModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.model.heart_rate_graph.HeartRateGraphWrapper
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import java.text.DecimalFormat
import java.util.IllegalFormatConversionException
import java.util.UnknownFormatConversionException
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject

import toothpick.Scope

class HeartRateGraphFragment :
    BaseFragment<HeartRateGraphView, HeartRateGraphPresenter>(),
    OnChartValueSelectedListener,
    HeartRateGraphView {

    @Inject
    lateinit var viewModel: HeartRateGraphViewModel

    /**
     * Reading activityId here throws if the arguments lack it, so the fragment must be built
     * through newInstance.
     */
    override val scopeModules get() = listOf(
        HeartRateGraphModule(
            viewModelOf(HeartRateGraphViewModel::class.java),
            activityId
        )
    )

    companion object {
        private const val scopeIdKey = "scope id key"
        private const val UNIQUE_ID_STATE_KEY = "stats state id key"
        private const val activityIdKey = "activity id key"
        // Starts at 1 so generated numbers are positive and pass the greater-than-zero filter when
        // read back from saved state.
        private val counter = AtomicLong(1)
        fun newInstance(activityId: String, scopeId: Long) =
            HeartRateGraphFragment().withArgs(
                activityIdKey to activityId,
                scopeIdKey to scopeId
            )

        // Values of zero or more are shown, and a negative value hides the view and clears its
        // text; the digit count is passed along, e.g. 2 for 72.
        private fun TextView.showIfPositive(value: Int, @StringRes unitId: Int) {
            val visible = value >= 0
            changeVisibility(visible)
            text = if (visible) {
                UiL10n.relativeSize(
                    UiL10n.formatUnit(value, unitId),
                    value.toString().length
                )
            } else {
                UiL10n.EMPTY
            }
        }
    }

    /**
     * Stays -1 until onBeforeCreate runs, so reading scope earlier would use -1 in the scope name.
     */
    private var uniqueNumberCache: Long = -1

    /**
     * Each read opens a nested scope whose name joins a fixed label with uniqueNumberCache, so the
     * name stays the same across recreation as long as the number is restored.
     */
    override val scope: Scope get() {
        log.info("uses unique number $uniqueNumberCache")
        return fragmentParentScopeDelegate
            .openNestedScope(
                Scopes.join(
                    "heart rate graph fragment scope",
                    uniqueNumberCache
                )
            )
    }

    private val activityId by lazy {
        arguments?.getString(activityIdKey) ?: throw RuntimeException("No activity id passed!")
    }

    override fun initPresenter() = scope.getInstance(HeartRateGraphPresenter::class.java)

    override fun provideViewModel() = viewModel

    private var _binding: FragmentActivitySumUpHeartRateBinding? = null

    /**
     * Throws if used before onCreateView or after releaseBinding.
     */
    private val binding: FragmentActivitySumUpHeartRateBinding
        get() = _binding!!

    override fun releaseBinding() {
        _binding = null
    }

    override fun onBeforeCreate(savedInstanceState: Bundle?) {
        super.onBeforeCreate(savedInstanceState)
        // Must run before scope is read, since the scope name includes this number.
        uniqueNumberCache = getOrGenerateUniqueNumber(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActivitySumUpHeartRateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun showEntities(entities: List<PieEntry>) {
        // Zones are kept in HeartRateZone.all order and matched to entries by label text; the data
        // set applies colors by position, so entries must arrive in that same zone order for each
        // slice to get its own color.
        val colors = HeartRateZone.all
            .filter { entities.any { entity -> entity.label == it.zone.toString() } }
            .map { it.resolveColor(requireContext()) }
        val dataSet = PieDataSet(entities, "HR").apply {
            this.colors = colors
            valueTextColor = Color.WHITE
            valueTextSize = 20f
            sliceSpace = 5f
            valueTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_italic)
            // With pattern "0" a slice value of 37.6 is shown as 38.
            valueFormatter = HrPercentFormatter(DecimalFormat("0"))
        }
        binding.sumUpHeartRatePieChart.data = PieData(dataSet)
        binding.sumUpHeartRatePieChart.invalidate()
    }

    override fun showValueSelected(wrapper: HeartRateGraphWrapper) {
        // Mirrors onNothingSelected: hides the hint and shows the info panel for the chosen zone.
        binding.hrGraphInfoHint.changeVisibility(false)
        binding.hrGraphInfoContainer.changeVisibility(true)
        binding.hrGraphInfoBorderTop.setBackgroundResource(wrapper.zone.colorId)
        showGraphInfoTitle(wrapper)
        binding.hrGraphInfoText.setText(wrapper.zone.zoneDescriptionId)
    }

    /**
     * A bad zone format string is reported through the presenter and leaves the title unchanged;
     * any other exception is rethrown.
     */
    private fun showGraphInfoTitle(wrapper: HeartRateGraphWrapper) {
        try {
            binding.hrGraphInfoTitle.text = getString(
                wrapper.zone.zoneSumUpFormatId,
                getTimePercentString(wrapper).toString(),
                getPercentString(wrapper).toString()
            )
        } catch (e: Exception) {
            if (e is UnknownFormatConversionException ||
                e is IllegalFormatConversionException
            ) {
                presenter.reportCrash(e)
            } else {
                throw e
            }
        }
    }

    /**
     * Multiplies before dividing, e.g. percent 25 and totalDuration 3600 give 900.
     */
    private fun getTimePercentString(wrapper: HeartRateGraphWrapper): CharSequence =
        MetricFormatter.getDurationString(
            false,
            (wrapper.percent * wrapper.totalDuration) / 100
        )

    private fun getPercentString(wrapper: HeartRateGraphWrapper): CharSequence =
        UiL10n.formatPercent(wrapper.percent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Values are drawn as percentages of the total, and entry labels are hidden because they
        // only carry zone numbers used for color matching.
        with(binding.sumUpHeartRatePieChart) {
            transparentCircleRadius = 55f
            holeRadius = 60f
            description.isEnabled = false
            legend.isEnabled = false
            isRotationEnabled = false
            setUsePercentValues(true)
            setDrawEntryLabels(false)
            setOnChartValueSelectedListener(
                this@HeartRateGraphFragment
            )
        }
    }

    /**
     * A negative bpm or percent hides its text view.
     */
    override fun showAverage(bpm: Int, percent: Int) {
        binding.sumUpHeartRatePieChartBpm.showIfPositive(bpm, R.string.Common_Unit_beats)
        binding.sumUpHeartRatePieChartPercent.showIfPositive(
            percent,
            R.string.Sum_Up_HR_chart_cardio
        )
    }

    override fun onNothingSelected() {
        binding.hrGraphInfoHint.changeVisibility(true)
        binding.hrGraphInfoContainer.changeVisibility(false)
    }

    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        presenter.requestValueSelection(entry)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restoring this lets a recreated fragment rebuild the same scope name when no scope id
        // argument was given.
        outState.putLong(UNIQUE_ID_STATE_KEY, uniqueNumberCache)
    }

    /**
     * Order matters: a positive scope id argument wins, then a positive saved number, then the
     * next counter value; e.g. newInstance with scopeId 5 always yields 5, while scopeId 0 and no
     * saved state yields the counter's next value.
     */
    private fun getOrGenerateUniqueNumber(savedInstanceState: Bundle? = null): Long {
        val idArg: Long? = arguments?.getLong(scopeIdKey, -1)?.takeIf { it > 0 }
        val savedIdArg: Long? =
            savedInstanceState?.getLong(UNIQUE_ID_STATE_KEY, -1)?.takeIf { it > 0 }
        return idArg ?: savedIdArg ?: counter.getAndIncrement()
    }
}
