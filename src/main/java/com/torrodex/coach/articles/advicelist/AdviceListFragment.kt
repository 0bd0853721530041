/*
 * Shows the paged advice articles of one theme and maps presenter callbacks onto a RecyclerView, a
 * title and shared error, empty and progress views. The presenter returned by createPresenter
 * drives the screen through the AdviceView callbacks, and the view model returned by
 * getPresenterHolder holds it. View bindings exist only between onCreateView and
 * onViewDestroyedCleanup, and onViewCreated must run before any callback that touches the scroll
 * listener. Row clicks, list scrolling and taps on the error or empty label are sent back to the
 * presenter.
 */
package com.torrodex.coach.articles.advicelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.bindings.ArticleAdviceListBinding
import com.torrodex.coach.articles.bindings.ErrorEmptyProgressBinding
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.listeners.EndlessRecyclerScrollListener
import com.torrodex.coach.articles.opinions4.OpinionAdapter
import com.torrodex.coach.articles.state2.StateHelper
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R

/**
 * Advice category fragment, with a list of category articles, and an [AdvicePresenter].
 */
class AdviceListFragment : HiltFragment<AdviceView, AdviceListPresenter>(), AdviceView {

    /**
     * Must be assigned before createPresenter runs, because reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var adviceListPresenter: AdviceListPresenter

    // -----------------
    // View Models
    // -----------------

    val viewModel: AdvicePresenter by viewModels()
    /**
     * Read from the arguments Bundle that newInstance fills; requireArguments throws if the
     * fragment was created without arguments, and the NONE mode skips synchronization, so this
     * must only be read from one thread.
     */
    val themeId by lazy(LazyThreadSafetyMode.NONE) { requireArguments().theme }

    // -----------------
    // Bindings and adapters
    // -----------------

    private val adapter: OpinionAdapter by lazy(LazyThreadSafetyMode.NONE) { OpinionAdapter { presenter.openAdvice(it) } }

    // Set in onCreateView and cleared in onViewDestroyedCleanup.
    private var binding: ArticleAdviceListBinding? = null

    // Set in onCreateView and cleared in onViewDestroyedCleanup.
    private var errorEmptyBinding: ErrorEmptyProgressBinding? = null
    /**
     * Non-null accessors meant only for the time the view exists; outside that window the !!
     * throws NullPointerException.
     */
    private val requireBinding: ArticleAdviceListBinding get() = binding!!
    private val requireErrorEmptyBinding: ErrorEmptyProgressBinding get() = errorEmptyBinding!!

    // -----------------
    // Others
    // -----------------

    // Initialized in onViewCreated.
    private lateinit var adapterLayoutManager: LinearLayoutManager

    // Initialized in onViewCreated.
    private lateinit var adapterInfiniteScrollListener: EndlessRecyclerScrollListener

    //------------------
    // Setup
    //------------------

    companion object {

        /**
         * The theme is stored in the arguments Bundle under a fixed key, so it is restored with
         * the arguments when the fragment is recreated.
         */
        private var Bundle.theme by BundleProperties.stringProperty("advice theme key", "")

        /**
         * The block passed to withArgs sets theme on the arguments Bundle, which themeId reads
         * back later.
         */
        fun newInstance(themeId: String): AdviceListFragment = AdviceListFragment().withArgs {
            theme = themeId
        }
    }

    override fun createPresenter(): AdviceListPresenter = adviceListPresenter

    override fun getPresenterHolder(): AdvicePresenter = viewModel

    //------------------
    // Lifecycle
    //------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The error, empty and progress views are bound from the same inflated root, so both
        // bindings share one view tree and are cleared together.
        binding = ArticleAdviceListBinding.inflate(inflater, container, false).also {
            errorEmptyBinding = ErrorEmptyProgressBinding.bind(it.root)
        }
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Advices list
        adapterLayoutManager = LinearLayoutManager(view.context)
        // The listener gets the same layout manager the recycler uses and calls
        // presenter::loadMore; showInfiniteScroll later switches it through isEnabled.
        adapterInfiniteScrollListener = EndlessRecyclerScrollListener(adapterLayoutManager, 1, presenter::loadMore)
        requireBinding.articleAdviceListRecycler.run {
            adapter = this@AdviceListFragment.adapter
            layoutManager = adapterLayoutManager
            addOnScrollListener(adapterInfiniteScrollListener)
            addItemDecoration(
                DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).apply {
                    // The custom divider is applied only when the drawable resolves; otherwise
                    // DividerItemDecoration keeps its default divider.
                    requireContext().getDrawableOrNull(R.drawable.divider_list_content)?.let(::setDrawable)
                }
            )
        }

        // Error and Empty Views
        requireErrorEmptyBinding.run {
            baseErrorLabel.run {
                text = getString(R.string.Articles_Error_content_description)
                // Tapping the error label retries through refresh, which in the presenter disposes
                // any running request and starts a new one.
                setOnClickListener { presenter.refresh() }
            }
            baseEmptyLabel.run {
                text = getString(R.string.Articles_Empty_content_description)
                // Tapping the empty label leaves the screen instead of retrying.
                setOnClickListener { presenter.navigateBack() }
            }
        }
    }

    //------------------
    // Presenter Callbacks
    //------------------

    override fun showAdvices(data: List<Advice>) {
        // Replaces the adapter's items; onStateChanged reads them back to decide whether the empty
        // state applies.
        adapter.setItems(data)
    }

    override fun showInfiniteScroll(enabled: Boolean) {
        // The presenter derives this from each page's last-page flag, so the listener stops asking
        // for more after the final page.
        adapterInfiniteScrollListener.isEnabled = enabled
    }

    override fun showTotal(total: Int) {
        requireBinding.articleAdviceListTitle.run {
            // isInvisible keeps the title's space in the layout; for a total of 0 the title is
            // hidden but its text is still formatted, so a later nonzero total only has to show
            // it.
            isInvisible = total == 0
            text = getString(
                R.string.Common_Catalog_title_format,
                TextFormatterImpl.getPluralText(R.plurals.Articles_Catalog_Articles_plural, total)
            )
        }
    }

    /**
     * The empty flag comes from the adapter rather than the presenter, so it reflects whatever
     * showAdvices last set; for example not loading, no error and zero items selects the empty
     * frame.
     */
    override fun onStateChanged(isLoading: Boolean, hasError: Boolean) = buildStateView().applyState2(
        isInProgress = isLoading,
        isEmpty = adapter.items.isEmpty(),
        isError = hasError
    )

    /**
     * Dropping both bindings releases the destroyed view tree; any later callback that goes
     * through requireBinding will throw.
     */
    override fun onViewDestroyedCleanup() {
        binding = null
        errorEmptyBinding = null
    }

    /**
     * A new StateHelper is built on every state change from the current bindings, so it never
     * refers to views of an earlier view tree.
     */
    private fun buildStateView(): StateHelper = StateHelper(
        animatedViews = arrayOf(requireBinding.articleAdviceListRecycler, requireBinding.articleAdviceListTitle),
        errorViews = arrayOf(requireErrorEmptyBinding.baseErrorFrame),
        emptyViews = arrayOf(requireErrorEmptyBinding.baseEmptyFrame),
        progressBarViews = arrayOf(requireErrorEmptyBinding.baseProgressBarFrame)
    ).also {
        it.setLogger(logger)
    }
}
