/*
 * Hosts an activity's statistics screen, where a metric picker and a lap-distance picker pass
 * choices to the presenter and the selected metric decides whether a curves panel or a laps panel
 * is visible. Before creation a scope number is resolved from the arguments, then the saved state,
 * then a process-wide counter. That number names the nested dependency scope and is given to both
 * child fragments. The StatsView callbacks showMetrics and showThresholds fill the pickers, and
 * the showSelected callbacks switch the visible panel. Spinners are attached once the view and
 * children exist, and detached when the view is destroyed.
 */
package com.torrodex.coach.presentation.main.report.module.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.statistics.LapThresholds
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.databinding.FragmentActivitySumUpStatsBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.StatsModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.report.module.stats.adapter.LapPickerAdapter
import com.torrodex.coach.presentation.main.report.module.stats.adapter.MetricPickerAdapter
import com.torrodex.coach.presentation.main.report.module.stats.adapter.StatsSpinnerHelper
import com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment
import com.torrodex.coach.presentation.main.report.module.stats.laps.LapsFragment
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

/**
 * Fragment showing the activity stats with metric and lap pickers.
 */
class StatsFragment : BaseFragment<StatsView, StatsPresenter>(), StatsView {

    @Inject
    lateinit var viewModel: StatsViewModel
    /**
     * Non-null accessor over _binding. It only works between onCreateView and releaseBinding;
     * outside that window it throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentActivitySumUpStatsBinding? = null
    /**
     * -1 means not yet resolved. onBeforeCreate replaces it, and the scope name and both child
     * fragments read the resolved value.
     */
    private var uniqueNumberCache = -1L
    /**
     * The first lambda passes its argument to presenter.switchRange. The second re-runs
     * checkSpinnerVisibility so the spinner row follows the adapter contents.
     */
    private val lapHelper = StatsSpinnerHelper(LapPickerAdapter(),
            { presenter.switchRange(it) },
            { checkSpinnerVisibility() })
    private val metricHelper = StatsSpinnerHelper(MetricPickerAdapter(),
            { presenter.switchMetric(it) },
            { checkSpinnerVisibility() })

    /**
     * Because this is a getter, every access opens the nested scope again and logs again. The
     * number stays fixed after onBeforeCreate, so each access joins the same name, for example
     * "stats scope" with 3.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope(
            Scopes.join("stats scope", uniqueNumberCache.also { log.info("uses unique number $it") })
    )

    /**
     * requireArguments throws if the fragment has no arguments, so instances need to come from
     * newInstance, which writes activityId.
     */
    override val scopeModules: List<StatsModule> get() = listOf(
            StatsModule(viewModelOf(StatsViewModel::class.java), requireArguments().activityId)
    )

    override fun onBeforeCreate(savedInstanceState: Bundle?) {
        super.onBeforeCreate(savedInstanceState)
        // The number must be set here, before initPresenter resolves the presenter from the scope
        // named with it.
        uniqueNumberCache = getOrGenerateUniqueNumber(savedInstanceState)
    }

    override fun initPresenter(): StatsPresenter = scope.getInstance(StatsPresenter::class.java)

    override fun provideViewModel(): StatsViewModel = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentActivitySumUpStatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup fragments
        val childFragmentManager = childFragmentManager
        // The application scope is read to choose the commit mode below.
        val applicationScope = Toothpick.openScope(Scopes.APP_SCOPE)
        val buildConfiguration = applicationScope.getInstance(BuildConfiguration::class.java)
        with(childFragmentManager.beginTransaction()) {
            replace(R.id.curvesContainer, MeasureCurveFragment.newInstance(uniqueNumberCache))
            replace(R.id.lapsContainer, LapsFragment.newInstance(400, uniqueNumberCache))
            // In developer mode commit() throws if the state is already saved. Otherwise the
            // change is allowed to be lost.
            when (buildConfiguration.type.isDeveloperMode) {
                true -> commit()
                else -> commitAllowingStateLoss()
            }
            // Running the transaction now attaches both children before the spinners are hooked
            // up.
            childFragmentManager.executePendingTransactions()
        }
        // setup spinners
        metricHelper attach binding.sumUpMetricSpinner
        lapHelper attach binding.sumUpLapSpinner
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            // Keeping the number lets a recreated fragment without a positive scopeId argument
            // rebuild the same scope name.
            putLong(UNIQUE_ID_STATE_KEY, uniqueNumberCache)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both helpers are released together with the spinner views they were attached to.
        metricHelper.detach()
        lapHelper.detach()
    }

    override fun showMetrics(metrics: List<Metric>) {
        log.info("[STATS] METRICS: {}", metrics.joinToString())
        // The picker receives the reordered list. The selection callback uses the first element of
        // the list as received.
        val prioritized = MetricPickerAdapter.prioritize(metrics)
        metricHelper.setData(prioritized) { isSet ->
            if (isSet) showSelectedMetrics(metrics.firstOrNull())
        }
    }

    override fun showThresholds(thresholds: LapThresholds) {
        log.info("[STATS] LAPS DISTANCES: {}", thresholds.thresholds.joinToString())
        // When the callback reports isSet, the default threshold is selected and shown.
        lapHelper.setData(thresholds.thresholds) { isSet ->
            if (isSet) showSelectedThresholds(thresholds.defaultThreshold)
        }
    }

    override fun showSelectedMetrics(selected: Metric?) {
        log.info("[STATS] Metric.selected $selected")
        displayStats(selected)
        metricHelper select selected
    }

    override fun showSelectedThresholds(selected: Int?) {
        log.info("[STATS] Thresh.selected $selected")
        lapHelper select selected
        // redisplay the currently selected metric
        val position = binding.sumUpMetricSpinner.selectedItemPosition.takeIf { it > -1 }
        position?.let {
            // The emptiness check keeps the index lookup below from running on an empty adapter.
            metricHelper.adapter.items.takeIf { list -> list.isNotEmpty() }?.let {
                val lastMetric = metricHelper.adapter.items[position]
                displayStats(lastMetric)
            }
        }
    }

    /**
     * Shows the spinners when there is more than one metric or any lap threshold.
     */
    private fun checkSpinnerVisibility() {
        val binding = binding
        // A missing adapter counts as zero metrics, and a missing lap adapter counts as no laps.
        val metricsCount = binding.sumUpMetricSpinner.adapter?.count ?: 0
        val laps = binding.sumUpLapSpinner.adapter?.isEmpty == false
        // With 1 metric and an empty lap adapter the row is hidden. With 1 metric and some laps it
        // is shown. With 2 or more metrics it is shown regardless of laps.
        when {
            metricsCount <= 1 -> binding.spinners.changeVisibility(laps)
            else -> binding.spinners.changeVisibility(true)
        }
    }

    /**
     * Shows the lap spinner and laps for [Metric.LAP], the curves for any other metric,
     * and hides all of them when no metric is selected.
     * @param visibleMetric is currently selected metric
     */
    private fun displayStats(visibleMetric: Metric?) {
        val binding = binding
        val isMetric = visibleMetric != null
        val isLap = visibleMetric == Metric.LAP
        // For LAP, the lap spinner and laps are shown and curves are hidden. For any other metric,
        // only curves are shown. For null, all three are hidden.
        binding.sumUpLapSpinner.changeVisibility(isMetric && isLap)
        binding.curvesContainer.changeVisibility(isMetric && !isLap)
        binding.lapsContainer.changeVisibility(isMetric && isLap)
    }

    /**
     * Retrieve id from the arguments' scope id, fall back to the saved instance state,
     * or generate a new one.
     * @param savedInstanceState is given [Bundle]
     */
    private fun getOrGenerateUniqueNumber(savedInstanceState: Bundle? = null): Long =
            arguments?.scopeId?.takeIf { it > 0 }
                    ?: savedInstanceState?.getLong(UNIQUE_ID_STATE_KEY, -1)
                            ?.takeIf { it > 0 }
                    ?: counter.getAndIncrement()

    companion object {

        private const val UNIQUE_ID_STATE_KEY = "stats state id key"

        // This counter is shared by all instances in the process and starts at 1. Generated
        // numbers therefore pass the "> 0" checks that reject the -1 defaults.
        private val counter = AtomicLong(1)

        // The activity id used by scopeModules is kept in the arguments bundle through this
        // delegate.
        private var Bundle.activityId: String by DCKTX.bundledString("activity id key")

        /**
         * Uniquely identifies this fragment.
         */
        private var Bundle.scopeId by DCKTX.bundledLong("scope id key", -1)

        /**
         * Create a new instance of the fragment.
         *
         * @param activityId is the activity's identifier
         * @param scopeId uniquely identifies this instance
         * @return a new [StatsFragment] instance
         */
        fun newInstance(activityId: String, scopeId: Long): StatsFragment =
                StatsFragment().withArgs {
                    // Stored in the arguments, so the value is read back in scopeModules after
                    // recreation.
                    this.activityId = activityId
                    // A positive value here wins over both the saved state and the counter in
                    // getOrGenerateUniqueNumber.
                    this.scopeId = scopeId
                }
    }
}
