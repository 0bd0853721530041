/*
 * Shows a paged list of activity history in a RecyclerView and sends user actions (tap, long
 * press, retry, FAB, pull-to-refresh) to the presenter. Results come back through the HistoryView
 * methods, which replace the adapter's items, set the pagination footer, scroll to an activity,
 * stop the refresh spinner or show a toast. More pages are requested in two ways: by the scroll
 * listener as the user scrolls, and by a check posted after each item update for lists that do not
 * yet reach past their end. The binding exists only from onCreateView until
 * onViewDestroyedCleanup, so view callbacks must arrive within that span.
 */
package com.torrodex.coach.articles.history3

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.HistoryFragmentBinding
import com.torrodex.coach.articles.listeners.EndlessRecyclerScrollListener
import com.torrodex.coach.articles.pagination.HistoryPaginationStatus
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.utils.tintedDrawable
import com.torrodex.coach.articles.utils.withArgs
import com.torrodex.coach.presentation.main.report.history.HistoryFilter
import com.geonaute.geonaute.R
import javax.inject.Inject

class HistoryFragment : BaseHiltFragment<HistoryView, HistoryPresenter>(), HistoryView {

    /**
     * Non-null only while the view exists; requireBinding throws a NullPointerException through !!
     * outside that span.
     */
    private var binding: HistoryFragmentBinding? = null
    private val requireBinding get() = binding!!

    @Inject lateinit var historyPresenter: HistoryPresenter
    private var paginationListener: EndlessRecyclerScrollListener? = null

    /**
     * Read from the fragment arguments on first access only; NONE mode does no locking, which
     * holds only if every read happens on one thread.
     */
    val historyFilter: HistoryFilter? by lazy(LazyThreadSafetyMode.NONE) { arguments?.filter }
    val viewModel: HistoryViewModel by viewModels()
    /**
     * The callbacks read presenter when they fire, not when the adapter is built.
     */
    private val adapter = HistoryAdapter(
            clickListener = { activity -> presenter.openActivityDetails(activity) },
            longClickListener = { activity -> presenter.confirmDeleteActivity(activity) },
            retryListener = { presenter.fetchMore() },
    )

    /**
     * Tied to the main looper, so posted checks run on the UI thread after the current message is
     * done.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        binding = HistoryFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Drops any pending scroll-position check so it cannot run while the fragment is paused.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding) {
            val manager = LinearLayoutManager(recyclerView.context)
            recyclerView.apply {
                layoutManager = manager
                adapter = this@HistoryFragment.adapter
                context.tintedDrawable(R.drawable.divider_list_sport)?.let {
                    addItemDecoration(
                            DividerItemDecoration(activity, LinearLayoutManager.VERTICAL).apply { setDrawable(it) }
                    )
                }
                // Loads the next page when the user scrolls; the check posted in showItems covers
                // lists too short to scroll.
                paginationListener = EndlessRecyclerScrollListener(manager, 1, presenter::fetchMore)
                        .also { addOnScrollListener(it) }
            }
            historyFab.setOnClickListener { presenter.onFabClicked() }
            // A filter set to one day turns pull-to-refresh off entirely; otherwise a pull asks
            // the presenter to refresh, and hideProgress later stops the spinner.
            if (historyFilter?.day != null) {
                swipeRefreshLayout.isEnabled = false
            } else {
                swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
            }
        }
    }

    private fun checkScrollPosition(recyclerView: RecyclerView) {
        // Also fetches when the layout manager or adapter is missing, because canScrollToEnd
        // returns false in that case.
        if (!recyclerView.canScrollToEnd()) {
            presenter.fetchMore()
        }
    }

    // True while the last item is not yet completely visible.
    private fun RecyclerView.canScrollToEnd(): Boolean {
        val layoutManager = layoutManager as? LinearLayoutManager
        val adapter = this.adapter
        return layoutManager != null && adapter != null &&
                layoutManager.findLastCompletelyVisibleItemPosition() < adapter.itemCount - 1
    }

    override fun scrollToActivity(activityId: String) {
        with(requireBinding) {
            // Does nothing if the layout manager is not linear or the id is not found, which gives
            // a negative index.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val index = adapter.indexOfActivity(activityId)
            if (index < 0) return
            val itemHeight = recyclerView.context.resources.getDimensionPixelSize(R.dimen.item_change_sport_height)
            // Centers the item: with a 1000 px list and a 200 px item the offset is (1000 - 200) /
            // 2 = 400, so the item's top sits 400 px below the list's top.
            val offset = (recyclerView.height - itemHeight) / 2
            layoutManager.scrollToPositionWithOffset(index, offset)
        }
    }

    override fun showItems(items: List<HistoryItem>) {
        with(requireBinding) {
            // Layout manager state is saved before the items are replaced and restored afterwards,
            // so the visible scroll position survives the update.
            val savedState = recyclerView.layoutManager?.onSaveInstanceState()
            adapter.items = items
            recyclerView.layoutManager?.onRestoreInstanceState(savedState)
            // Posted rather than run now, so the new items are laid out first; if the last item is
            // then fully visible, the next page is requested.
            handler.post { checkScrollPosition(recyclerView) }
        }
    }

    override fun showPagination(status: HistoryPaginationStatus) = adapter.setStatus(status)
    override fun hideProgress() = requireBinding.swipeRefreshLayout.run { isRefreshing = false }
    override fun printError(message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    override fun createPresenter() = historyPresenter
    override val presenterHolder: HistoryViewModel get() = viewModel

    companion object {

        private const val kFilter = "history filter key"

        /**
         * Stores the filter as a Parcelable under kFilter; a null filter is stored as null and
         * reads back as null.
         */
        private var Bundle.filter: HistoryFilter? by BundleProperties.bundledProperty(
                { putParcelable(kFilter, it) },
                { getParcelable(kFilter) },
        )

        /**
         * Puts the filter into the new fragment's arguments, where historyFilter reads it later.
         */
        fun newInstance(filter: HistoryFilter?) =
            HistoryFragment().withArgs { this.filter = filter }
    }
}
