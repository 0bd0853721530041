/*
 * Shows laps in a horizontally scrolling grid and binds itself to a dependency scope named from
 * two numbers. onBeforeCreate fixes both numbers from the scopeId argument, saved state or
 * process-wide counters. onSaveInstanceState stores them, so a recreated fragment builds the same
 * scope name. The presenter comes from that scope, whose LapsModule receives the view model and
 * the range argument. Lap taps go through the adapter to the presenter, and showLaps pushes laps
 * into that same adapter.
 */
package com.torrodex.coach.presentation.main.report.module.stats.laps

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.Lap
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.LapsModule
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.report.module.stats.laps.adapter.LapListAdapter

import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject

import toothpick.Scope

class LapsFragment : BaseFragment<LapsView, LapsPresenter>(),
        LapsView {

    companion object {
        private const val defaultRange = 400
        private const val rangeKey = "range"
        private const val scopeIdKey = "scope id key"
        private const val UNIQUE_ID_STATE_KEY = "laps state id key"
        private const val UNIQUE_ID_CHILD_STATE_KEY = "laps state child id key"
        /**
         * Shared by every instance in the process, so each fragment without an id from arguments
         * or saved state takes the next number, starting at 1.
         */
        private val counter = AtomicLong(1)
        private val childCounter = AtomicLong(1)

        fun newInstance(range: Int, scopeId: Long): LapsFragment {
            return LapsFragment().withArgs(rangeKey to range, scopeIdKey to scopeId)
        }
    }

    @Inject
    lateinit var viewModel: LapsViewModel
    private var uniqueNumberCache: Long = -1
    private var uniqueChildNumberCache: Long = -1
    /**
     * Falls back to 400 only when there are no arguments at all; if arguments exist without the
     * key, getInt returns 0.
     */
    private val range: Int by lazy {
        arguments?.getInt(rangeKey) ?: defaultRange
    }
    private val lapListAdapter: LapListAdapter = LapListAdapter(
            listOf(Metric.DURATION, Metric.SPEED_CURRENT, Metric.DISTANCE, Metric.HEART_RATE_CURRENT),
            { presenter.handleLapSelection(it) }
    )

    /**
     * Opens a nested scope on each read, keyed by both cached numbers, so it depends on
     * onBeforeCreate having set them; before that both are -1.
     */
    override val scope: Scope
        get() {
            log.info("uses unique number $uniqueNumberCache and child number $uniqueChildNumberCache")
            return fragmentParentScopeDelegate.openNestedScope(Scopes.join("laps scope", uniqueNumberCache, uniqueChildNumberCache))
        }
    override val scopeModules: List<LapsModule>
        get() = listOf(LapsModule(viewModelOf(LapsViewModel::class.java), range))

    override fun initPresenter(): LapsPresenter {
        return scope.getInstance(LapsPresenter::class.java)
    }

    override fun provideViewModel(): LapsViewModel {
        return viewModel
    }

    override fun onBeforeCreate(savedInstanceState: Bundle?) {
        super.onBeforeCreate(savedInstanceState)
        uniqueNumberCache = getOrGenerateUniqueNumber(savedInstanceState)
        uniqueChildNumberCache = getOrGenerateChildUniqueNumber(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): RecyclerView {
        return RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundResource(R.color.grey)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putLong(UNIQUE_ID_STATE_KEY, uniqueNumberCache)
            putLong(UNIQUE_ID_CHILD_STATE_KEY, uniqueChildNumberCache)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as RecyclerView).apply {
            // The span count is the adapter's rowCount, so with HORIZONTAL orientation that many
            // items stack in each column and positions fill column by column.
            layoutManager = GridLayoutManager(activity, lapListAdapter.rowCount, GridLayoutManager.HORIZONTAL, false)
            adapter = lapListAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // With rowCount 4, position 5 sits in column 1, row 1, so it gets right 4 and
                    // top 4, while position 0 gets right 8 and top 0.
                    val position = parent.getChildLayoutPosition(view)
                    val verticalPosition = position.rem(lapListAdapter.rowCount)
                    outRect.right = if (position.div(lapListAdapter.rowCount) == 0) 8 else 4
                    outRect.top = if (verticalPosition == 0) 0 else 4
                }
            })
        }
    }

    override fun showLaps(laps: List<Lap>) {
        (view as RecyclerView).adapter.let {
            (it as LapListAdapter).setLapDataSet(laps)
        }
    }

    private fun getOrGenerateUniqueNumber(savedInstanceState: Bundle? = null): Long =
            arguments?.getLong(scopeIdKey, -1)?.takeIf { it > 0 }
                    ?: savedInstanceState?.getLong(UNIQUE_ID_STATE_KEY, -1)?.takeIf { it > 0 }
                    ?: counter.getAndIncrement()

    private fun getOrGenerateChildUniqueNumber(savedInstanceState: Bundle? = null): Long =
            savedInstanceState?.getLong(UNIQUE_ID_CHILD_STATE_KEY, -1)?.takeIf { it > 0 }
                    ?: childCounter.getAndIncrement()

    override fun releaseBinding() {}
}
