/*
 * Shows laps in a horizontally scrolling grid and gives the screen its own dependency scope.
 * Before creation the fragment picks a scope number and a child number and caches both. getScope
 * names a nested scope from them, and onSaveInstanceState stores them, so a recreated fragment
 * reopens the same scope. A tapped lap goes to the presenter, and laps arriving in showLaps are
 * handed to the list adapter.
 */
package com.torrodex.coach.presentation.main.report.module.stats.array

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
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import toothpick.Scope

@Suppress("UsePropertyAccessSyntax")
class LapsFragment : BaseFragment<LapsView, LapsPresenter>(), LapsView {

  companion object {

    private const val UNIQUE_ID_STATE_KEY = "laps state id key"

    private const val UNIQUE_ID_CHILD_STATE_KEY = "laps state child id key"

    // Bundle key
    private const val rangeKey = "range"

    // Bundle key
    private const val scopeIdKey = "scope id key"

    private const val defaultRange = 400

    /**
     * These counters are shared by every instance in the process. They start at 1 so generated
     * numbers stay above zero, which the takeIf { it > 0 } checks rely on to tell real ids from
     * the -1 default.
     */
    private val counter = AtomicLong(1)
    private val childCounter = AtomicLong(1)

    fun newInstance(range: Int, scopeId: Long) = LapsFragment().withArgs(rangeKey to range, scopeIdKey to scopeId)
  }

  @Inject
  lateinit var viewModel: LapsViewModel

  private var uniqueNumberCache = -1L

  private var uniqueChildNumberCache = -1L

  /**
   * Bundle.getInt returns 0 for a missing key, so defaultRange applies only when the fragment has
   * no arguments at all.
   */
  private val range by lazy {
    arguments?.getInt(rangeKey) ?: defaultRange
  }

  private val lapListAdapter =
    LapListAdapter(listOf(Metric.DURATION, Metric.SPEED_CURRENT, Metric.DISTANCE, Metric.HEART_RATE_CURRENT)) {
      presenter.handleLapSelection(it)
    }

  /**
   * The caches hold -1 until onBeforeCreate fills them, so this must run after it.
   */
  override fun getScope(): Scope {
    val numberForScope = uniqueNumberCache
    val childNumberForScope = uniqueChildNumberCache
    log.info("uses unique number $numberForScope and child number $childNumberForScope")
    return fragmentParentScopeDelegate.openNestedScope(Scopes.join("laps scope", numberForScope, childNumberForScope))
  }

  override fun installScopeModules(scope: Scope) {
    scope.installModules(LapsModule(viewModelOf(LapsViewModel::class.java), range))
  }

  override fun initPresenter(): LapsPresenter = scope.getInstance(LapsPresenter::class.java)

  override fun provideViewModel() = viewModel

  override fun onBeforeCreate(savedInstanceState: Bundle?) {
    super.onBeforeCreate(savedInstanceState)
    uniqueNumberCache = getOrGenerateUniqueNumber(savedInstanceState)
    uniqueChildNumberCache = getOrGenerateChildUniqueNumber(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
    RecyclerView(inflater.context).apply {
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      setBackgroundResource(R.color.grey)
    }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putLong(UNIQUE_ID_STATE_KEY, uniqueNumberCache)
    outState.putLong(UNIQUE_ID_CHILD_STATE_KEY, uniqueChildNumberCache)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view as RecyclerView
    view.layoutManager = GridLayoutManager(activity, lapListAdapter.rowCount, GridLayoutManager.HORIZONTAL, false)
    view.adapter = lapListAdapter

    view.addItemDecoration(object : RecyclerView.ItemDecoration() {

      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position p falls in row p % rowCount and column p / rowCount. With a row count of 4,
        // position 2 gets right 8 and top 4, and position 4 (row 0, column 1) gets right 4 and top
        // 0.
        val activeItem = parent.getChildLayoutPosition(view)

        val laneIndex = activeItem % lapListAdapter.rowCount
        val laneColumn = activeItem / lapListAdapter.rowCount

        // offsets in raw pixels: wider gap after the first column, none above the first row
        outRect.right = if (laneColumn == 0) 8 else 4
        outRect.top = if (laneIndex == 0) 0 else 4
      }
    })
  }

  /**
   * The view must already exist and still hold the adapter set in onViewCreated, or the casts
   * throw.
   */
  override fun showLaps(laps: List<Lap>) {
    with(view as RecyclerView) {
      with(adapter as LapListAdapter) {
        setLapDataSet(laps)
      }
    }
  }

  /**
   * An id from the arguments wins over saved state, and a new counter value is used only when
   * neither is positive. For example, scopeId 12 gives 12, and no arguments with a saved 5 gives
   * 5.
   */
  private fun getOrGenerateUniqueNumber(savedInstanceState: Bundle? = null): Long {
    val fromArgs = arguments?.getLong(scopeIdKey, -1)?.takeIf { it > 0 }
    val fromState = savedInstanceState?.getLong(UNIQUE_ID_STATE_KEY, -1)?.takeIf { it > 0 }
    return fromArgs ?: fromState ?: counter.getAndIncrement()
  }

  /**
   * The child number has no argument source, so a new fragment instance gets a distinct child
   * scope even when it reuses a scope id.
   */
  private fun getOrGenerateChildUniqueNumber(savedInstanceState: Bundle? = null): Long {
    val fromState = savedInstanceState?.getLong(UNIQUE_ID_CHILD_STATE_KEY, -1)?.takeIf { it > 0 }
    return fromState ?: childCounter.getAndIncrement()
  }
}
