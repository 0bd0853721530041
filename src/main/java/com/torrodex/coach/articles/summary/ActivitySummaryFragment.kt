/*
 * Shows one activity's summary as a two-column grid of metrics. The fragment's whole view is a
 * bare RecyclerView, which stays empty until showSummary receives a DCMeasureBundle and installs
 * the grid layout and adapter. The activity id travels in the arguments Bundle: newInstance writes
 * it, and activityIdLazy reads it back on first use.
 */
package com.torrodex.coach.articles.summary

import com.torrodex.coach.presentation.main.report.module.summary.SummaryViewModel

import com.torrodex.coach.presentation.main.report.module.summary.SummaryPresenter

import com.torrodex.coach.presentation.dashboard.tabs.metrics.metrics.MetricsAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.presentation.extensions.withArgs
import com.geonaute.geonaute.R

class ActivitySummaryFragment : BaseMvpFragment<SummaryView, SummaryPresenter>(), SummaryView {

    /**
     * Must be assigned before createPresenter runs, because reading this lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var summaryPresenter: SummaryPresenter

    val viewModel: SummaryViewModel by viewModels()
    /**
     * Resolved on first access from the arguments. A blank or empty id throws
     * IllegalArgumentException, so the fragment must be built through newInstance. NONE mode skips
     * synchronization.
     */
    val activityIdLazy: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().activityId.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("No activity id passed!")
    }
    private var loaded = false

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun onViewReleased() {}

    override fun createPresenter(): SummaryPresenter {
        return summaryPresenter
    }

    override fun createViewModel(): SummaryViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // showSummary casts view back to RecyclerView, so changing this root view breaks that
        // cast.
        return RecyclerView(inflater.context)
    }

    override fun showSummary(summary: DCMeasureBundle) {
        val outerSpace = resources.getDimensionPixelSize(R.dimen.ggl_half_margin)
        with(view as RecyclerView) {
            // Adds half-margin padding on the left and right only; the top and bottom stay at
            // zero.
            setPadding(outerSpace, 0, outerSpace, 0)
            // Each call installs a fresh layout manager and adapter, so a later summary replaces
            // the earlier one.
            layoutManager = GridLayoutManager(activity, 2)
            adapter = MetricsAdapter(summary)
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
    }

    companion object {

        /**
         * Delegated to BundleProperties under the key "activity id key". newInstance writes
         * through it and activityIdLazy reads through it, so both depend on that one key.
         */
        private var Bundle.activityId: String by BundleProperties.stringProperty("activity id key")

        fun newInstance(
            activityId: String
        ): ActivitySummaryFragment {
            return ActivitySummaryFragment().withArgs {
                this.activityId = activityId
            }
        }
    }
}
