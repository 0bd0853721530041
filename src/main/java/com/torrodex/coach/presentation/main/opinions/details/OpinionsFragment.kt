/*
 * Shows the opinions (reviews) for one resource in a collapsing-header layout with a recycler list
 * below it. `newInstance` flattens the `Arguments` into the fragment's Bundle. `scopeModules`
 * reads that Bundle back into an `OpinionsModule`, which is how the presenter and view model
 * receive the resource and its static content. `onCreateView` inflates through
 * `CollapsingDelegate` and caches its bindings, `onViewCreated` wires the list, paging and state
 * labels, and `releaseBinding` clears the cached bindings. The presenter pushes data through the
 * `OpinionsView` methods, while adapter callbacks and label taps call back into the presenter.
 */
package com.torrodex.coach.presentation.main.opinions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.decoration.DividerItemDecoration
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.delegates.FocusDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.listener.InfiniteScrollListenerNested
import com.torrodex.coach.presentation.common.view.state.ViewErrorEmptyProgressDelegate
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentCollapsingContentRecyclerBinding
import com.torrodex.coach.presentation.databinding.MergeErrorEmptyProgressBinding
import com.torrodex.coach.presentation.databinding.WidgetReviewHeaderLayoutBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.OpinionsModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.base.review.overview
import com.torrodex.coach.presentation.main.opinions.details.adapter.OpinionsAdapter
import com.torrodex.coach.presentation.main.opinions.details.adapter.OpinionsAdapterItem
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import javax.inject.Inject

class OpinionsFragment : BaseFragment<OpinionsView, OpinionsPresenter>(),
    OpinionsView, BackListener {

    /**
     * Public input for `newInstance`; it is never stored as a whole, only its fields are copied
     * into the Bundle.
     */
    data class Arguments(
        val dto: OpinionsResourceDto,
        val content: OpinionsStaticContent
    )

    companion object {
        /**
         * Each Bundle extension property is delegated to `DCKTX` under its own key, so all six
         * values live side by side in the one arguments Bundle.
         */
        private var Bundle.brand: DCBrand by DCKTX.bundledEnum<DCBrand>("OP:: brand key")
        private var Bundle.resourceId: String by DCKTX.bundledString("OP:: resource key")
        private var Bundle.type: DCResourceType by DCKTX.bundledEnum<DCResourceType>("OP:: resource type key")

        private var Bundle.denied: Boolean by DCKTX.bundledBoolean("OP:: denied key", true)
        private var Bundle.title: String by DCKTX.bundledString("OP:: title key")
        private var Bundle.background: String by DCKTX.bundledString("OP:: background key")

        fun newInstance(args: Arguments) =
            OpinionsFragment().withArgs {
                brand = args.dto.brand
                type = args.dto.type
                resourceId = args.dto.resourceId
                denied = args.content.denied
                title = args.content.title
                // A null background is stored as an empty string; `scopeModules` turns a blank
                // value back into null with `ifBlank`, so null survives the round trip.
                background = args.content.background.orEmpty()
            }
    }

    /**
     * These nullable fields are set by `bindViews` and cleared by `releaseBinding`; the non-null
     * getters below throw a NullPointerException if read outside that window.
     */
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    private var _contentBinding: FragmentCollapsingContentRecyclerBinding? = null
    private var _headerFullBinding: WidgetReviewHeaderLayoutBinding? = null
    private var _headerShrunkBinding: WidgetReviewHeaderLayoutBinding? = null
    private var _errorEmptyProgressBinding: MergeErrorEmptyProgressBinding? = null

    val collapseTemplateBinding get() = _collapseTemplateBinding!!
    private val contentBinding get() = _contentBinding!!
    private val headerFullBinding get() = _headerFullBinding!!
    private val headerShrunkBinding get() = _headerShrunkBinding!!

    private val errorEmptyProgressBinding get() = _errorEmptyProgressBinding!!
    /**
     * Declared as a getter, so every access builds a fresh delegate over the current bindings; no
     * state is carried between `applyState` calls.
     */
    private val stateDelegate get() = ViewErrorEmptyProgressDelegate(
        arrayOf(contentBinding.collapsingRecycler),
        arrayOf(errorEmptyProgressBinding.baseErrorFrame),
        arrayOf(errorEmptyProgressBinding.baseEmptyFrame),
        arrayOf(errorEmptyProgressBinding.baseProgressBarFrame)
    ).apply { logger = log }

    @Inject
    lateinit var viewModel: OpinionsViewModel

    @Inject
    lateinit var schedulers: SchedulersWrapper

    private lateinit var adapterInfiniteScrollListener: InfiniteScrollListenerNested
    private lateinit var adapterLayoutManager: LinearLayoutManager
    /**
     * Configured once per fragment instance. Both headers inflate the same review header layout,
     * the shrunk one using a fixed toolbar height. The back action goes to the presenter.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        headerFullInflater = WidgetReviewHeaderLayoutBinding::inflate
        headerShrunkInflater = WidgetReviewHeaderLayoutBinding::inflate
        headerShrunkHeight = CollapsingDelegate.Height.ofResource(R.dimen.opinions_toolbar_height)
        backgroundDim = true
        inflateRootStateDelegate = true
        backListener = { presenter.back() }
    }

    /**
     * Both delegates target `R.id.widget_multiline_input`, one for the content and one for the app
     * bar. Lifecycle calls fan out to them in list order.
     */
    private val focusDelegates by lazy { listOf(contentFocusDelegate, collapsingFocusDelegate) }
    private val contentFocusDelegate by lazy { collapsingDelegate.contentFocusDelegateFor(R.id.widget_multiline_input) }
    private val collapsingFocusDelegate by lazy { collapsingDelegate.appbarFocusDelegateFor(R.id.widget_multiline_input) }

    /**
     * Lazy, so one adapter lives as long as the fragment instance, not the view. Its callbacks
     * route comment text, comment mode, delete and post to the presenter. Another callback
     * collapses the app bar with animation, and the last one asks the view model to repeat its
     * state. Posting hides the keyboard before calling the presenter.
     */
    private val adapter by lazy {
        OpinionsAdapter(
            scope.getInstance<SchedulersWrapper>(),
            presenter::handleCommentInput,
            {
                collapseTemplateBinding.collapsingAppbar.setExpanded(false, true)
            },
            {
                presenter.switchCommentMode()
            },
            {
                presenter.deleteReview()
            },
            { _, _ ->
                hideKeyboard()
                presenter.postReview()
            },
            { viewModel.repeatState() }
        )
    }

    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }

    /**
     * Rebuilt from the arguments on every access, so the module always reflects what `newInstance`
     * stored.
     */
    override val scopeModules
        get() = requireArguments().let {
            listOf(
                OpinionsModule(
                    viewModelOf(),
                    OpinionsStaticContent(it.title, it.background.ifBlank { null }, it.denied),
                    OpinionsResourceDto.fromBrand(it.brand, it.resourceId, it.type)
                )
            )
        }

    override fun initPresenter(): OpinionsPresenter = scope.getInstance(OpinionsPresenter::class.java)
    override fun provideViewModel() = viewModel
    /**
     * The scope name joins a fixed label with the resource id, so screens for different resources
     * open scopes under different names.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(
            Scopes.join("opinions screen scope", requireArguments().resourceId)
        )

    /**
     * `bindViews` must run right after inflation, because `onViewCreated` and every view method
     * read the cached bindings.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        collapsingDelegate.inflate(inflater, container).also {
            bindViews()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        focusDelegates.forEach(FocusDelegate::onViewCreated)
        collapsingDelegate.onViewCreated()
        // Only the shrunk header is switched to compact mode; the full header keeps its default.
        headerShrunkBinding.reviewHeader.compact = true

        adapterLayoutManager = LinearLayoutManager(view.context)
        // The listener is given the outer scroll view as well as the recycler, since the recycler
        // scrolls inside the collapsing scroll view; reaching the end calls
        // `presenter.loadMoreReviews`.
        adapterInfiniteScrollListener = InfiniteScrollListenerNested(
            collapseTemplateBinding.collapsingScrollview,
            contentBinding.collapsingRecycler,
            1,
            presenter::loadMoreReviews
        )
        with(contentBinding.collapsingRecycler) {
            adapter = this@OpinionsFragment.adapter
            layoutManager = adapterLayoutManager

            // The divider is added only when the drawable resolves; a null drawable leaves the
            // list without dividers.
            requireContext().getDrawableCompat(R.drawable.divider_list_advices)?.let {
                DividerItemDecoration(it, horizontalMarginDp = 2, orientation = 1)
            }?.also { addItemDecoration(it) }
        }

        // A tap on the error label retries everything, while a tap on the empty label leaves the
        // screen.
        errorEmptyProgressBinding.baseErrorLabel.run {
            text = getString(R.string.Articles_Error_content_description)
            setOnClickListener { presenter.refreshAll() }
        }
        errorEmptyProgressBinding.baseEmptyLabel.run {
            text = getString(R.string.Articles_Empty_content_description)
            setOnClickListener { presenter.back() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears focus from the comment input each time the screen resumes.
        focusDelegates.forEach(FocusDelegate::deFocus)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The collapsing delegate's own state is saved alongside the fragment's and is restored in
        // `tryRestoreState`.
        collapsingDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter outlives the view, so it is stopped here before the focus and collapsing
        // delegates release their views.
        adapter.stop()
        focusDelegates.forEach(FocusDelegate::onViewDestroyed)
        collapsingDelegate.onViewDestroyed()
    }

    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _contentBinding = null
        _headerShrunkBinding = null
        _headerFullBinding = null
        _errorEmptyProgressBinding = null
    }

    override fun toolbarReady(ready: Boolean) {
        collapseTemplateBinding.collapsingAppbar.changeVisibility(ready)
    }

    override fun showStaticContent(content: OpinionsStaticContent, type: DCResourceType) {
        adapter.type = type
        headerFullBinding.reviewHeader.title = content.title
        headerShrunkBinding.reviewHeader.title = content.title
        collapseTemplateBinding.collapsingBackground.setResourceUrl(content.background)
    }

    override fun applyState(inProgress: Boolean, error: Boolean) {
        // Visibility depends on whether the list already has items. With items, all three flags
        // are false whatever the presenter reports. With no items and `inProgress=false`,
        // `error=true`, the flags are (true, true, true); with `error=false` they are (true, true,
        // false).
        val empty = adapter.items.isEmpty()
        stateDelegate.applyState(
            inProgress || empty,
            empty,
            error && empty
        )
    }

    override fun showInfiniteScroll(enabled: Boolean) {
        // Turns paging on or off without detaching the listener.
        adapterInfiniteScrollListener.infiniteScrollEnabled = enabled
    }

    override fun showReviews(content: List<OpinionsAdapterItem>) {
        adapter.items = content
    }

    override fun showReviewStats(stats: DCReviewStats?) {
        // A null `stats` passes a null overview to both headers, so they stay in step.
        headerFullBinding.reviewHeader.showReview(stats?.overview)
        headerShrunkBinding.reviewHeader.showReview(stats?.overview)
    }

    override fun showAuthorized(authorized: Boolean) {
        adapter.authorized = authorized
    }

    override fun showReviewError(messageId: Int) {
        // Builds a generic error dialog for the message id and shows it through the base fragment.
        errorDialogs.generic(messageId).run(::showErrorDialog)
    }

    private fun bindViews() {
        // The casts assume the delegate inflated these exact binding types; any other type throws
        // a ClassCastException here.
        _collapseTemplateBinding = collapsingDelegate.parentBinding
        _contentBinding = collapsingDelegate.contentBinding as FragmentCollapsingContentRecyclerBinding
        _headerFullBinding = collapsingDelegate.headerFullBinding as WidgetReviewHeaderLayoutBinding
        _headerShrunkBinding = collapsingDelegate.headerShrunkBinding as WidgetReviewHeaderLayoutBinding
        _errorEmptyProgressBinding = collapsingDelegate.errorEmptyProgressBinding
    }
}
