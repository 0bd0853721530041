/*
 * Shows the user's metrics in a RecyclerView, fed by MetricsPresenter through the MetricsView
 * callbacks. The view binding exists from onCreateView until releaseBinding, and onViewCreated
 * installs the first MetricsAdapter. showMetrics swaps in a new layout manager and an updated copy
 * of that adapter, while the title and value setters change the current adapter in place.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.presentation.dashboard.metrics.SpanningGridLayoutManager
import com.torrodex.coach.presentation.dashboard.tabs.metrics.metrics.MetricsAdapter
import com.torrodex.coach.presentation.databinding.FragmentDashboardMetricsBinding
import com.torrodex.coach.presentation.di.module.MetricsModule

import javax.inject.Inject

import toothpick.Scope

class MetricsFragment : BaseFragment<MetricsView, MetricsPresenter>(), MetricsView {

    private var _binding: FragmentDashboardMetricsBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding, so view callbacks must only
     * arrive while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModel: MetricsViewModel

    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("metrics fragment scope")

    /**
     * The module is built from the same view model instance that is injected into viewModel and
     * returned by provideViewModel.
     */
    override val scopeModules get() = listOf(
        MetricsModule(viewModelOf(MetricsViewModel::class.java))
    )

    override fun provideViewModel() = viewModel

    override fun initPresenter(): MetricsPresenter {
        return scope.getInstance(MetricsPresenter::class.java)
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashboardMetricsBinding.inflate(inflater, container, false)
        // DashboardRelativeCalculator.applyPadding receives the root view before it is returned.
        return binding.root.also(DashboardRelativeCalculator::applyPadding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.settingsEntries) {
            adapter = MetricsAdapter()
            with(itemAnimator) {
                (this as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }

    override fun showMetrics(metrics: List<Metric>) {
        with(binding.settingsEntries) {
            // Uses two columns only above two metrics: three metrics give a span count of 2, while
            // two give 1. The layout manager is replaced on every call.
            layoutManager = SpanningGridLayoutManager(requireContext(), if (metrics.size > 2) 2 else 1)
            // The list goes to a copy of the adapter, and the copy replaces the current one.
            refreshAdapter { adapter -> adapter.userMetricList = metrics }
        }
    }

    override fun showSpecialHrTitle(title: CharSequence?) {
        binding.settingsEntries.updateAdapter { adapter -> adapter.specialHrTitle = title }
    }

    override fun showSpecialDurationTitle(title: CharSequence?) {
        binding.settingsEntries.updateAdapter { adapter -> adapter.specialDurationTitle = title }
    }

    override fun updateFirst(value: CharSequence) {
        binding.settingsEntries.updateAdapter { adapter -> adapter.first = value }
    }

    override fun updateSecond(value: CharSequence) {
        binding.settingsEntries.updateAdapter { adapter -> adapter.second = value }
    }

    override fun updateThird(value: CharSequence) {
        binding.settingsEntries.updateAdapter { adapter -> adapter.third = value }
    }

    override fun updateFourth(value: CharSequence) {
        binding.settingsEntries.updateAdapter { adapter -> adapter.fourth = value }
    }

    private fun RecyclerView.refreshAdapter(updater: (MetricsAdapter) -> Unit) {
        val adapter = this.adapter
        if (adapter is MetricsAdapter) {
            // When createCopy returns null, the updater never runs and the RecyclerView keeps its
            // old adapter and data.
            adapter.createCopy()?.apply {
                updater.invoke(this)
                this@refreshAdapter.adapter = this
            }
        }
    }

    /**
     * Mutates the installed adapter in place, and does nothing when the RecyclerView holds no
     * MetricsAdapter.
     */
    private fun RecyclerView.updateAdapter(updater: (MetricsAdapter) -> Unit) {
        val adapter = this.adapter
        if (adapter is MetricsAdapter) {
            updater.invoke(adapter)
        }
    }

    companion object {
        fun newInstance() = MetricsFragment()
    }
}
