/*
 * Shows a catalog program list in a RecyclerView and serves as the view for an injected
 * CoachingCatalogPresenter. That presenter reaches the base class through createPresenter and
 * pushes state back through the CoachingCatalogView callbacks, which feed items, program ids and
 * reviews into a GoalAdapter or toggle progress and dialogs. Further pages are requested through
 * presenter.loadPrograms via the pagination holder. Arguments travel in the fragment Bundle under
 * one fixed key, written by newInstance and read lazily on first access. The binding exists only
 * between onCreateView and onViewDestroyedCleanup, so every callback that dereferences it must
 * arrive inside that window.
 */
package com.torrodex.coach.articles.catalog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.SimpleSessionsListBinding
import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.programs.GoalAdapter
import com.torrodex.coach.articles.programs.GoalStatus
import com.torrodex.coach.articles.lists.addListDivider
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.geonaute.geonaute.R
import javax.inject.Inject

class CatalogSnapshotsFragment : HiltBaseFragment<CoachingCatalogView, CoachingCatalogPresenter>(), CoachingCatalogView {
    companion object {
        /**
         * Writes and reads nullable CatalogSnapshotsArguments as a Parcelable, and both lambdas
         * must use the same key string or reads return null.
         */
        private val argumentsBundler = BundleProperties.bundledProperty<CatalogSnapshotsArguments?>(
            { putParcelable("CatalogSnapshotsArguments key", it) },
            { getParcelable("CatalogSnapshotsArguments key") }
        )

        private var Bundle.catalogSnapshotsArguments: CatalogSnapshotsArguments? by argumentsBundler

        /**
         * Stores the arguments that catalogSnapshotsArguments later reads, and a fragment built
         * without them throws on first access.
         */
        fun newInstance(catalogSnapshotsArguments: CatalogSnapshotsArguments) = CatalogSnapshotsFragment().withArgs {
            this.catalogSnapshotsArguments = catalogSnapshotsArguments
        }
    }

    @Inject
    lateinit var programSnapshotsListPresenter: CoachingCatalogPresenter

    val catalogSnapshotsArguments by lazy {
        requireArguments().catalogSnapshotsArguments ?: throw IllegalArgumentException("CatalogSnapshotsArguments not found!")
    }

    val snapshotsViewModel: SessionsPresenter by viewModels()

    private var binding: SimpleSessionsListBinding? = null

    var loadingState = false

    var hasMorePages = true
        private set

    override fun showEmptyState(isVisible: Boolean) {
        loadingState = isVisible
        binding!!.progress.setVisibleOrGone(isVisible)
    }

    override fun showErrorState(hasMorePages: Boolean) {
        this.hasMorePages = hasMorePages
    }

    /**
     * Item clicks go straight to the presenter, which the lambda looks up at click time rather
     * than at construction.
     */
    private val adapter by lazy { GoalAdapter { presenter.onProgramClicked(it) } }

    /**
     * This is lazy because requireContext throws until the fragment is attached.
     */
    private val placeholderAdapter by lazy { ErrorDialogFactory(requireContext()) }

    /**
     * Each request for another page calls presenter.loadPrograms, and paginate below is delegated
     * to this holder.
     */
    private val sessionsUiHolder = SessionsListDelegate { presenter.loadPrograms() }

    private val paginate by sessionsUiHolder

    private var pendingLoad = false

    override fun showProgramCount(count: Int) {
        binding!!.sessionsNumber.setText(
            getString(
                R.string.Common_Catalog_title_format,
                TextFormatter.getPluralText(R.plurals.Program_Catalog_Programs_plural, count)
            )
        )
    }

    /** Returns a copy of this map with [key] mapped to [value]. */
    private fun <K, V> Map<K, V>.withEntry(key: K, value: V): Map<K, V> {
        val map = toMutableMap()
        map[key] = value
        return map
    }

    override fun showProgramIds(ids: List<String>) {
        // A new map is assigned so the payload setter runs, and other keys are kept, so a payload
        // with UNDERWAY mapped to [a] and ids [b] ends with UNDERWAY mapped to [b].
        adapter.payload = adapter.payload.withEntry(GoalStatus.UNDERWAY, ids)
    }

    override fun showReviews(reviews: Map<String, DCReviewStats>) {
        adapter.reviews = reviews
    }

   override fun isBindEnabled(): Boolean = pendingLoad

    override fun onViewDestroyedCleanup() {
        // Releases the binding so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SimpleSessionsListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Pagination is unbound before the base class tears the view down.
        paginate.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.sessionsList.apply {
            layoutManager = LinearLayoutManager(context)
            addListDivider()
            adapter = this@CatalogSnapshotsFragment.adapter
        }
        paginate.setHasMoreDataToLoad(!hasMorePages)
    }

    override fun createPresenter(): CoachingCatalogPresenter = programSnapshotsListPresenter

    override fun showProgress(isVisible: Boolean) {
        // A true flag shows the not-found dialog and a false flag shows the empty-data dialog, and
        // both go through showErrorDialog.
        showErrorDialog(
            if (isVisible) {
                placeholderAdapter.createNotFoundError()
            } else {
                placeholderAdapter.createEmptyDataError()
            }
        )
    }

    override fun showItems(items: List<CoachingCatalogItemWrapper>) {
        adapter.items = items
    }

   /**
    * Hands the base class the fragment-scoped SessionsPresenter obtained from viewModels().
    */
   override fun getViewModelStoreProviderPresenterHolder(): SessionsPresenter = snapshotsViewModel
}
