/*
 * Shows the follow-up screen: a collapsing header over three sections for activity history,
 * statistics and weight. The presenter pushes state in through showHistory, showStatistics,
 * showWeight and the weight text methods, and the fragment sends user clicks and filter picks back
 * to it. CollapsingDelegate inflates the layout, and setBindings copies its bindings into nullable
 * fields. Those fields stay valid only until releaseBinding clears them. The forced height of the
 * history placeholder is kept in historyHeight across pause, view recreation and saved state, so
 * the placeholder keeps its size before the carousel has data.
 */
package com.torrodex.coach.presentation.main.report.followup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ActivityCarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.SeeAllItem
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentFollowUpBinding
import com.torrodex.coach.presentation.databinding.ItemCollapseHeaderShrunkBinding
import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.FollowUpModule
import com.torrodex.coach.presentation.extensions.applyMargins
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.initializeSpinner
import com.torrodex.coach.presentation.extensions.onMeasured
import com.torrodex.coach.presentation.extensions.repopulate
import com.torrodex.coach.presentation.main.report.followup.controller.FollowUpStatisticsState
import com.torrodex.coach.presentation.main.statistics.adapters.MetricTypeAdapter
import com.torrodex.coach.presentation.main.statistics.adapters.SportAdapter
import com.torrodex.coach.presentation.main.statistics.adapters.SportAdapter.Companion.convert
import com.github.mikephil.charting.data.Entry
import java.util.Locale
import javax.inject.Inject
import toothpick.Scope

/**
 * Acts as its own FollowUpView, so every show method here runs on the presenter's call and writes
 * straight into bindingFragmentFollowUp.
 */
class FollowUpFragment : BaseFragment<FollowUpView, FollowUpPresenter>(), FollowUpView {

    companion object {
        /**
         * Bundle extension that reads and writes one int under a fixed key; onSaveInstanceState
         * writes the history placeholder height here and tryRestoreState reads it back.
         */
        private var Bundle.historySectionHeight by DCKTX.bundledInt("HistorySection::height")

        fun newInstance() = FollowUpFragment()

        const val STATISTICS_CHART_ANIMATION_TIME = 800
    }

    @Inject
    lateinit var viewModel: FollowUpViewModel
    /* binding */
    private val bindingCollapseTemplate: FragmentCollapseTemplateBinding
        get() = _bindingCollapseTemplate!!
    private val bindingFragmentFollowUp: FragmentFollowUpBinding
        get() = _bindingFragmentFollowUp!!
    private val bindingCollapseHeaderShrunk: ItemCollapseHeaderShrunkBinding
        get() = _bindingCollapseHeaderShrunk!!
    private val bindingWidgetHeader: WidgetHeaderInclinedBinding
        get() = _bindingWidgetHeaderFull!!
    /**
     * Backing fields, filled only by setBindings from the delegate's bindings and set back to null
     * in releaseBinding.
     */
    private var _bindingCollapseTemplate: FragmentCollapseTemplateBinding? = null
    private var _bindingFragmentFollowUp: FragmentFollowUpBinding? = null
    private var _bindingWidgetHeaderFull: WidgetHeaderInclinedBinding? = null
    private var _bindingCollapseHeaderShrunk: ItemCollapseHeaderShrunkBinding? = null
    /* delegates */
    private val collapsingDelegate = CollapsingDelegate(this)
    private val bottomBarDelegate = BottomBarDelegate()
    /* adapters */
    private val metricTypeAdapter = MetricTypeAdapter()
    private val sportAdapter = SportAdapter()
    /* misc */
    private var historyHeight = 0

    /**
     * The delegate needs its inflaters and flags before onCreateView calls inflate, so they are
     * set at construction.
     */
    init {
        collapsingDelegate.run {
            setContentInflater(FragmentFollowUpBinding::inflate)
            setHeaderFullInflater(WidgetHeaderInclinedBinding::inflate)
            setHeaderFullContentParallax(false)
            setBackgroundDim(true)
        }
    }

    /* fragment lifecycle */

    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(
            Scopes.join("follow up scope", uniqueId)
        )

    override val scopeModules: List<FollowUpModule>
        get() = listOf(
            FollowUpModule(
                viewModelOf(
                    FollowUpViewModel::class.java
                )
            )
        )

    /**
     * The presenter is read from the same scope that scopeModules configures with the
     * FollowUpModule built around FollowUpViewModel.
     */
    override fun initPresenter(): FollowUpPresenter =
        scope.getInstance(FollowUpPresenter::class.java)

    override fun provideViewModel(): FollowUpViewModel = viewModel

    /**
     * Clears all four bindings; any later use of the non-null getters fails until onCreateView
     * runs setBindings again.
     */
    override fun releaseBinding() {
        _bindingCollapseHeaderShrunk = null
        _bindingCollapseTemplate = null
        _bindingFragmentFollowUp = null
        _bindingWidgetHeaderFull = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setBindings must run right after inflate so that onViewCreated can use the binding
        // getters.
        val view = collapsingDelegate.inflate(inflater, container)
        setBindings()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collapsingDelegate.apply {
            // The delegate finishes its own setup before title views and title text are handed to
            // it.
            onViewCreated()
            setTitleViews(listOf(bindingWidgetHeader.inclinedHeaderTitle))
            setTitle(getString(R.string.Follow_up_Title).uppercase(Locale.getDefault()))
        }

        bindingCollapseHeaderShrunk.collapsingHeaderShrunkTitle.apply {
            gravity = Gravity.CENTER
            applyMargins(
                resources.getDimensionPixelSize(R.dimen.ggl_margin)
            )
        }

        // Runs after layout, when collapsingBackground has a measured height; the inclined header
        // root is sized from that height.
        view.onMeasured {
            bindingWidgetHeader.inclinedRoot.applySize(
                bindingCollapseTemplate.collapsingBackground.measuredHeight
            )
        }

        bindingCollapseTemplate.collapsingBackground.resourceId = R.drawable.pic_header_follow_up

        bindingFragmentFollowUp.apply {
            // history carousel
            historyCarousel.state = CarouselState.Loading
            // An activity item opens its own sum-up by id; the "see all" item passes null; any
            // other item type throws.
            historyCarousel.onItemClickListener = { item, _ ->
                when (item) {
                    is ActivityCarouselItem -> presenter.openSumUp((item.source as DCActivity).id)
                    is SeeAllItem -> presenter.openSumUp(null)
                    else -> throw IllegalArgumentException("Unsupported carousel item type ${item::class.java.simpleName} clicked!")
                }
            }
            historyCarousel.onReloadClickListener = { presenter.reloadHistory() }
            historySection.onAddClickListener = { presenter.addManualSession() }
            historySection.onLinkClickListener = { presenter.openHistory() }
            // Starting layout before any data arrives: the carousel is visible in Loading state
            // and the placeholder is hidden.
            historyCarousel.visibility = View.VISIBLE
            historyPlaceholder.visibility = View.INVISIBLE
            historyPlaceholder.state = 1

            // statistics
            metricTypeFilter.initializeSpinner(metricTypeAdapter) {
                // The spinner reports a position, and the adapter turns it into the metric type or
                // sport id the presenter expects.
                presenter.changeStatisticsMetricType(metricTypeAdapter[it])
            }
            sportFilter.initializeSpinner(sportAdapter) {
                presenter.changeStatisticsSport(sportAdapter[it].sportId)
            }
            statisticsSection.onLinkClickListener = { presenter.requireStatistics() }
            statisticsPlaceholder.visibility = View.VISIBLE

            // undraw placeholder shapes
            statisticsPlaceholder.state = 0

            // A height kept from an earlier view is applied directly; otherwise the placeholder
            // matches the carousel's height.
            historyPlaceholder.run {
                if (historyHeight > 0) setRootHeight(historyHeight)
                else syncHeightWith(historyCarousel)
            }
            statisticsPlaceholder.syncHeightWith(statisticsContainer)

            // weight
            weightSection.onAddClickListener = { presenter.requireAddWeight() }
            weightSection.onLinkClickListener = { presenter.requireWeight() }
            // Taps on the weight descriptions and on the empty placeholder go to the same
            // presenter actions as the section links.
            descriptionsLayout.setOnClickListener{ presenter.requireWeight()}
            weightPlaceholder.setOnClickListener { presenter.requireAddWeight() }
            weightPlaceholder.syncHeightWith(weightContents)
        }
    }

    override fun onResume() {
        super.onResume()
        // History is asked to update on every resume, so returning to the screen refreshes the
        // carousel.
        presenter.triggerHistoryUpdate()
    }

     override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment shown again after being hidden gets no onResume, so weights and history are
        // reloaded here when it becomes visible.
        if (!hidden) {
            presenter.loadWeights()
            presenter.triggerHistoryUpdate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        collapsingDelegate.onSaveInstanceState(outState)
        // Uses safe calls because state can be saved after the view is gone; 0 is stored when
        // there is no placeholder.
        outState.historySectionHeight = _bindingFragmentFollowUp?.historyPlaceholder?.forcedHeight ?: 0
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
        // The restored height is used by the next onViewCreated to size the history placeholder.
        historyHeight = state.historySectionHeight
    }

    override fun onPause() {
        super.onPause()

        // Keeps only a positive height, so a placeholder without a forced height does not erase
        // one saved earlier.
        val oldHeight = bindingFragmentFollowUp.historyPlaceholder.forcedHeight
        if (oldHeight > 0) historyHeight = oldHeight
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()
    }

    /* view */

    override fun showHistory(state: CarouselState) {
        log.debug("showHistory({})", state::class.java.simpleName)

        // Example: Data with 3 items enables the link and shows the carousel; Data with 0 items
        // shows the placeholder and disables the link; any other state hands the state to the
        // carousel with the link disabled.
        val hasData = state is CarouselState.Data && state.items.isNotEmpty()
        val showPlaceholder = state is CarouselState.Data && state.items.isEmpty()

        with(bindingFragmentFollowUp) {
            historySection.linkEnabled = hasData
            historyCarousel.state = state
            historyPlaceholder.visibility = if (showPlaceholder) View.VISIBLE else View.INVISIBLE
            historyCarousel.visibility = if (showPlaceholder) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun showStatistics(stats: FollowUpStatisticsState) {
        log.debug("showStatistics({})", stats::class.java.simpleName)

        // Content always returns true. Placeholder returns true only for its Loading case, so
        // while loading the container stays visible and the placeholder is hidden.
        val showContent = when (stats) {
            is FollowUpStatisticsState.Placeholder -> displayStatisticsPlaceholder(stats)
            is FollowUpStatisticsState.Content -> displayStatisticsChart(stats)
        }

        with(bindingFragmentFollowUp) {
            statisticsSection.linkEnabled = stats.featureEnabled
            // Listeners are replaced on each call, so they check the flags of the latest stats;
            // taps only work when the feature is enabled or in guest mode.
            statisticsChart.setOnClickListener {
                if(stats.featureEnabled || stats.guestMode){presenter.requireStatistics()}
            }
            statisticsPlaceholder.setOnClickListener {
                if(stats.featureEnabled || stats.guestMode){presenter.requireStatistics()}
            }
            statisticsContainer.visibility = if (showContent) View.VISIBLE else View.INVISIBLE
            statisticsPlaceholder.visibility = if (showContent) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun showWeight(data: List<Entry>) {
        // An empty list hides the chart, layout and descriptions, shows the placeholder in state 1
        // and disables the section link.
        val showPlaceholder = data.isEmpty()

        with(bindingFragmentFollowUp) {
            weightSection.linkEnabled = !showPlaceholder
            weightPlaceholder.changeVisibility(showPlaceholder)
            chartLayout.changeVisibility(!showPlaceholder)
            descriptionsLayout.changeVisibility(!showPlaceholder)
            weightChartView.changeVisibility(!showPlaceholder)

            if (showPlaceholder) weightPlaceholder.state = 1
            else weightChartView.showData(data)
        }
    }

    /**
     * @return true when progress should be displayed
     */
    private fun displayStatisticsPlaceholder(placeholder: FollowUpStatisticsState.Placeholder): Boolean {
        with(bindingFragmentFollowUp) {
            // Clears bar data so a chart from an earlier Content state does not stay behind the
            // placeholder.
            statisticsChart.barData = null
            statisticsPlaceholder.state = placeholder.state
            statisticsEmptyPeriodWarning.changeVisibility(false)
        }
        return placeholder is FollowUpStatisticsState.Placeholder.Loading
    }

    override fun showCurrentWeightValue(weight: String, date: String) {
        with(bindingFragmentFollowUp) {
            currentWeightText.text = weight
            currentWeightDateText.text = date
        }
    }

    override fun showWeightDelta(delta: String, description: String) {
        with(bindingFragmentFollowUp) {
            weightDeltaText.text = delta
            deltaDescriptionText.text = description
        }
    }
    /**
     * @return always true, the statistics container is shown
     */
    private fun displayStatisticsChart(content: FollowUpStatisticsState.Content): Boolean {
        with(bindingFragmentFollowUp) {
            statisticsChart.barData = content.statisticsData

            with(content.filterData) {
                // Each Content state refills both spinners from its filter data; sport ids go
                // through SportAdapter.convert before they reach the adapter.
                metricTypeFilter.repopulate(
                    metricTypeAdapter,
                    availableMetricTypes,
                    selectedMetricType
                )
                sportFilter.repopulate(
                    sportAdapter,
                    convert(availableSportIds),
                    convert(selectedSportId)
                )
            }
            // The empty-period warning shows only when the new bar data has no entries.
            statisticsEmptyPeriodWarning.changeVisibility(
                content.statisticsData.isEmpty
            )
        }
        return true
    }

    private fun setBindings() {
        _bindingCollapseTemplate = collapsingDelegate.parentBinding
        val contentBinding = collapsingDelegate.contentBinding
        // Each delegate binding is type-checked, and a TypeCastException is thrown if the delegate
        // inflated a different binding class than the one this fragment reads.
        if (contentBinding !is FragmentFollowUpBinding) {
            throw TypeCastException("Value cannot be cast to ${FragmentFollowUpBinding::class.java}")
        }
        _bindingFragmentFollowUp = contentBinding
        val headerFullBinding = collapsingDelegate.headerFullBinding
        if (headerFullBinding !is WidgetHeaderInclinedBinding) {
            throw TypeCastException("Value cannot be cast to ${WidgetHeaderInclinedBinding::class.java}")
        }
        _bindingWidgetHeaderFull = headerFullBinding
        val headerShrunkBinding = collapsingDelegate.headerShrunkBinding
        if (headerShrunkBinding !is ItemCollapseHeaderShrunkBinding) {
            throw TypeCastException("Value cannot be cast to ${ItemCollapseHeaderShrunkBinding::class.java}")
        }
        _bindingCollapseHeaderShrunk = headerShrunkBinding
    }

}
