/*
 * Draws what StatisticsPresenter posts through StatisticsViewModel and sends the user's range,
 * metric, sport, paging and bar taps back to the presenter. The presenter comes from a scope
 * nested per fragment instance, and that scope's module gets this fragment's view model and a
 * StatisticsProvider from a feature scope. All view access goes through binding, which exists only
 * between onCreateView and releaseBinding. Landscape listening runs only while the fragment is
 * resumed and not hidden. Each chart data set replaces the date generator that the x labels and
 * bar taps read.
 */
package com.torrodex.coach.presentation.main.statistics

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.torrodex.coach.domain.boundaries.StatisticsProvider
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.StatisticsValueWrapper
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentStatisticsBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.StatisticsBusinessModule
import com.torrodex.coach.presentation.di.module.StatisticsFragmentModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.initializeSpinner
import com.torrodex.coach.presentation.extensions.repopulate
import com.torrodex.coach.presentation.main.statistics.adapters.MetricTypeAdapter
import com.torrodex.coach.presentation.main.statistics.adapters.SportAdapter
import com.torrodex.coach.presentation.main.statistics.chart.formatters.ChartFormatterFactory
import com.torrodex.coach.presentation.main.statistics.chart.formatters.XAxisChartFormatter
import com.torrodex.coach.presentation.main.statistics.date.DateGeneratorFactory
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsData
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsFilterData
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsRangeWrapper
import com.torrodex.coach.presentation.main.statistics.extenstions.formatMetric
import com.torrodex.coach.presentation.main.statistics.extenstions.generateChartData
import com.torrodex.coach.presentation.main.statistics.extenstions.getRangeText
import com.torrodex.coach.presentation.main.statistics.extenstions.setupChart
import com.github.mikephil.charting.data.Entry
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The statistics screen: a bar per month, week or day of the chosen range, the total and details
 * of the chosen metric, the range's dates and the metric and sport filters.
 */
class StatisticsFragment : BaseFragment<StatisticsView, StatisticsPresenter>(), StatisticsView {

    companion object {
        /** Relative size of a detail's unit beside its value. */
        const val DETAILS_SPAN_SIZE = 0.5f
        /**
         * Used for both the x and the y animation of each new data set, in milliseconds.
         */
        private const val ANIMATION_DURATION_MS = 800

        fun newInstance() = StatisticsFragment()
    }

    @Inject
    lateinit var viewModel: StatisticsViewModel

    val chartFormatterFactory = ChartFormatterFactory()
    /**
     * The filter adapters live as long as the fragment and are refilled by displayFilterData; the
     * spinners read items back from them by position.
     */
    private val metricTypeAdapter = MetricTypeAdapter()
    private val sportAdapter = SportAdapter()

    /**
     * Reading binding while this is null throws from the !! operator.
     */
    private var _binding: FragmentStatisticsBinding? = null

    /**
     * Valid only between onCreateView and releaseBinding.
     */
    private val binding get() = _binding!!

    /**
     * Joining STATISTICS_SCOPE with uniqueId gives each fragment instance its own nested scope.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(Scopes.join(Scopes.STATISTICS_SCOPE, uniqueId))

    /**
     * The module binds this fragment's view model and the provider from the feature scope into
     * that nested scope.
     */
    override val scopeModules: List<Module>
        get() = listOf(StatisticsFragmentModule(viewModelOf(StatisticsViewModel::class.java), statisticsProvider))

    /**
     * The chosen range, metric and sport live in the statistics feature scope, opened once under
     * the application scope, so the portrait and landscape screens share them.
     */
    private val statisticsProvider: StatisticsProvider
        get() = Toothpick.openScope(Scopes.APP_SCOPE)
            .openSubScope(Scopes.STATISTICS_FEATURE_SCOPE) { it.installModules(StatisticsBusinessModule()) }
            .getInstance(StatisticsProvider::class.java)

    /**
     * Built from the nested scope, so the presenter receives what that scope's modules bind.
     */
    override fun initPresenter(): StatisticsPresenter = scope.getInstance(StatisticsPresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The landscape layout has no range buttons and no filters.
            year?.setOnClickListener { presenter.changeRange(StatisticsRange.YEAR) }
            month?.setOnClickListener { presenter.changeRange(StatisticsRange.MONTH) }
            week?.setOnClickListener { presenter.changeRange(StatisticsRange.WEEK) }
            // Spinner positions map back through their adapters: the metric spinner sends the
            // metric type, and the sport spinner sends only the sport id.
            metricTypeSpinner?.initializeSpinner(metricTypeAdapter) {
                presenter.changeMetricType(metricTypeAdapter[it])
            }
            sportSpinner?.initializeSpinner(sportAdapter) {
                presenter.changeSport(sportAdapter[it].sportId)
            }
            // prev and next are not null-checked, so the included statistics layout holds them in
            // both orientations.
            includeStatistics.prev.setOnClickListener { requestPreviousData() }
            includeStatistics.next.setOnClickListener { requestNextData() }
        }
        setupChart()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment does not listen on resume; onHiddenChanged starts listening once it is
        // shown.
        if (!isHidden) presenter.listenLandscape()
    }

    override fun onPause() {
        super.onPause()
        // This runs even when the fragment is hidden, so stopListenLandscape can follow an earlier
        // stop from onHiddenChanged.
        presenter.stopListenLandscape()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) presenter.stopListenLandscape() else presenter.listenLandscape()
    }

    /**
     * A tapped bar opens its period: the bar's position gives its first day.
     */
    fun onChartBarSelected(entry: Entry) {
        // Bar x values are positions counted from 0; in a month chart, bar 2 is startDate plus two
        // weeks. A tap before the first data set finds no generator and is dropped.
        binding.barChart.dateGenerator?.let { presenter.selectBar(it.getDateForPosition(entry.x.toInt())) }
    }

    fun requestNextData() = presenter.requestNext()

    fun requestPreviousData() = presenter.requestPrevious()

    override fun showProgress(isShown: Boolean) {
        // INVISIBLE keeps the progress bar's space, so the layout does not shift as it toggles.
        binding.progressBar.visibility = if (isShown) View.VISIBLE else View.INVISIBLE
    }

    override fun showChartNoNetworkStub(isShown: Boolean) {
        binding.statsNoNetworkStub.root.changeVisibility(isShown)
    }

    override fun showChartDataError(isShown: Boolean) {
        with(binding) {
            // The error takes the chart's place; clearing it does not bring back the empty
            // message, which displayChartData sets.
            errorMessage.changeVisibility(isShown)
            barChart.changeVisibility(!isShown)
            if (isShown) emptyMessage.changeVisibility(false)
        }
    }

    override fun displayRange(range: StatisticsRange) {
        with(binding) {
            // In landscape all three buttons are null and setRangeButtonState skips them;
            // otherwise only the button of the given range is marked.
            setRangeButtonState(year, range == StatisticsRange.YEAR)
            setRangeButtonState(month, range == StatisticsRange.MONTH)
            setRangeButtonState(week, range == StatisticsRange.WEEK)
        }
    }

    override fun displayChartData(data: StatisticsData) {
        with(binding.barChart) {
            // A highlight of the earlier data would point at another period.
            highlightValues(null)
            this.data = generateChartData(data)
            // Each new data set replays the entry animation on both axes.
            animateXY(ANIMATION_DURATION_MS, ANIMATION_DURATION_MS)
            // setFitBars pads the x range by half a bar width on each side, so the edge bars show
            // whole.
            setFitBars(true)
            // Set before the axis formatter and before a bar can be tapped, both read it.
            val generator = DateGeneratorFactory.getGenerator(data.range, data.startDate)
            dateGenerator = generator
            xAxis.valueFormatter = XAxisChartFormatter(data.range, generator)
            // The chart asks for one x label per value: a year chart of 12 monthly values asks for
            // 12 labels.
            xAxis.labelCount = data.data.size
            invalidate()
        }
        // The empty message follows the isEmpty flag of each new data set.
        binding.emptyMessage.changeVisibility(data.isEmpty)
    }

    override fun displayTotalText(total: StatisticsValueWrapper) {
        binding.includeStatistics.total.text = formatMetric(total)
    }

    override fun displayDetailsText(details: List<StatisticsValueWrapper>) {
        with(binding.includeStatistics) {
            // With fewer than two details, the missing line is cleared: getOrNull gives null, and
            // a null text empties the view.
            detailsOne.text = details.getOrNull(0)?.let { formatMetric(it) }
            detailsTwo.text = details.getOrNull(1)?.let { formatMetric(it) }
        }
    }

    override fun displayRangeText(range: StatisticsRangeWrapper) {
        with(binding.includeStatistics) {
            this.range.text = range.getRangeText(requireContext())
            // There is no period after the one that holds today.
            next.changeVisibility(!range.isLastPeriod)
        }
    }

    override fun displayFilterData(filterData: StatisticsFilterData) {
        with(binding) {
            // The metric filter goes in as it is; the sport ids, both the available list and the
            // selected one, are converted to adapter items first.
            metricTypeSpinner?.repopulate(metricTypeAdapter, filterData.availableMetricTypes, filterData.selectedMetricType)
            sportSpinner?.repopulate(
                sportAdapter,
                SportAdapter.convert(filterData.availableSportIds),
                SportAdapter.convert(filterData.selectedSportId)
            )
        }
    }

    private fun setRangeButtonState(button: Button?, isSelected: Boolean) {
        button ?: return
        // isActivated lets the button's state styling show the selection, and bold text marks it
        // as well.
        button.isActivated = isSelected
        button.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
