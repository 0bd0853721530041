/*
 * Sum-up statistics page for one activity. It hosts a heart-rate curve fragment and a laps list
 * fragment as children, with two spinners for picking a metric and a lap threshold. The presenter
 * pushes data through the StatisticsView callbacks, which fill the SpinnerBinders, and user picks
 * go back through selectMetric and selectLaps. The binding is set in onCreateView and cleared in
 * onViewDestroyedCleanup, so the spinners are attached in onViewCreated and detached in
 * onDestroyView.
 */
package com.torrodex.coach.articles.hilt2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.SumUpStatsBinding
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.factories.BuildConfigurationProvider
import com.torrodex.coach.articles.heartratecurve.MeasureCurveFragment
import com.torrodex.coach.articles.lapslist.LapsFragment
import com.torrodex.coach.articles.metricspinner.LapSpinnerAdapter
import com.torrodex.coach.articles.metricspinner.MetricSpinnerAdapter
import com.torrodex.coach.articles.metricspinner.SpinnerBinder
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.statistics2.ValueSeries
import com.geonaute.geonaute.R
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject

/**
 * Page showing the sum up stats of an activity.
 */
class SumUpFragment : HiltFragment<StatisticsView, ActivityStatsPresenter>(), StatisticsView {

    companion object {
        /**
         * Stores the activity id in the arguments bundle under a fixed string key through a
         * delegated extension property.
         */
        private var Bundle.activityId: String by BundleProperties.stringProperty("activity id key")

        /**
         * The id passed here is what the activityId property reads back later.
         */
        fun newInstance(activityId: String): SumUpFragment = SumUpFragment().withArgs {
            this.activityId = activityId
        }
    }

    private var _binding: SumUpStatsBinding? = null
    private var hasLaps: Boolean = false

    @Inject
    lateinit var statsPresenter: ActivityStatsPresenter

    /**
     * selectionChanged forwards the user's pick to the presenter, and listener re-evaluates
     * whether the spinner row should be shown.
     */
    private val lapSelector = SpinnerBinder<Int>(
        adapter = LapSpinnerAdapter(),
        selectionChanged = { presenter.selectLaps(it) },
        listener = { updateSpinnerVisibility() }
    )
    private val metricSelector = SpinnerBinder<Metric>(
        adapter = MetricSpinnerAdapter(),
        selectionChanged = { presenter.selectMetric(it) },
        listener = { updateSpinnerVisibility() }
    )

    val viewModel: MetricSelectionPresenter by viewModels()

    /**
     * Read lazily on first access, so the arguments must already be set; a blank id throws
     * IllegalArgumentException.
     */
    val activityId: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().activityId.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("No activity id passed!")
    }

    /**
     * The spinner row stays visible when there is more than one metric or any lap to choose from.
     */
    private fun updateSpinnerVisibility() {
        with(binding) {
            val metricCount = sumUpMetricSpinner.adapter?.count ?: 0
            // A missing lap adapter counts as having no laps.
            val hasLapItems = sumUpLapSpinner.adapter?.let { !it.isEmpty } ?: false
            // One metric and no laps hides the row, and one metric with three laps shows it. Two
            // or more metrics show it whatever the lap count.
            if (metricCount <= 1) {
                spinners.setVisibleOrGone(hasLapItems)
            } else {
                spinners.setVisibleOrGone(true)
            }
        }
    }

    private fun updateLapViews(metric: Metric?) {
        // A null metric hides all three views. LAP shows the lap spinner and the laps list, and
        // any other metric shows the curves.
        val lapsVisible = metric == Metric.LAP
        with(binding) {
            sumUpLapSpinner.setVisibleOrGone(metric != null && lapsVisible)
            curvesContainer.setVisibleOrGone(metric != null && !lapsVisible)
            lapsContainer.setVisibleOrGone(metric != null && lapsVisible)
        }
    }

    /**
     * Throws a NullPointerException if used before onCreateView or after the binding is cleared.
     */
    private val binding: SumUpStatsBinding
        get() = _binding!!

    override val isBindEnabled: Boolean
        get() = hasLaps

    override fun onViewDestroyedCleanup() {
        _binding = null
    }

    override fun showSelectedLaps(value: Int?) {
        logger.info("[STATS] Thresh.selected $value")
        lapSelector.select(value)
        // Re-derives the lap or curve views from the metric spinner's current position. For
        // example, position 2 over items [A, B, LAP] calls updateLapViews(LAP). A position of -1
        // or an empty item list skips the update.
        binding.sumUpMetricSpinner.selectedItemPosition
            .takeIf { it > -1 }
            ?.let { metricIndex ->
                metricSelector.adapter.items
                    .takeUnless { it.isEmpty() }
                    ?.let { it[metricIndex] }
                    ?.let { updateLapViews(it) }
            }
    }

    override fun showMetrics(metrics: List<Metric>) {
        logger.info("[STATS] METRICS: {}", metrics.joinToString())
        // When the adapter items change, the first metric in the list is shown as selected.
        metricSelector.setData(MetricSpinnerAdapter.itemsOf(metrics)) { hasChanged ->
            if (hasChanged) {
                showSelectedMetric(metrics.first())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SumUpStatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches both binders from the spinners of the view being destroyed.
        metricSelector.detach()
        lapSelector.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buildConfig = EntryPointAccessors.fromFragment(this, BuildConfigurationProvider::class.java).buildConfiguration
        // Whether state loss is allowed comes from the build configuration type.
        childFragmentManager.commit(allowStateLoss = buildConfig.type.allowsStateLoss()) {
            replace(R.id.curvesContainer, MeasureCurveFragment.newInstance(activityId))
            replace(R.id.lapsContainer, LapsFragment.newInstance(activityId))
        }

        // Runs the child replacements synchronously before the spinners are attached.
        childFragmentManager.executePendingTransactions()
        binding.sumUpMetricSpinner.let { metricSelector.attach(it) }
        binding.sumUpLapSpinner.let { lapSelector.attach(it) }
    }

    override fun showSelectedMetric(value: Metric?) {
        logger.info("[STATS] Metric.selected $value")
        // The container visibility is updated before the spinner selection is moved.
        updateLapViews(value)
        metricSelector.select(value)
    }

    override fun createPresenter(): ActivityStatsPresenter {
        return statsPresenter
    }

    override fun getPresenterHolder(): MetricSelectionPresenter {
        return viewModel
    }

    override fun showThresholds(thresholds: ValueSeries) {
        logger.info("[STATS] LAPS DISTANCES: {}", thresholds.thresholds.joinToString())
        // When the threshold list changes, the series' index is re-selected as the current lap.
        lapSelector.setData(thresholds.thresholds) { hasChanged ->
            if (hasChanged) showSelectedLaps(thresholds.index)
        }
    }
}
