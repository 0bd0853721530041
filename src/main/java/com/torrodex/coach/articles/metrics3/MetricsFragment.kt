/*
 * Shows a list of metrics in a RecyclerView grid and passes text updates to its MetricAdapter.
 * MetricsViewModel calls the MetricsView methods, and each one reaches the adapter through the
 * binding. The binding exists only between onCreateView and onViewDestroyedCleanup, so every view
 * call must fall inside that window. showMetrics replaces the layout manager and the adapter
 * instance instead of changing them in place.
 */
package com.torrodex.coach.articles.metrics3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torrodex.coach.articles.bindings.DashboardMetricsBinding
import com.torrodex.coach.articles.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.metrics4.MetricAdapter
import com.torrodex.coach.presentation.dashboard.metrics.SpanningGridLayoutManager
import javax.inject.Inject

class MetricsFragment : MvpHiltFragment<MetricsView, MetricsPresenter>(), MetricsView {

    @Inject
    lateinit var metricsPresenter: MetricsPresenter

    val viewModel by viewModels<MetricsViewModel>()

    private var binding: DashboardMetricsBinding? = null
    /**
     * Throws a NullPointerException before onCreateView or after onViewDestroyedCleanup, because
     * the binding is null at those times.
     */
    private val requireBinding: DashboardMetricsBinding
        get() = binding!!

    private var settingsEnabled = false

    /**
     * The fragment-scoped MetricsViewModel serves as the presenter holder.
     */
    override val presenterHolder: MetricsViewModel
        get() = viewModel

    override fun isBindEnabled(): Boolean = settingsEnabled

    override fun createPresenter(): MetricsPresenter = metricsPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashboardMetricsBinding.inflate(inflater, container, false)
        val rootView = requireBinding.root
        DashboardRelativeCalculator.applyPadding(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = requireBinding.settingsEntries
        // A new adapter is installed on each view creation, and later calls find it again through
        // recyclerView.adapter. The cast below assumes the animator is a SimpleItemAnimator.
        // Turning off change animations stops changed items from cross-fading.
        recyclerView.adapter = MetricAdapter()
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun updateFourth(value: CharSequence) {
        // If the adapter is missing or is not a MetricAdapter, the value is dropped without an
        // error. The five other setters below follow the same pattern.
        val adapter = requireBinding.settingsEntries.adapter as? MetricAdapter ?: return
        adapter.fourthText = value
    }

    override fun updateThird(value: CharSequence) {
        val adapter = requireBinding.settingsEntries.adapter as? MetricAdapter ?: return
        adapter.thirdText = value
    }

    override fun updateSecond(value: CharSequence) {
        val adapter = requireBinding.settingsEntries.adapter as? MetricAdapter ?: return
        adapter.secondText = value
    }

    override fun updateFirst(value: CharSequence) {
        val adapter = requireBinding.settingsEntries.adapter as? MetricAdapter ?: return
        adapter.firstText = value
    }

    override fun showSpecialHrTitle(value: CharSequence?) {
        val adapter = requireBinding.settingsEntries.adapter as? MetricAdapter ?: return
        adapter.specialHrTitle = value
    }

    override fun showSpecialDurationTitle(value: CharSequence?) {
        val adapter = requireBinding.settingsEntries.adapter as? MetricAdapter ?: return
        adapter.specialDurationTitle = value
    }

    /**
     * A list of 3 metrics gets 2 columns, and 0, 1 or 2 metrics get 1 column. The layout manager
     * is replaced even when the adapter step returns early.
     */
    override fun showMetrics(metrics: List<Metric>) {
        val recyclerView: RecyclerView = requireBinding.settingsEntries
        recyclerView.layoutManager = SpanningGridLayoutManager(
            requireContext(),
            spanCount = if (metrics.size > 2) 2 else 1
        )
        val adapter = recyclerView.adapter as? MetricAdapter ?: return
        // Swap in a copy of the adapter that carries the new metrics
        adapter.copy()?.also {
            // If copy() returns null, the new list is ignored and the old adapter stays. Otherwise
            // the copy replaces the old adapter, so later text updates go to the copy.
            it.userMetricList = metrics
            recyclerView.adapter = it
        }
    }

    override fun onViewDestroyedCleanup() {
        // Releases the reference to the view hierarchy. After this, any MetricsView call fails in
        // requireBinding.
        binding = null
    }

    companion object {

        fun create() = MetricsFragment()

    }

}
