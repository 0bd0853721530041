/*
 * Shows a scrollable list of opinion items under a collapsing header, and acts as the view that a
 * presenter drives through callbacks such as showContent, showLoading and showReviewStats.
 * newInstance packs a Resource and an OpinionsContent into the argument Bundle through the
 * companion's Bundle extension properties, and contentArgs and resourceArgs read them back lazily.
 * onCreateView inflates the layout through the CollapsingDelegate and caches its bindings, and
 * onViewCreated then wires the RecyclerView, the endless-scroll listener and the error and empty
 * labels. The binding fields are dereferenced with !!, so every view callback must arrive after
 * onCreateView and before onViewDestroyedCleanup nulls them.
 */
package com.torrodex.coach.articles.opinions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.bindings.CollapseTemplateBinding
import com.torrodex.coach.articles.bindings.CollapsingContentRecyclerBinding
import com.torrodex.coach.articles.bindings.ErrorEmptyProgressBinding
import com.torrodex.coach.articles.bindings.ReviewHeaderBinding2
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.collapsing.FocusTouchController
import com.torrodex.coach.articles.dialog2.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.listeners.EndlessNestedScrollListener
import com.torrodex.coach.articles.opinions2.OpinionItem
import com.torrodex.coach.articles.opinions2.OpinionsAdapter
import com.torrodex.coach.articles.recyclerDividers.addListDivider
import com.torrodex.coach.articles.resources.ContentType
import com.torrodex.coach.articles.resources.Resource
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.reviews3.toReviewOverview
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.state2.StateHelper
import com.geonaute.geonaute.R
import javax.inject.Inject

/**
 * Implements ReviewView itself, so the presenter talks to this fragment directly. providePresenter
 * hands the base class the injected presenter, while presenterHolder returns the viewModel.
 */
class OpinionsFragment : HiltFragment<ReviewView, ReviewsPresenter>(), ReviewView {
    /**
     * These bindings are filled by bindViews right after inflation and reset to null in
     * onViewDestroyedCleanup, so any access outside that window throws a NullPointerException.
     */
    private var collapseTemplateBinding: CollapseTemplateBinding? = null
    private var contentBinding: CollapsingContentRecyclerBinding? = null
    private var headerBinding: ReviewHeaderBinding2? = null
    private var secondaryHeaderBinding: ReviewHeaderBinding2? = null
    private var errorEmptyProgressBinding: ErrorEmptyProgressBinding? = null

    @Inject
    lateinit var opinionsPresenter: ReviewsPresenter

    @Inject
    lateinit var schedulers: SchedulersWrapper

    private lateinit var adapterLayoutManager: LinearLayoutManager
    /**
     * Assigned in onViewCreated, so calling showLoadingMore before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapterInfiniteScrollListener: EndlessNestedScrollListener
    override fun providePresenter(): ReviewsPresenter = opinionsPresenter

    /**
     * Configured at construction so that header inflaters, padding and the back action are in
     * place before inflate runs in onCreateView. Both header slots use the same binding type,
     * which bindViews relies on when it casts them.
     */
    private val collapsingLayout = CollapsingDelegate(this).also {
        it.setHeaderFullInflater(ReviewHeaderBinding2::inflate)
        it.setHeaderShrunkInflater(ReviewHeaderBinding2::inflate)
        it.setPaddingOverride(CollapsingDelegate.Height.ofResource(R.dimen.opinions_toolbar_height))
        it.setOverlayEnabled(true)
        it.setStatusBarPaddingEnabled(true)
        it.setOnBackClick { presenter.navigateBack() }
    }
    /**
     * Holds the two focus controllers. Reading it first resolves both lazy controllers, which
     * happens in onViewCreated after the layout exists.
     */
    private val adapters by lazy { listOf<FocusTouchController>(primaryMultilineInput, secondaryMultilineInput) }
    /**
     * The same view id is looked up once in the content area and once in the header, giving two
     * separate controllers.
     */
    private val primaryMultilineInput by lazy { collapsingLayout.focusControllerInContent(R.id.widget_multiline_input) }
    private val secondaryMultilineInput by lazy { collapsingLayout.focusControllerInHeader(R.id.widget_multiline_input) }
    val viewModel: ReviewPresenter by viewModels()

    /**
     * NONE mode skips synchronization, so this must only be read from one thread. A blank
     * background becomes null: newInstance stores a null background as "", and "" comes back here
     * as null.
     */
    val contentArgs by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        val title = bundle.title
        val background = bundle.background
        val denied = bundle.denied
        OpinionsContent(title, background.takeUnless { it.isBlank() }, denied)
    }

    val resourceArgs by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        Resource.create(bundle.brand, bundle.resourceId, bundle.type)
    }
    /**
     * focusOpinionInput collapses the app bar with animation and needs a live view binding.
     * submitReview ignores its two arguments and calls releaseActivity before notifying the
     * presenter.
     */
    private val reviewsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OpinionsAdapter(
            schedulers = schedulers,
            notifyDraftReview = { message, rating -> presenter.setDraftReview(message, rating) },
            focusOpinionInput = {
                collapseTemplateBinding!!.appBar.setExpanded(false, true)
            },
            cancelEditedReview = { presenter.cancelReviewEdition() },
            deleteReview = { presenter.deleteReview() },
            submitReview = { _, _ ->
                releaseActivity()
                presenter.onSubmitClicked()
            },
            subscribeToOpinions = {
                viewModel.clearReviewAction()
            }
        )
    }

    /**
     * Throws if called while no view exists.
     */
    private fun errorEmptyProgressBindingOrThrow() = errorEmptyProgressBinding!!

    /**
     * Must run right after collapsingLayout.inflate. Any header or content binding of an
     * unexpected type fails immediately with TypeCastException instead of failing later at use.
     */
    private fun bindViews() {
        collapseTemplateBinding = collapsingLayout.parentBinding
        contentBinding = collapsingLayout.contentBinding as? CollapsingContentRecyclerBinding
            ?: throw TypeCastException("Value cannot be cast to ${CollapsingContentRecyclerBinding::class.java}")
        headerBinding = collapsingLayout.headerFullBinding as? ReviewHeaderBinding2
            ?: throw TypeCastException("Value cannot be cast to ${ReviewHeaderBinding2::class.java}")
        secondaryHeaderBinding = collapsingLayout.headerShrunkBinding as? ReviewHeaderBinding2
            ?: throw TypeCastException("Value cannot be cast to ${ReviewHeaderBinding2::class.java}")
        errorEmptyProgressBinding = collapsingLayout.emptyProgressBinding
    }

    /**
     * Builds a new StateHelper on every call. The four view groups are passed in the order
     * content, error, empty, progress.
     */
    private fun createStateViews(): StateHelper {
        return StateHelper(
            arrayOf<View>(contentBinding!!.collapsingRecycler),
            arrayOf<View>(errorEmptyProgressBindingOrThrow().baseErrorFrame),
            arrayOf<View>(errorEmptyProgressBindingOrThrow().baseEmptyFrame),
            arrayOf<View>(errorEmptyProgressBindingOrThrow().baseProgressBarFrame)
        ).also { it.setLogger(loggerDelegate) }
    }

    override fun showContent(content: List<OpinionItem>) {
        reviewsAdapter.submitList(content)
    }

    /**
     * Toggles only the progress frame; the other state frames are left unchanged here.
     */
    override fun showLoading(loading: Boolean) {
        setVisibleOrGone(errorEmptyProgressBindingOrThrow().baseProgressBarFrame, loading)
    }

    /**
     * Lets the scroll listener know a page request is in flight.
     */
    override fun showLoadingMore(loading: Boolean) {
        adapterInfiniteScrollListener.setLoading(loading)
    }

    /**
     * The factory is built on first use with requireContext, so this must be called while the
     * fragment is attached.
     */
    override fun showReviewError(code: Int) {
        showErrorDialog(errorDialogFactory.create(code))
    }

    private val errorDialogFactory by lazy { ErrorDialogFactory(requireContext()) }

    override fun showAuthorized(authorized: Boolean) {
        reviewsAdapter.isEditable = authorized
    }

    /**
     * Both header variants get the same title, so the expanded and shrunk headers stay consistent.
     */
    override fun showOpinions(content: OpinionsContent, type: ContentType) {
        reviewsAdapter.setArticleType(type)
        secondaryHeaderBinding!!.header.setTitle(content.title)
        headerBinding!!.header.setTitle(content.title)
        collapseTemplateBinding!!.background.setResourceUrl(content.background)
    }

    override fun onViewDestroyedCleanup() {
        collapseTemplateBinding = null
        contentBinding = null
        headerBinding = null
        secondaryHeaderBinding = null
        errorEmptyProgressBinding = null
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        collapsingLayout.onRestoreState(state)
    }

    /**
     * Error and empty flags are forwarded only when the adapter holds no items. Example: with 3
     * items and error=true, applyState receives (hasContent, false, false); with 0 items it
     * receives (true, true, true).
     */
    override fun onStateChanged(hasContent: Boolean, error: Boolean) {
        val empty = reviewsAdapter.items.isEmpty()
        createStateViews().applyState(hasContent || empty, empty, error && empty)
    }

    /**
     * bindViews must follow inflate so that the binding fields are set before onViewCreated uses
     * them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = collapsingLayout.inflate(inflater, container)
        bindViews()
        return view
    }

    override fun presenterHolder() = viewModel

    /**
     * Disposes the adapter, drops keyboard focus from both inputs, then releases the delegate's
     * bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        reviewsAdapter.dispose()
        adapters.forEach { it.hideKeyboardAndRefocus() }
        collapsingLayout.clearBindings()
    }

    /**
     * Gives each input controller a chance to take focus again when the fragment returns.
     */
    override fun onResume() {
        super.onResume()
        adapters.forEach {
            it.focusView()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the delegate store its own state next to the fragment's; onRestoreState hands the
        // Bundle back to it.
        collapsingLayout.onSaveInstanceState(outState)
    }

    /**
     * Touch listeners are attached and the delegate notified before the recycler is configured.
     * The shrunk header is switched to compact mode, and the endless listener watches the outer
     * collapsing scroll view, calling presenter.loadMoreReviews near the end of the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapters.forEach { it.attachTouchListener() }
        collapsingLayout.onAttach()
        secondaryHeaderBinding!!.header.setCompact(true)
        val context = view.context
        adapterLayoutManager = LinearLayoutManager(context)
        contentBinding!!.collapsingRecycler.let { rv ->
            adapterInfiniteScrollListener = EndlessNestedScrollListener(
                scrollView = collapseTemplateBinding!!.collapsingScrollview,
                layout = rv,
                offset = 1,
                listener = presenter::loadMoreReviews
            )
            rv.adapter = reviewsAdapter
            rv.layoutManager = adapterLayoutManager
            rv.addListDivider(1, 2)
        }
        errorEmptyProgressBindingOrThrow().let { f ->
            f.baseErrorLabel.apply {
                // Tapping the error label asks the presenter to reload, while tapping the empty
                // label navigates back.
                text = getString(R.string.Articles_Error_content_description)
                setOnClickListener { presenter.reloadMyReview() }
            }
            f.baseEmptyLabel.apply {
                text = getString(R.string.Articles_Empty_content_description)
                setOnClickListener { presenter.navigateBack() }
            }
        }
    }

    /**
     * A null stats value passes a null overview to both headers; otherwise the overview is
     * computed once per header.
     */
    override fun showReviewStats(stats: DCReviewStats?) {
        headerBinding!!.header.setOverview(stats?.toReviewOverview())
        secondaryHeaderBinding!!.header.setOverview(stats?.toReviewOverview())
    }

    /**
     * Input to newInstance: dto fills brand, type and resourceId, and content fills denied, title
     * and background.
     */
    data class Arguments(
        val dto: Resource,
        val content: OpinionsContent
    )

    companion object {
        // Enums are stored by their ordinal; a missing value fails loudly
        private var Bundle.brand: SportType
            by BundleProperties.property(
                { b: Bundle, v: SportType -> b.putInt("OP:: brand key", v.ordinal) },
                { b: Bundle ->
                    b.getInt("OP:: brand key", -1).also {
                        // getInt returns -1 when the key is absent, and the check rejects that
                        // before indexing. An ordinal past the end of values() would still throw
                        // while indexing.
                        if (it <= -1) throw RuntimeException("Enum ordinal failure")
                    }.let { SportType.values()[it] }
                }
            )
        private var Bundle.resourceId
            by BundleProperties.stringProperty("OP:: resource key")
        private var Bundle.type
            by BundleProperties.property(
                { b: Bundle, v: ContentType -> b.putInt("OP:: resource type key", v.ordinal) },
                { b: Bundle ->
                    b.getInt("OP:: resource type key", -1).also {
                        // Same ordinal scheme as brand, under a separate key for ContentType.
                        if (it <= -1) throw RuntimeException("Enum ordinal failure")
                    }.let { ContentType.values()[it] }
                }
            )
        private var Bundle.denied
            by BundleProperties.booleanProperty("OP:: denied key", true)
        private var Bundle.title
            by BundleProperties.stringProperty("OP:: title key")
        private var Bundle.background
            by BundleProperties.stringProperty("OP:: background key")

        /**
         * Enum values are written by ordinal, so reordering SportType or ContentType changes how
         * saved arguments decode. A null background is written as an empty string.
         */
        fun newInstance(args: Arguments): OpinionsFragment = OpinionsFragment().withArgs {
            brand = args.dto.brand
            type = args.dto.type
            resourceId = args.dto.resourceId
            denied = args.content.denied
            title = args.content.title
            background = args.content.background.orEmpty()
        }
    }
}
