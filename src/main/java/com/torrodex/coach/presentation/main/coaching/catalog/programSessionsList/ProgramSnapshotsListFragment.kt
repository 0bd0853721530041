/*
 * Shows the program catalog as a paged RecyclerView. The presenter feeds items, review stats and
 * underway ids to the adapter through the bound view model. Rows report clicks to
 * presenter.handleItemClick, and the pagination delegate calls presenter.loadPrograms, guarded by
 * isLoading, which toggleProgress sets. The binding exists from onCreateView until releaseBinding,
 * and paginate is unbound in onDestroyView before the base teardown. Dependencies come from a
 * nested Toothpick scope that holds ProgramSessionsListModule, which is built around this
 * fragment's view model.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.coachingSnapshotsList.CoachingLabelStatus
import com.torrodex.coach.presentation.common.coachingSnapshotsList.CoachingSnapshotsListAdapter
import com.torrodex.coach.presentation.common.decoration.DividerItemDecoration
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.FragmentSimpleSessionsListBinding
import com.torrodex.coach.presentation.di.module.ProgramSessionsListModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper
import javax.inject.Inject
import toothpick.Scope

/**
 * The paged catalog of programs: programs under way carry their label, and each row opens the
 * program page.
 */
class ProgramSnapshotsListFragment : BaseFragment<ProgramSnapshotsListView, ProgramSnapshotsListPresenter>(),
    ProgramSnapshotsListView {

    companion object {
        fun newInstance(): ProgramSnapshotsListFragment = ProgramSnapshotsListFragment()
    }

    private var _binding: FragmentSimpleSessionsListBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding.
     */
    private val binding get() = _binding!!

    override var isLoading: Boolean = false

    /**
     * Starts true so paging stays off until the presenter reports more pages.
     */
    override var hasLoadedAllItems: Boolean = true

    /**
     * lateinit, so reading it before the scope has injected it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: ProgramSnapshotsListViewModel

    /**
     * Lazy because requireContext needs an attached fragment; its first use is in showNotFound.
     */
    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }

    /**
     * Lazy, so one adapter is built on first access and kept by the fragment across view
     * recreation. Its click lambda reads presenter only when a row is tapped.
     */
    private val adapter by lazy { CoachingSnapshotsListAdapter { presenter.handleItemClick(it) } }

    /**
     * Built once per fragment as a property delegate, with the callback that asks
     * presenter.loadPrograms for more items.
     */
    private val paginate by ProgramSnapshotsPaginationDelegate { presenter.loadPrograms() }

    /**
     * A getter, so every read calls openNestedScope again with the same scope name.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("program sessions list scope")

    /**
     * The module receives the view model obtained through viewModelOf for
     * ProgramSnapshotsListViewModel.
     */
    override val scopeModules get() = listOf(
        ProgramSessionsListModule(viewModelOf(ProgramSnapshotsListViewModel::class.java))
    )

    override fun initPresenter(): ProgramSnapshotsListPresenter =
        scope.getInstance(ProgramSnapshotsListPresenter::class.java)

    override fun provideViewModel(): ProgramSnapshotsListViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSimpleSessionsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sessionsList.apply {
            layoutManager = LinearLayoutManager(context)
            // The divider is added only when the drawable resolves; a null drawable leaves the
            // list without a divider.
            context.getDrawableCompat(R.drawable.divider_list_advices)
                ?.also { addItemDecoration(DividerItemDecoration(it, orientation = LinearLayoutManager.VERTICAL)) }
            adapter = this@ProgramSnapshotsListFragment.adapter
        }
        // Paginate is built around the adapter set above, so the list setup must come first.
        paginate.setHasMoreDataToLoad(hasLoadedAllItems.not())
    }

    override fun releaseBinding() {
        // After this call the !! getter throws NullPointerException, so no view callback may touch
        // binding until onCreateView runs again.
        _binding = null
    }

    override fun onDestroyView() {
        // Unbound before the base teardown, while the list view still exists.
        paginate.unbind()
        super.onDestroyView()
    }

    override fun showItems(items: List<CoachingCatalogItemWrapper>) {
        adapter.items = items
    }

    override fun showReviews(reviews: Map<String, DCReviewStats>) {
        adapter.reviews = reviews
    }

    override fun showUnderwayPrograms(ids: List<String>) {
        // A one-entry map is assigned, so each call replaces the previous payload and its underway
        // ids rather than merging with them.
        adapter.payload = mapOf(CoachingLabelStatus.UNDERWAY to ids)
    }

    override fun showFoundSessions(number: Int) {
        // resolvePlural picks the plural form for number, and that text is the single argument of
        // the catalog title format.
        binding.sessionsNumber.text = getString(
            R.string.Common_Catalog_title_format,
            UiL10n.resolvePlural(R.plurals.Program_Catalog_Programs_plural, number)
        )
    }

    override fun showNotFound(error: Boolean) {
        // true shows the not-found dialog and false the no-content dialog; the view model's
        // default argument sends false.
        showErrorDialog(if (error) errorDialogs.getNotFound() else errorDialogs.getNoContent())
    }

    override fun toggleProgress(inProgress: Boolean) {
        // Paginate reads isLoading, so no further page is asked for while one loads.
        isLoading = inProgress
        binding.progress.changeVisibility(inProgress)
    }
}
