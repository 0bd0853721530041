/*
 * Shows a paged list of past activity sessions in a RecyclerView, forwards user actions to a
 * presenter and renders what the presenter sends back. An optional day and sport id taken from the
 * arguments feed the injected module, and when a day is present pull-to-refresh is turned off.
 * Reaching the end of the list, or a list too short to scroll, asks the presenter for more items.
 * Deleting goes through a confirmation dialog whose result bundle carries the activity id back to
 * the presenter. The binding exists only between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.main.report.followup.history

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.domain.history.model.HistoryPaginationStatus
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.listener.InfiniteScrollListener
import com.torrodex.coach.presentation.databinding.FragmentHistoryBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.HistoryModule
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import org.joda.time.LocalDate

import toothpick.Scope

class HistoryFragment : BaseFragment<HistoryView, HistoryPresenter>(),
    HistoryView,
    BaseDialogResultListener,
    BackListener {

    companion object {
        /**
         * Extension properties that read and write fixed keys in a Bundle, so fragment arguments
         * and the dialog result bundle use the same keys on both the writing and the reading side.
         */
        private var Bundle.day: LocalDate? by DCKTX.bundledSerializable<LocalDate>("day key")
        private var Bundle.sportId: Int by DCKTX.bundledInt("sport id key")
        private var Bundle.activityIdToDelete: String by DCKTX.bundledString("activity id to delete")

        /**
         * Filtered variant stores day and sport id as arguments; the no-argument variant leaves
         * arguments null, so the module then receives nulls for both.
         */
        fun newInstance(filter: Pair<LocalDate, Int>) =
            HistoryFragment().withArgs {
                this.day = filter.first
                this.sportId = filter.second
            }

        fun newInstance(): HistoryFragment = HistoryFragment()
    }

    private var _binding: FragmentHistoryBinding? = null
    /**
     * Throws IllegalStateException if read while _binding is null, that is before onCreateView or
     * after releaseBinding.
     */
    private val binding get() = checkNotNull(_binding)

    //region Property
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(
            Scopes.join(
                "history scope",
                uniqueId
            )
        )

    override val scopeModules: List<HistoryModule>
        get() = listOf(
            HistoryModule(
                arguments?.day,
                arguments?.sportId,
                viewModelOf(HistoryViewModel::class.java)
            )
        )

    /**
     * The presenter is resolved from the scope that the module above configures.
     */
    override fun initPresenter(): HistoryPresenter = scope.getInstance(HistoryPresenter::class.java)

    @Inject
    lateinit var viewModel: HistoryViewModel
    override fun provideViewModel(): HistoryViewModel = viewModel
    //endregion

    private val confirmationDialogHandler by CommonDialog.resultHandler("DELETE_SESSION", { bundle: Bundle ->
        presenter.deleteActivity(bundle.activityIdToDelete)
    })

    //region Other
    private val bottomBarDelegate = BottomBarDelegate()
    private lateinit var infiniteScrollListener: InfiniteScrollListener
    /**
     * Built on first access in onViewCreated; its callbacks forward selection, delete requests and
     * load-more to the presenter.
     */
    private val adapter: HistoryAdapter by lazy {
        HistoryAdapter(presenter::handleActivitySelection, presenter::handleActivityDeleting, presenter::fetchMore)
    }
    //endregion

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity list
        binding.recyclerView.run {
            // The scroll listener is built from this same layout manager so that it reads the
            // list's positions; it must exist before addOnScrollListener below.
            layoutManager = LinearLayoutManager(context).also { infiniteScrollListener = InfiniteScrollListener(it, 1, presenter::fetchMore) }
            adapter = this@HistoryFragment.adapter
            context.getDrawableCompat(R.drawable.divider_list_sport)?.let { divider ->
                addItemDecoration(
                    DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
                        setDrawable(divider)
                    })
            }
            addOnScrollListener(infiniteScrollListener)
        }
        binding.historyFab.setOnClickListener { presenter.addManualSession() }

        // A day-filtered list cannot be pulled to refresh; otherwise a pull calls
        // presenter.refresh, and hidePullProgressbar stops the spinner afterwards.
        arguments?.day?.let {
            // Pull to refresh
            binding.swipeRefreshLayout.isEnabled = false

        } ?: binding.run {
            // Pull to refresh
            swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        }
    }

    override fun onPause() {
        super.onPause()

        // Drops the pending fill check posted by showItems, so it cannot run after the fragment
        // has paused.
        handler.removeCallbacksAndMessages(null)
    }

    // Dialog result
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Only results tagged DELETE_SESSION are acted on; other dialog results are ignored.
        if (confirmationDialogHandler.couldHandle(tag))
            confirmationDialogHandler.handle(argument)
    }

    override fun hidePullProgressbar() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showItems(items: List<SealedHistoryItem>) {
        binding.apply {
            // Saving and restoring the layout manager state around the list swap keeps the current
            // scroll position when the adapter replaces its items.
            val recyclerViewState = recyclerView.layoutManager?.onSaveInstanceState()

            adapter.items = items

            recyclerView.layoutManager?.onRestoreInstanceState(recyclerViewState)

            // Posted so the check runs after the new items are laid out. If they all fit on
            // screen, no scroll event will arrive, so the next page is requested directly.
            handler.post {
                if (!isRecyclerScrollable(recyclerView)) {
                    presenter.fetchMore()
                }
            }
        }
    }

    /**
     * True when the last fully visible position is before the last item: with 10 items and
     * position 6 fully visible, 6 < 9 gives true. With 0 items the result is -1 < -1, which is
     * false, so an empty list also triggers fetchMore. A missing adapter or a non-linear layout
     * manager gives false.
     */
    private fun isRecyclerScrollable(recyclerView: RecyclerView): Boolean =
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            recyclerView.adapter?.let { adapter ->
                layoutManager.findLastCompletelyVisibleItemPosition() < adapter.itemCount - 1
            }
        } ?: false

    override fun showPagination(status: HistoryPaginationStatus) {
        adapter.setState(status)
    }

    override fun showActivityDeleteDialog(activityId: String) {
        CommonDialog.showForResult(
            this,
            CommonDialogType.deleteSession(),
            Bundle().apply {
                // The id travels in the dialog bundle and is read back under the same key by
                // confirmationDialogHandler.
                activityIdToDelete = activityId
            })
    }

    override fun printError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun scrollToActivity(activityId: String) {
        binding.recyclerView.apply {
            (layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                this@HistoryFragment.adapter.getItemPosition(activityId).takeIf { it >= 0 }?.also { activityPosition ->
                    val height = (context.resources.getDimensionPixelSize(R.dimen.item_change_sport_height))
                    // The offset centres the row vertically. For example, a 1000 px list and a 200
                    // px row give 400 px from the top. Unknown ids yield a negative position and
                    // are skipped.
                    layoutManager.scrollToPositionWithOffset(activityPosition, (binding.recyclerView.height - height) / 2)
                }
            }
        }
    }
}
