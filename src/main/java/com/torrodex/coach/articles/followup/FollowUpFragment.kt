/*
 * Shows a follow-up screen with three sections: an activity history carousel, a statistics bar
 * chart with metric and sport filters, and a weight chart with the latest weight and its
 * difference. A CollapsingDelegate builds the layout with a collapsing header. Right after
 * inflation, initBindings takes the four bindings from the delegate, and onViewCreated then wires
 * the click handlers and sets each section's first placeholder state. The presenter pushes data
 * back through the view callbacks, and each callback switches its section between content and
 * placeholder. The history placeholder's forced height is kept across pause and saved state, so
 * the section keeps its size when recreated.
 */
package com.torrodex.coach.articles.followup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.bindings.CollapseHeaderBinding
import com.torrodex.coach.articles.bindings.CollapseTemplateBinding
import com.torrodex.coach.articles.bindings.FragmentFollowUpBinding
import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding
import com.torrodex.coach.articles.carousel2.ActivityCarouselItem
import com.torrodex.coach.articles.carousel2.SeeAllItem
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.bindSpinner
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.setLayoutHeight
import com.torrodex.coach.articles.extensions.setMarginStart
import com.torrodex.coach.articles.extensions.setSpinnerItems
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.followup2.HistoryState
import com.torrodex.coach.articles.statistics3.SportSpinnerAdapter
import com.torrodex.coach.articles.statistics3.StatisticsSpinnerAdapter
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.geonaute.geonaute.R
import com.github.mikephil.charting.data.Entry
import java.util.Locale
import javax.inject.Inject

/**
 * The injected FollowUpWeightPresenter is returned by providePresenter, while the
 * viewModels-backed FollowUpPresenter is returned as the presenter holder.
 */
class FollowUpFragment : InjectableFragment<FollowUpView, FollowUpWeightPresenter>(), FollowUpView {
    private var contentBinding: CollapseTemplateBinding? = null
    private var followUpBinding: FragmentFollowUpBinding? = null
    private var headerBinding: WidgetHeaderInclinedBinding? = null
    private var summaryBinding: CollapseHeaderBinding? = null
    @Inject lateinit var followUpPresenter: FollowUpWeightPresenter
    val viewModel by viewModels<FollowUpPresenter>()
    /**
     * Non-null assertion: reading this after onViewDestroyedCleanup and before the next
     * initBindings throws, so view callbacks must only run while the view exists.
     */
    private val binding: FragmentFollowUpBinding get() = followUpBinding!!

    override fun getPresenterHolder(): FollowUpPresenter = viewModel

    override fun providePresenter(): FollowUpWeightPresenter = followUpPresenter

    override fun showChart(data: List<Entry>) {
        // An empty list disables the weight link, shows the placeholder with state 1 and removes
        // the chart and descriptions; otherwise the chart receives the entries. setVisibleOrGone
        // is used, so hidden views take no space.
        val noData = data.isEmpty()

        binding.weightSection.setLinkEnabled(!noData)
        binding.weightPlaceholder.setVisibleOrGone(noData)

        binding.chartLayout.setVisibleOrGone(!noData)
        binding.descriptionsLayout.setVisibleOrGone(!noData)
        binding.weightChartView.setVisibleOrGone(!noData)

        when {
            noData -> {
                binding.weightPlaceholder.setState(1)
            }
            else -> {
                binding.weightChartView.setData(data)
            }
        }
    }

    private var isReady = false

    override fun isBindEnabled() = isReady

    /**
     * Clears all four bindings, after which the binding getter throws until the view is inflated
     * again.
     */
    override fun onViewDestroyedCleanup() {
        contentBinding = null
        followUpBinding = null
        headerBinding = null
        summaryBinding = null
    }

    override fun showLatestEntry(stats: HistoryState) {
        logger.debug("showStatistics({})", stats::class.java.simpleName)
        // Exhaustive over both HistoryState kinds; each bind helper returns whether the statistics
        // container, rather than its placeholder, should be visible.
        val hasData: Boolean = when (stats) {
            is HistoryState.Status2 -> bindEmptyStats(stats)
            is HistoryState.Loaded -> bindCurrentStats(stats)
        }
        binding.statisticsSection.setLinkEnabled(stats.isFeatureEnabled)
        // Statistics open only if the feature is enabled or in guest mode; otherwise the click
        // does nothing. The listeners are replaced on every call, so they always read the latest
        // stats.
        binding.statisticsChart.setOnClickListener {
            when {
                stats.isFeatureEnabled -> presenter.openStatistics()
                stats.isGuestMode -> presenter.openStatistics()
            }
        }
        binding.statisticsPlaceholder.setOnClickListener {
            when {
                stats.isFeatureEnabled -> presenter.openStatistics()
                stats.isGuestMode -> presenter.openStatistics()
            }
        }
        // INVISIBLE instead of GONE keeps both views laid out, so the placeholder's height, synced
        // to the container, stays valid.
        binding.statisticsContainer.visibility = if(hasData) View.VISIBLE else View.INVISIBLE
        binding.statisticsPlaceholder.visibility = if(!hasData) View.VISIBLE else View.INVISIBLE
    }


    /**
     * Last known forced height of the history placeholder. Zero means none, and the placeholder
     * then follows the carousel's height instead.
     */
    private var savedCarouselHeight = 0

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        layoutController.restoreState(state)
        savedCarouselHeight = state.historySectionHeight
    }

    override fun showCarousel(state: CarouselState) {
        logger.debug("showHistory({})", state::class.java.simpleName)

        // hasItems holds only for Data2 with a non-empty list, and isEmpty only for Data2 with an
        // empty list. Any other state leaves the carousel visible to show that state itself.
        // Example: Data2 with 3 items enables the link and shows the carousel, while Data2 with 0
        // items disables the link and shows the placeholder.
        val hasItems = state is CarouselState.Data2 && state.itemList?.isNotEmpty() == true
        val isEmpty = state is CarouselState.Data2 && state.itemList.isEmpty()
        binding.historySection.setLinkEnabled(hasItems)
        binding.historyCarousel.setState(state)
        binding.historyPlaceholder.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
        binding.historyCarousel.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
    }

    //==================================================================================================================
    // Template Non-Default Layout setup
    //==================================================================================================================

    private val pageTracker = BottomBarController()
    /**
     * Configured at construction. initBindings casts the delegate's content and full header
     * bindings to exactly these inflated types, so changing an inflater means changing the
     * matching cast.
     */
    private val layoutController: CollapsingDelegate = CollapsingDelegate(this).apply {
        setContentInflater { layoutInflater: LayoutInflater, vg: ViewGroup?, attach: Boolean -> FragmentFollowUpBinding.inflate(layoutInflater, vg, attach) }
        setHeaderFullInflater { layoutInflater: LayoutInflater, vg: ViewGroup?, attach: Boolean -> WidgetHeaderInclinedBinding.inflate(layoutInflater, vg, attach) }
        setKeyLineEnabled(false)
        setOverlayEnabled(true)
    }
    private val metricFilterAdapter = StatisticsSpinnerAdapter()
    private val sportFilterAdapter = SportSpinnerAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The delegate must inflate before initBindings, which reads the bindings the delegate now
        // holds.
        val view = layoutController.inflate(inflater, container)

        initBindings()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onAttach in onViewCreated.
        layoutController.onDetach()
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding a fragment does not pause it, so weights are reloaded here on becoming visible,
        // just as in onResume.
        if (!hidden) {
            presenter.loadWeights2()
            presenter.refreshWeights()
        }
    }
    override fun onPause() {
        super.onPause()
        binding.historyPlaceholder.forcedHeight.let { restoredHeight ->
            if (restoredHeight > 0) {
                savedCarouselHeight = restoredHeight
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.loadWeights2()
        presenter.refreshWeights()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        layoutController.saveState(outState)
        // Safe calls because this can run while the view no longer exists; 0 is then stored.
        outState.historySectionHeight = followUpBinding?.historyPlaceholder?.forcedHeight ?: 0
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        layoutController.onAttach()

        // The header title is handed to the delegate only when the full header binding exists.
        headerBinding?.let {
            layoutController.setTextViews(listOf(it.inclinedHeaderTitle))
        }
        val title = getString(R.string.Follow_up_Title).uppercase(Locale.getDefault())
        layoutController.setTitle(title)

        summaryBinding!!.text.apply {
            gravity = Gravity.CENTER
            val padding = resources.getDimensionPixelSize(R.dimen.ggl_margin)
            setMarginStart(padding)
        }
        // Once measured, the full header container is sized to the background's measured height.
        view.onMeasured {
            headerBinding?.container?.apply {
                setLayoutHeight(contentBinding!!.background.measuredHeight)
            }
        }
        contentBinding!!.background.setImage(2131232447)

        binding.historyCarousel.setState(CarouselState.Idle)
        // An activity item passes the id of its source, cast to DCActivity. SeeAllItem passes
        // null. Any other item type throws, so a new carousel item type needs its own branch here.
        binding.historyCarousel.setOnItemClickListener { item, _ ->
            when (item) {
                is ActivityCarouselItem -> presenter.openActivityDetails((item.source as DCActivity).id)
                is SeeAllItem -> presenter.openActivityDetails(null)
                else -> throw IllegalArgumentException("Unsupported carousel item type " + item::class.java.simpleName + " clicked!")
            }
        }
        binding.historyCarousel.setOnReloadClickListener {
            presenter.refreshHistory()
        }
        binding.historySection.setOnAddClickListener {
            presenter.openFollowUpHelp()
        }
        binding.historySection.setOnLinkClickListener {
            presenter.openAddWeight()
        }
        // Starting state: the carousel is shown in Idle and the placeholder is hidden until
        // showCarousel decides.
        binding.historyCarousel.visibility = View.VISIBLE
        binding.historyPlaceholder.visibility = View.INVISIBLE
        binding.historyPlaceholder.setState(1)

        // Statistics
        binding.metricTypeFilter.bindSpinner(metricFilterAdapter) { presenter.selectMetric(metricFilterAdapter.itemAt(it)) }
        // The spinner callback gets a position, which itemAt turns into the selected metric or
        // sport item.
        binding.sportFilter.bindSpinner(sportFilterAdapter) { presenter.selectEntry(sportFilterAdapter.itemAt(it).sport) }
        binding.statisticsSection.setOnLinkClickListener { presenter.openStatistics() }

        binding.statisticsPlaceholder.visibility = View.VISIBLE
        binding.statisticsPlaceholder.setState(0)

        binding.historyPlaceholder.apply {
            // A saved height, restored or kept from onPause, fixes the placeholder's size before
            // the carousel has content; without one it tracks the carousel's height.
            if (savedCarouselHeight > 0) {
                forceHeight(savedCarouselHeight)
            } else {
                syncHeightWith(binding.historyCarousel)
            }
        }
        binding.statisticsPlaceholder.syncHeightWith(binding.statisticsContainer)

        // Weight
        binding.weightSection.setOnAddClickListener {
            presenter.addWeight()
        }
        binding.weightSection.setOnLinkClickListener {
            presenter.openWeightHistory()
        }

        binding.descriptionsLayout.setOnClickListener {
            presenter.openWeightHistory()
        }

        binding.weightPlaceholder.setOnClickListener {
            presenter.addWeight()
        }

        // Keeps the weight placeholder the same height as the weight contents it replaces.
        binding.weightPlaceholder.syncHeightWith(binding.weightContents)
    }
    //==================================================================================================================
    // Weight Presenter UI
    //==================================================================================================================
    override fun showLatestWeight(weight: String, date: String) {
        binding.currentWeightText.text = weight
        binding.currentWeightDateText.text = date
    }

    override fun showWeightDifference(delta: String, description: String) {
        binding.weightDeltaText.text = delta
        binding.deltaDescriptionText.text = description
    }
    //==================================================================================================================
    // Utility Code
    //==================================================================================================================
    private fun initBindings() {
        // Each cast throws TypeCastException when the delegate holds a different binding type, so
        // a mismatch fails in onCreateView rather than later.
        val parentBinding = layoutController.requireParentBinding()

        contentBinding = parentBinding
        followUpBinding = layoutController.contentBinding as? FragmentFollowUpBinding
                ?: throw TypeCastException("Value cannot be cast to " + FragmentFollowUpBinding::class.java)
        headerBinding = layoutController.headerFullBinding as? WidgetHeaderInclinedBinding
                ?: throw TypeCastException("Value cannot be cast to " + WidgetHeaderInclinedBinding::class.java)
        summaryBinding = layoutController.headerShrunkBinding as? CollapseHeaderBinding
                ?: throw TypeCastException("Value cannot be cast to " + CollapseHeaderBinding::class.java)
    }

    /**
     * Fills the chart and both spinners, each with its list and current selection, and shows the
     * empty-period warning only when the data has an empty period. It always returns true, so the
     * container is shown.
     */
    private fun bindCurrentStats(stats: HistoryState.Loaded): Boolean {
        binding.statisticsChart.setBarData(stats.statisticsData)
        binding.metricTypeFilter.setSpinnerItems(metricFilterAdapter, stats.filter.metricTypes, stats.filter.selectedMetricType)
        binding.sportFilter.setSpinnerItems(sportFilterAdapter,
                SportSpinnerAdapter.createSportItems(stats.filter.sports),
                SportSpinnerAdapter.createSportItem(stats.filter.selectedSport))
        binding.statisticsEmptyPeriodWarning.setVisibleOrGone(stats.statisticsData.hasEmptyPeriod)

        return true
    }

    /**
     * Clears the chart and hands the status's state to the placeholder. It returns true only for
     * Idle, so Idle shows the cleared container while every other status shows the placeholder.
     */
    private fun bindEmptyStats(stats: HistoryState.Status2): Boolean {
        binding.statisticsChart.setBarData(null)
        binding.statisticsPlaceholder.setState(stats.state)
        binding.statisticsEmptyPeriodWarning.setVisibleOrGone(false)

        return stats is HistoryState.Status2.Idle
    }

    companion object {
        /**
         * An Int property delegate stored under this key. The Bundle extension below is read in
         * onRestoreState and written in onSaveInstanceState.
         */
        private val heightPreference = BundleProperties.intProperty("HistorySection::height")
        private var Bundle.historySectionHeight: Int by heightPreference

        fun newInstance() = FollowUpFragment()
    }
}
