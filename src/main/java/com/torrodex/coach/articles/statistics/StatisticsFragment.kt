/*
 * Shows a bar chart of statistics for a year, month or week period, with spinners to pick the
 * metric and the sport. The fragment mostly forwards user actions to the presenter and redraws its
 * views when the presenter calls the StatisticsView methods. The view binding exists only from
 * onCreateView until onViewDestroyedCleanup, and every view method reads it through getBinding in
 * that window. A companion field holds the first attached fragment. That fragment is used to
 * resolve the statistics interactor, which the injected presenter receives when it is created. A
 * short-lived hint below the chart tells the user which finer period a bar click opens, and it is
 * hidden after a timer.
 */
package com.torrodex.coach.articles.statistics

import com.torrodex.coach.presentation.main.statistics.StatisticsPresenter

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.torrodex.coach.presentation.databinding.FragmentStatisticsBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.domain.interactors.StatisticsInteractor
import com.torrodex.coach.articles.series.DateSeries
import com.torrodex.coach.articles.series.DateSeriesFactory
import com.torrodex.coach.articles.segments.StatisticsComponent
import com.torrodex.coach.articles.extensions.bindSpinner
import com.torrodex.coach.articles.extensions.setSpinnerItems
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.charts.DateAxisFormatter
import com.torrodex.coach.articles.charts.FormatterFactory
import com.torrodex.coach.articles.statistics5.StatisticsData
import com.torrodex.coach.articles.statistics5.StatisticsFilterData
import com.torrodex.coach.articles.statistics5.StatisticsRangeWrapper
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.statistics2.MetricValue
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.articles.statistics3.SportSpinnerAdapter
import com.torrodex.coach.presentation.main.statistics.adapters.MetricTypeAdapter
import com.torrodex.coach.articles.statistics4.StatisticsChartBuilder
import com.torrodex.coach.articles.statistics4.StatisticsMapper
import com.geonaute.geonaute.R
import com.github.mikephil.charting.data.Entry
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class StatisticsFragment : ScopedHiltFragmentBase<StatisticsView, StatisticsPresenter>(),
    StatisticsView {

    companion object {

        const val MAX_LABEL_COUNT = 8
        val BAR_SPACE_FRACTION = 0.5F
        private const val ANIMATION_DURATION_MS = 800

        /**
         * Holds the first attached fragment and is cleared only when that same fragment detaches,
         * so later fragments attached meanwhile never replace it.
         */
        private var instance: StatisticsFragment? = null

        fun newInstance(): StatisticsFragment {
            return StatisticsFragment()
        }
    }

    @Inject
    lateinit var statisticsPresenter: StatisticsPresenter

    @Inject
    lateinit var schedulers: SchedulersWrapper

    private var timerDisposable: Disposable? = null
    private var binding: FragmentStatisticsBinding? = null
    /**
     * Resolves to this fragment itself, so the view model lives in the fragment's own store and
     * uses its default factory and creation extras.
     */
    private val viewModelOwner: ViewModelStoreOwner by lazy(
        LazyThreadSafetyMode.NONE
    ) { this }

    @Suppress("UNCHECKED_CAST")
    val viewModel: StatisticsPresenter2 by createViewModelLazy(
        modelClass = StatisticsPresenter2::class,
        storeProducer = { viewModelOwner.viewModelStore },
        factoryProducer = {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
        extrasProducer = {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    )

    // Resolved through the attached instance rather than this reference
    val logger2: StatisticsInteractor by lazy (LazyThreadSafetyMode.NONE) {
        // Needs instance to be set, which means onAttach has already run, before the first read;
        // otherwise the !! throws. LazyThreadSafetyMode.NONE assumes the first read happens on one
        // thread.
        EntryPointAccessors.fromFragment(instance!!, StatisticsComponent::class.java).statisticsInteractor()
    }
    val dateFormatter by lazy { FormatterFactory() }
    private val metricAdapter = MetricTypeAdapter()
    private val sportAdapter = SportSpinnerAdapter()
    private val helper = BottomBarController()
    /**
     * Each flag lets its spinner skip exactly one selection callback, the first one, and forwards
     * every callback after it.
     */
    private val metricSpinnerReady = AtomicBoolean(false)
    private val sportSpinnerReady = AtomicBoolean(false)

    private fun getBinding(): FragmentStatisticsBinding {
        // Valid only between onCreateView and onViewDestroyedCleanup; outside that window binding
        // is null and this throws.
        return binding!!
    }

    /**
     * Clicking the button switches the presenter's range and hides any hint that is still visible.
     */
    private fun bindRangeButton(radioButton: Button?, statisticsRange: StatisticsRange): Button? {
        return radioButton?.apply {
            setOnClickListener {
                presenter.changeRange(statisticsRange)
                hideNotificationHint()
            }
        }
    }

    private fun showNotificationHint(period: StatisticsRange) {
        // Each range points to the next finer one, year to month to week to day. Because the when
        // is exhaustive, a new StatisticsRange value needs its own branch.
        val messageRes = when (period) {
            StatisticsRange.YEAR -> R.string.Statistics_Chart_notification_click_month_for_details
            StatisticsRange.MONTH -> R.string.Statistics_Chart_notification_click_week_for_details
            StatisticsRange.WEEK -> R.string.Statistics_Chart_notification_click_day_for_details
        }

        // Cancels the previous hide timer, so a hint shown again is not hidden early by the older
        // countdown.
        timerDisposable?.takeUnless { it.isDisposed }?.dispose()
        getBinding().clickHint?.apply {
            setText(messageRes)
            setVisibleOrGone(true)
            // After 2 seconds the hint is hidden on the main scheduler. It is hidden on error as
            // well, so it cannot stay on screen.
            timerDisposable = Completable.timer(2, TimeUnit.SECONDS)
                .observeOn(schedulers.main)
                .subscribeBy(
                    onError = { setVisibleOrGone(false) },
                    onComplete = { setVisibleOrGone(false) }
                )
        }

    }

    private fun setRangeButtonState(button: Button, state: Boolean) {
        button.isActivated = state
        // The active range button is both activated and shown in bold, and the others return to
        // the normal typeface.
        val fontType = if (state) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        button.setTypeface(fontType)
    }

    private fun hideNotificationHint() {
        getBinding().clickHint.setVisibleOrGone(false)
        // Hides the hint at once and cancels the pending timer so that it does not fire later.
        timerDisposable?.takeUnless { it.isDisposed }?.dispose()
    }

    fun onBarSelected(entry: Entry) {
        val dateGenerator: DateSeries? = getBinding().barChart.dateGenerator
        dateGenerator?.let {
            // The entry's x value is truncated to an int and used as the bar index in the chart's
            // date series, so x = 3.0 maps to the fourth date. If no data has been set yet, the
            // series is null and the click is ignored.
            val dateB = it.dateAt(entry.x.toInt())
            presenter.onDayClicked(dateB)
        }
    }

    /**
     * Returns the fragment-scoped view model built above.
     */
    override fun getPresenterHolder(): StatisticsPresenter2 {
        return viewModel
    }

    fun goToNextPeriod() {
        hideNotificationHint()
        presenter.nextPeriod()
    }

    fun goToPreviousPeriod() {
        hideNotificationHint()
        presenter.previousPeriod()
    }

    override fun setContentVisible(visible: Boolean) {
        // The no-network layout shows when content is not visible, and the reverse.
        getBinding().statsNoNetwork.root.setVisibleOrGone(visible.not())
    }

    override fun setRange(range: StatisticsRange) {
        // Each branch activates exactly one of the three buttons. Buttons missing from the layout
        // are skipped through the null checks.
        val binding = getBinding()
        when (range) {
            StatisticsRange.YEAR -> {
                binding.year?.let { setRangeButtonState(it, true) }
                binding.month?.let { setRangeButtonState(it, false) }
                binding.week?.let { setRangeButtonState(it, false) }
            }
            StatisticsRange.MONTH -> {
                binding.year?.let { setRangeButtonState(it, false) }
                binding.month?.let { setRangeButtonState(it, true) }
                binding.week?.let { setRangeButtonState(it, false) }
            }
            StatisticsRange.WEEK -> {
                binding.year?.let { setRangeButtonState(it, false) }
                binding.month?.let { setRangeButtonState(it, false) }
                binding.week?.let { setRangeButtonState(it, true) }
            }
        }
    }

    override fun showLoading() {
        getBinding().progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        getBinding().progressBar.visibility = View.INVISIBLE
    }

    override fun setEmptyVisible(visible: Boolean) {
        val binding = getBinding()
        binding.barChart.setVisibleOrGone(visible.not())
        binding.emptyMessage.setVisibleOrGone(visible.not())
        binding.errorMessage.setVisibleOrGone(visible)
    }

    override fun onViewDestroyedCleanup() {
        // Cancels the hint timer before the binding is released, so its callbacks do not touch
        // views that no longer exist.
        timerDisposable?.takeUnless { it.isDisposed }?.dispose()
        binding = null
    }

    override fun setMetrics(secondaryMetrics: List<MetricValue>) {
        // Expects at least two metrics; a shorter list throws IndexOutOfBoundsException.
        getBinding().includeStatistics.detailsOne.text = StatisticsMapper.buildMetricLabel(this, secondaryMetrics[0])
        getBinding().includeStatistics.detailsTwo.text = StatisticsMapper.buildMetricLabel(this, secondaryMetrics[1])
    }

    override fun setChartData(statisticsData: StatisticsData) {
        val binding = getBinding()
        binding.barChart.apply {
            // Clears the old selection before the data is replaced.
            highlightValues(null)
            data = StatisticsChartBuilder.createBarData(this@StatisticsFragment, statisticsData)
            animateXY(ANIMATION_DURATION_MS, ANIMATION_DURATION_MS)
            setFitBars(true)
            // The date series is stored on the chart before the axis formatter is built from it.
            // onBarSelected later reads the same series to map a bar back to a date.
            dateGenerator = DateSeriesFactory.createSeries(statisticsData.range, statisticsData.startDate)
            xAxis.apply {
                valueFormatter = DateAxisFormatter(statisticsData.range, dateGenerator!!)
                // Asks for one x-axis label per data point.
                labelCount = statisticsData.data.size
            }
        }

        // True when the data is empty or every value is zero. For example, [0, 0, 0] gives true
        // and [0, 3] gives false. The drill-down hint is shown only when at least one bar has a
        // value.
        val noDataAvailable = statisticsData.data.firstOrNull { it != 0 } == null
        binding.emptyMessage.setVisibleOrGone(noDataAvailable)
        if (!noDataAvailable) {
            showNotificationHint(statisticsData.range)
        }
    }

    override fun setPeriodState(rangeWrapper: StatisticsRangeWrapper) {
        val binding = getBinding().includeStatistics
        context?.let {
            // The title is set only while a context is available, that is, while the fragment is
            // attached.
            binding.range.text = StatisticsMapper.formatRangeTitle(rangeWrapper, it)
        }
        // The next button is hidden on the last period, so the user cannot move past it.
        binding.next.setVisibleOrGone(rangeWrapper.isLastPeriod.not())
    }

    override fun setChartState(statisticsFilterData: StatisticsFilterData) {
        val binding = getBinding()
        // Both spinners are refilled from the filter data with the current selection preselected.
        // Spinners missing from the layout are skipped.
        binding.metricTypeSpinner?.setSpinnerItems(
            metricAdapter,
            statisticsFilterData.availableMetricTypes,
            statisticsFilterData.selectedMetricType
        )
        binding.sportSpinner?.setSpinnerItems(
            sportAdapter,
            SportSpinnerAdapter.createSportItems(statisticsFilterData.availableSportIds),
            SportSpinnerAdapter.createSportItem(statisticsFilterData.selectedSportId)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Records this fragment only if no other fragment is already stored.
        instance = instance ?: this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container and keeps the binding for the view methods.
        return FragmentStatisticsBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the shared reference only when it points to this fragment, so detaching a
        // different fragment leaves it as it is.
        if (instance == this) {
            instance = null
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Orientation updates are stopped while the fragment is hidden and started again when it
        // is shown, the same way onPause and onResume handle them.
        when (hidden) {
            true -> presenter.unsubscribeOrientation()
            else -> presenter.subscribeOrientation2()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribeOrientation()
    }

    override fun onResume() {
        // Reading logger2 here triggers the lazy lookup if it has not already run.
        Log.d("Testouille", "onResume: $logger2")
        super.onResume()
        presenter.subscribeOrientation2()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        bindRangeButton(binding.year, StatisticsRange.YEAR)
        bindRangeButton(binding.month, StatisticsRange.MONTH)
        bindRangeButton(binding.week, StatisticsRange.WEEK)
        // The first selection callback comes from the initial spinner setup and is skipped
        binding.metricTypeSpinner?.bindSpinner(metricAdapter) {
            if (metricSpinnerReady.get()) presenter.selectMetric(metricAdapter.getItemAt(it))
            else metricSpinnerReady.set(true)
        }
        binding.sportSpinner?.bindSpinner(sportAdapter) {
            // Only the id of the selected sport item is passed to the presenter.
            if (sportSpinnerReady.get()) presenter.selectIndex(sportAdapter.getItemAt(it).id)
            else sportSpinnerReady.set(true)
        }
        binding.includeStatistics.prev.setOnClickListener { goToPreviousPeriod() }
        binding.includeStatistics.next.setOnClickListener { goToNextPeriod() }
        // Chart setup runs last, after all listeners are bound.
        StatisticsChartBuilder.configureChart(this)
    }

    override fun selectMetricItem(metricData: MetricValue) {
        getBinding().includeStatistics.total.text = StatisticsMapper.buildMetricLabel(this, metricData)
    }

    override fun createPresenter(): StatisticsPresenter {
        // Hands the lazily resolved interactor to the injected presenter, so this must run after
        // onAttach has set instance.
        return statisticsPresenter.apply {
            setStatisticsInteractor(logger2)
        }
    }
}
