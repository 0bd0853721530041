/*
 * Hosts the summary grid. The fragment builds a dependency scope keyed by a number that stays the
 * same across recreation, and gets its presenter from that scope. The number comes from the
 * arguments, or failing that from saved state, or failing both from a shared counter, and
 * onSaveInstanceState stores it. The view is a bare RecyclerView. showSummary sets up its layout
 * and adapter once the view model delivers a bundle.
 */
package com.torrodex.coach.presentation.main.report.module.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.SummaryModule
import com.torrodex.coach.presentation.extensions.withArgs
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import toothpick.Scope
import toothpick.config.Module

class SummaryFragment : BaseFragment<SummaryView, SummaryPresenter>(), SummaryView {

    @Inject lateinit var viewModel: SummaryViewModel

    private var uniqueNumberCache = -1L

    /**
     * A nested scope is opened on every read, named from a fixed label joined with the cached
     * number, and the number in use is logged.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope(Scopes.join("sum up summary scope", uniqueNumber.also { log.info("uses unique number $it") }))

    override val scopeModules: List<Module> get() = listOf(SummaryModule(viewModelOf(SummaryViewModel::class.java), activityId))

    override fun onBeforeCreate(savedInstanceState: Bundle?) {
        super.onBeforeCreate(savedInstanceState)
        // The cached number is set here, and the scope getter reads it.
        uniqueNumberCache = getOrGenerateUniqueNumber(savedInstanceState)
    }

    private val activityId: String by lazy {
        // Reading this property with no activity id in the arguments throws.
        arguments?.getString(activityIdKey) ?: throw RuntimeException("No activity id passed!")
    }

    private fun getOrGenerateUniqueNumber(savedInstanceState: Bundle? = null): Long {
        // Values of zero or less from either source count as absent, with -1 as the default when
        // the key is missing.
        val fromArgs = arguments?.getLong(scopeIdKey, -1)?.takeIf { it > 0 }
        val fromSavedState = savedInstanceState?.getLong(UNIQUE_ID_STATE_KEY, -1)?.takeIf { it > 0 }

        // The counter starts at 1, so a generated number also passes the greater-than-zero check
        // the next time it is read back.
        return fromArgs ?: fromSavedState ?: counter.getAndIncrement()
    }

    override fun releaseBinding() = Unit

    private val uniqueNumber get() = uniqueNumberCache

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // showSummary casts the fragment's view back to RecyclerView, so the view must stay a
        // RecyclerView.
        return RecyclerView(inflater.context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the number means a recreated fragment without a scope id in its arguments rejoins
        // the same scope name.
        outState.putLong(UNIQUE_ID_STATE_KEY, uniqueNumberCache)
    }

    override fun provideViewModel() = viewModel

    override fun initPresenter(): SummaryPresenter = scope.getInstance(SummaryPresenter::class.java)

    override fun showSummary(summary: DCMeasureBundle) {
        val padding = resources.getDimensionPixelSize(R.dimen.ggl_half_margin)
        with(view as RecyclerView) {
            setPadding(padding, 0, padding, 0)
            // Two columns, so the six possible metrics take up to three rows.
            layoutManager = GridLayoutManager(activity, 2)
            adapter = SummaryAdapter(summary)
            // Nested scrolling is turned off, so the grid does not scroll by itself inside a
            // scrolling parent.
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
    }

    companion object {

        /**
         * The counter is shared by all instances in the process, so each generated number is
         * distinct.
         */
        private val counter = AtomicLong(1)
        private const val UNIQUE_ID_STATE_KEY = "summary state id key"
        private const val scopeIdKey = "scope id key"
        private const val activityIdKey = "activity id key"

        fun newInstance(activityId: String, scopeId: Long): SummaryFragment {
            val fragment = SummaryFragment()
            // Passing a scopeId of zero or less makes the fragment fall back to saved state or the
            // counter.
            return fragment.withArgs(activityIdKey to activityId, scopeIdKey to scopeId)
        }
    }
}
