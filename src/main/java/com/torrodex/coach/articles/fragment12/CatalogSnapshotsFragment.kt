/*
 * Shows a scrolling list of catalog items for arguments kept in the fragment's bundle, acting as
 * the view for an injected presenter. The presenter pushes items, reviews, the total count,
 * progress and error states into the view methods, and the adapter sends row clicks back to it.
 * Scrolling near the list end makes the Paginate delegate call presenter.loadItems, gated by
 * isRefreshing and isPaginationEnabled, which the view methods update. The binding exists only
 * between onCreateView and onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.fragment12

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.programs.GoalAdapter
import com.torrodex.coach.articles.bindings.SimpleSessionsListBinding
import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.recycler.addListDivider
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.geonaute.geonaute.R
import com.paginate.Paginate
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty

class CatalogSnapshotsFragment : HiltBaseFragment<CatalogView, CatalogPresenter>(), CatalogView {

    companion object {

        /**
         * Writes and reads the arguments as a parcelable under one fixed key, so newInstance and
         * catalogArguments must both go through this delegate.
         */
        private val argumentsBundler: ReadWriteProperty<Bundle, CatalogSnapshotsArguments?> =
            BundleProperties.bundledProperty(
                { parcelable -> putParcelable("CatalogSnapshotsArguments key", parcelable) },
                { getParcelable("CatalogSnapshotsArguments key") }
            )

        private var Bundle.catalogSnapshotsArguments: CatalogSnapshotsArguments? by argumentsBundler

        const val PAGE_SIZE = 8

        /**
         * Assigning through the delegated extension stores the arguments in the fragment's
         * argument bundle.
         */
        fun newInstance(catalogSnapshotsArguments : CatalogSnapshotsArguments) = CatalogSnapshotsFragment().withArgs {
            this.catalogSnapshotsArguments = catalogSnapshotsArguments
        }
    }

    @Inject
    lateinit var simpleSnapshotsListPresenter: CatalogPresenter

    /**
     * Resolved on first access; throws if the fragment was created without the arguments that
     * newInstance sets.
     */
    val catalogArguments by lazy {

        requireArguments().catalogSnapshotsArguments
            ?: throw IllegalArgumentException("CatalogSnapshotsArguments not found!")
    }

    override fun createPresenter(): CatalogPresenter {
        return simpleSnapshotsListPresenter
    }

    override fun getPresenterHolder(): CatalogViewModel {
        return viewModel
    }


    val viewModel by viewModels<CatalogViewModel>()

    /**
     * Each click on a row is forwarded to the presenter.
     */
    private val adapter: GoalAdapter by lazy { GoalAdapter { presenter.onModelClicked(it) } }
    private val sessionsListDelegate = SnapshotsListDelegate { presenter.loadItems() }
    /**
     * Every read of this property asks the delegate for a Paginate bound to the current view's
     * sessions list.
     */
    private val paginate: Paginate by sessionsListDelegate

    private var showPlaceholder = false
    /**
     * Paginate reads this as its loading flag, so no further page is requested while progress is
     * shown.
     */
    var isRefreshing = false
    /**
     * Holds the last value from showHasLoadedAllItems; Paginate reads it as whether all items are
     * loaded.
     */
    var isPaginationEnabled = true
        private set
    private var binding: SimpleSessionsListBinding? = null
    private val placeholderAdapter by lazy { ErrorDialogFactory(requireContext()) }

    override fun showItems(items: List<CoachingCatalogItemWrapper>) {
        adapter.setItems(items)
    }

    override fun showTotalCount(count: Int) {
        requireViewBinding().sessionsNumber.text = getString(
            R.string.Common_Catalog_title_format,
            TextFormatterImpl.getPluralText(R.plurals.Simple_Session_Catalog_Sessions_plural, count)
        )
    }

    override fun showReviews(reviews: Map<String, DCReviewStats>) {
        adapter.setReviews(reviews)
    }

    override fun toggleProgress(show: Boolean) {
        isRefreshing = show
        requireViewBinding().progress.setVisibleOrGone(show)
    }

    /**
     * True shows the not-found error and false shows the empty-data error.
     */
    override fun showNotFound(notFound: Boolean) {
        showErrorDialog(if (notFound) placeholderAdapter.createNotFoundError() else placeholderAdapter.createEmptyDataError())
    }

    override fun showHasLoadedAllItems(hasLoadedAll: Boolean) {
        isPaginationEnabled = hasLoadedAll
    }

    /**
     * Throws if called before onCreateView or after onViewDestroyedCleanup, so view callbacks must
     * arrive only while the view exists.
     */
    private fun requireViewBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SimpleSessionsListBinding.inflate(inflater, container, false)
        return requireViewBinding().root
    }

    override fun onDestroyView() {
        // Runs before super so the delegate can still find the list through the fragment's view.
        paginate.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireViewBinding().sessionsList.apply {
            layoutManager = LinearLayoutManager(context)
            addListDivider()
            adapter = this@CatalogSnapshotsFragment.adapter
        }

        // Negates the stored flag: the default true passes false, and after
        // showHasLoadedAllItems(false) a recreated view passes true.
        paginate.setHasMoreDataToLoad(isPaginationEnabled.not())
    }

    override fun isBindEnabled() = showPlaceholder

    override fun onViewDestroyedCleanup() {
        binding = null
    }
}
