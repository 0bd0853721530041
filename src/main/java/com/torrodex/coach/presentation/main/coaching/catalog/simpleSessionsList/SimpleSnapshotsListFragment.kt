/*
 * Shows the simple session snapshots list. It inflates the binding, sets up the RecyclerView with
 * a divider, adapter and pagination, and renders what the presenter pushes through the
 * SimpleSnapshotsListView methods. The presenter comes from a nested Toothpick scope that carries
 * a module built with the view model. Both adapter clicks and pagination load requests are
 * forwarded to the presenter. toggleProgress drives isLoading, which the pagination callbacks read
 * together with hasLoadedAllItems to decide whether to load more.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.coachingSnapshotsList.CoachingSnapshotsListAdapter
import com.torrodex.coach.presentation.common.decoration.DividerItemDecoration
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.FragmentSimpleSessionsListBinding
import com.torrodex.coach.presentation.di.module.SimpleSessionsListModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper

import javax.inject.Inject

import toothpick.Scope

class SimpleSnapshotsListFragment : BaseFragment<SimpleSnapshotsListView, SimpleSnapshotsListPresenter>(),
    SimpleSnapshotsListView {

    // region Companion object

    companion object {
        fun newInstance(): SimpleSnapshotsListFragment = SimpleSnapshotsListFragment()
    }

    // endregion

    // region Binding

    private var _binding: FragmentSimpleSessionsListBinding? = null
    /**
     * This accessor works only between onCreateView and releaseBinding; reading it outside that
     * window throws NullPointerException.
     */
    private val binding get() = _binding!!

    // endregion

    // region Presentation

    override var isLoading: Boolean = false

    /**
     * This lateinit field is returned by provideViewModel, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: SimpleSnapshotsListViewModel

    /**
     * The factory is lazy because requireContext throws until the fragment is attached.
     */
    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }

    // endregion

    // region States

    override var hasLoadedAllItems: Boolean = true

    // endregion

    // region Adapter

    private val adapter by lazy { CoachingSnapshotsListAdapter { presenter.handleItemClick(it) } }

    // endregion

    // region Paginate

    private val paginate by SimpleSnapshotPaginateDelegate { presenter.loadItems() }

    // endregion

    // region Dependencies

    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("simple sessions list scope")

    override val scopeModules get() = listOf(
        SimpleSessionsListModule(viewModelOf(SimpleSnapshotsListViewModel::class.java))
    )

    /**
     * Reading scope calls openNestedScope on every access.
     */
    override fun initPresenter(): SimpleSnapshotsListPresenter =
        scope.getInstance(SimpleSnapshotsListPresenter::class.java)

    // endregion

    // region Lifecycle

    override fun provideViewModel(): SimpleSnapshotsListViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSimpleSessionsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sessionsList.apply {
            layoutManager = LinearLayoutManager(context)
            // The divider is added only when the drawable resolves; a null result leaves the list
            // without decoration.
            context.getDrawableCompat(R.drawable.divider_list_advices)
                ?.also { addItemDecoration(DividerItemDecoration(it, orientation = LinearLayoutManager.VERTICAL)) }
            // The qualified this is needed because inside apply, a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@SimpleSnapshotsListFragment.adapter
        }

        // hasLoadedAllItems starts as true, so unless it changes before this point, Paginate is
        // told there is nothing more to load. The flag is negated because Paginate asks whether
        // more data exists.
        paginate.setHasMoreDataToLoad(hasLoadedAllItems.not())
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun onDestroyView() {
        // Pagination is detached before the base class teardown runs.
        paginate.unbind()
        super.onDestroyView()
    }

    // endregion

    // region View

    override fun showItems(items: List<CoachingCatalogItemWrapper>) {
        adapter.items = items
    }

    override fun showReviews(reviews: Map<String, DCReviewStats>) {
        adapter.reviews = reviews
    }

    override fun showFoundSessions(number: Int) {
        // For example, number 3 is passed to the plural resource and the resulting text fills the
        // catalog title format.
        binding.sessionsNumber.text = getString(
            R.string.Common_Catalog_title_format,
            UiL10n.resolvePlural(R.plurals.Simple_Session_Catalog_Sessions_plural, number)
        )
    }

    override fun showNotFound(error: Boolean) {
        // When error is true the not-found dialog is shown; when false, the no-content dialog.
        showErrorDialog(if (error) errorDialogs.getNotFound() else errorDialogs.getNoContent())
    }

    override fun toggleProgress(inProgress: Boolean) {
        // This flag is set alongside the spinner so that the pagination isLoading callback sees
        // the same state; while it is true, Paginate holds back further onLoadMore calls.
        isLoading = inProgress
        binding.progress.changeVisibility(inProgress)
    }

    // endregion
}
