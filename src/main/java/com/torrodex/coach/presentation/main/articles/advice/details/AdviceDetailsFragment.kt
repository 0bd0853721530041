/*
 * Shows the details of one advice item, whose uid comes from the fragment arguments, inside a
 * collapsing-toolbar layout. The collapsing delegate inflates the template, content, header and
 * error/empty/progress bindings. setBindings copies them into nullable fields, and releaseBinding
 * clears those fields. The presenter pushes data through the show* and apply* methods, while
 * clicks, focus changes and dialog results are sent back to the presenter. Lifecycle callbacks
 * attach and detach a layout listener for the recycler, and they resume, pause and stop any
 * WebView found under the root view.
 */
package com.torrodex.coach.presentation.main.articles.advice.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.core.view.forEach
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.articles.DCArticleCoach
import com.torrodex.coach.domain.entities.articles.content.DCArticleContent
import com.torrodex.coach.domain.entities.base.DCAdviceBasic
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.NotLoggedDialog
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.common.view.bar.IconActionParams
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.common.view.state.ViewErrorEmptyProgressDelegate
import com.torrodex.coach.presentation.databinding.FragmentArticleAdviceDetailsBinding
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.MergeErrorEmptyProgressBinding
import com.torrodex.coach.presentation.databinding.WidgetReviewHeaderLayoutBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.AdviceDetailsModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.iterateChildren
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.articles.advice.details.adapter.AdviceDetailsAdapter
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto
import com.torrodex.coach.presentation.main.base.review.overview
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope
import toothpick.config.Module

class AdviceDetailsFragment : BaseFragment<AdviceDetailsView, AdviceDetailsPresenter>(),
    AdviceDetailsView, BaseDialogResultListener, BackListener {

    companion object {
        /**
         * Bundle property stored under a fixed key. newInstance writes it, and scope and
         * scopeModules read it back through requireArguments, so they depend on the argument set
         * here.
         */
        private var Bundle.adviceUid: String by DCKTX.bundledString("advice uid key")

        fun newInstance(adviceUid: String): AdviceDetailsFragment =
            AdviceDetailsFragment().withArgs {
                this.adviceUid = adviceUid
            }
    }

    /**
     * Computed on every access. It joins a fixed scope name with the advice uid, so each uid gets
     * its own nested scope name; initPresenter fetches the presenter from this scope.
     */
    override val scope: Scope get() {
        return fragmentParentScopeDelegate.openNestedScope(
            Scopes.join("articles advice details screen scope", requireArguments().adviceUid))
    }

    /**
     * The module gets the view model and the same advice uid that names the scope.
     */
    override val scopeModules: List<Module> get() =
        listOf(AdviceDetailsModule(viewModelOf(AdviceDetailsViewModel::class.java), requireArguments().adviceUid))

    /**
     * Injected from the scope. provideViewModel hands it to the base class, and showQuestionState
     * writes the reset question state back into it.
     */
    @Inject
    lateinit var viewModel: AdviceDetailsViewModel

    override fun provideViewModel(): AdviceDetailsViewModel = viewModel

    override fun initPresenter(): AdviceDetailsPresenter =
        scope.getInstance(AdviceDetailsPresenter::class.java)

    /**
     * These backing fields are filled by setBindings right after inflation and cleared by
     * releaseBinding. The non-null getters below throw if they are read outside that window.
     */
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    private var _contentBinding: FragmentArticleAdviceDetailsBinding? = null
    private var _errorEmptyProgressBinding: MergeErrorEmptyProgressBinding? = null
    private var _headerFullBinding: WidgetReviewHeaderLayoutBinding? = null

    private val collapseTemplateBinding get() = _collapseTemplateBinding!!

    private val contentBinding get() = _contentBinding!!

    private val headerFullBinding get() = _headerFullBinding!!

    private val errorEmptyProgressBinding get() = _errorEmptyProgressBinding!!

    /**
     * Dropping the adapter as well means the next read of adapter builds a new one bound to the
     * new scroll view.
     */
    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _contentBinding = null
        _headerFullBinding = null
        _errorEmptyProgressBinding = null
        _adapter = null
    }

    /**
     * A new delegate is built from the current bindings on each access. The collapsing scroll view
     * is the content, and the three frames of the merged binding serve as error, empty and
     * progress views.
     */
    private val stateDelegate
        get() =
            ViewErrorEmptyProgressDelegate(arrayOf<View>(collapseTemplateBinding.collapsingScrollview),
                arrayOf<View>(errorEmptyProgressBinding.baseErrorFrame),
                arrayOf<View>(errorEmptyProgressBinding.baseEmptyFrame),
                arrayOf<View>(errorEmptyProgressBinding.baseProgressBarFrame)).apply { logger = log }

    /**
     * Configured when the fragment is constructed, before any view exists. The content and header
     * inflaters set here decide which binding types setBindings casts to. Menu clicks other than
     * the two handled ids are ignored.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        setContentInflater(FragmentArticleAdviceDetailsBinding::inflate)
        setHeaderFullInflater(WidgetReviewHeaderLayoutBinding::inflate)
        setBackgroundDim(true)
        setColorScheme(CollapsingDelegate.ColorScheme.ORIGINAL_ICONS)
        setToolbarMenu(R.menu.advice_toolbar_menu)
        setInflateRootStateDelegate(true)
        setBackListener { presenter.back() }
        setToolbarMenuClickListener {
            when (it.itemId) {
                R.id.action_contact_help -> presenter.contactHelp()
                R.id.action_favorite -> presenter.handleFavoriteClick()
            }
        }
    }

    private val bottomBarDelegate: BottomBarDelegate = BottomBarDelegate()

    /**
     * Lazy, so both focus delegates are created on first use in onViewCreated and kept for the
     * fragment's lifetime. Both target the multiline input id, and the content delegate comes
     * first.
     */
    private val focusDelegates by lazy { listOf(contentFocusDelegate, collapsingFocusDelegate) }

    private val contentFocusDelegate by lazy {
        collapsingDelegate.contentFocusDelegateFor(R.id.widget_multiline_input)
    }

    private val collapsingFocusDelegate by lazy {
        collapsingDelegate.appbarFocusDelegateFor(R.id.widget_multiline_input)
    }

    /**
     * A positive result from the not-logged dialog runs loginToAddFavorite; the other outcome does
     * nothing.
     */
    private val notLoggedDialogHandler by NotLoggedDialog.resultHandler({ presenter.loginToAddFavorite() }, {})

    private var _adapter: AdviceDetailsAdapter? = null

    /**
     * Created on first read and cached in _adapter. It receives the scroll view and forwards link
     * clicks to presenter.openBrowser.
     */
    private val adapter: AdviceDetailsAdapter
        get() = _adapter ?: AdviceDetailsAdapter(collapseTemplateBinding.collapsingScrollview) {
            presenter.openBrowser(it)
        }.also { _adapter = it }

    private val errorDialogs: ErrorDialogFactory by lazy {
        ErrorDialogFactory(requireContext())
    }

    // Keeps the bottom parts hidden until the recycler has been laid out with a height
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Once the recycler reports a positive height, the listener unregisters itself and shows
        // the bottom parts. Before that, INVISIBLE keeps their space in the layout while the next
        // layout pass is awaited.
        contentBinding.articleAdviceDetailsBottomParts.visibility =
            if (contentBinding.articleAdviceDetailsRecycler.height > 0) {
                removeGlobalListener()
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
    }

    /**
     * Called from onResume; onPause and the listener itself remove the same instance.
     */
    private fun waitFramesForRecycler() {
        contentBinding.articleAdviceDetailsRecycler.viewTreeObserver.let {
            it.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    private fun removeGlobalListener() {
        contentBinding.articleAdviceDetailsRecycler.viewTreeObserver.let {
            it.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * setBindings runs before the root is returned, so the binding getters are valid by the time
     * onViewCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return collapsingDelegate.inflate(inflater, container).also {
            setBindings()
        }
    }

    /**
     * Focus delegates get onViewCreated before the collapsing delegate, mirroring the order used
     * in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        focusDelegates.forEach {
            it.onViewCreated()
        }
        collapsingDelegate.onViewCreated()

        headerFullBinding.reviewHeader.reviewLinkListener = { presenter.onReadReviews() }

        contentBinding.apply {
            reviewView.onReadListener = { presenter.onReadReviews() }
            reviewView.onWriteListener = { presenter.onWriteReview() }
            // The recycler has nested scrolling turned off and gets a fixed size, so scrolling is
            // left to the collapsing scroll view that the adapter also receives.
            articleAdviceDetailsRecycler.setHasFixedSize(true)
            ViewCompat.setNestedScrollingEnabled(articleAdviceDetailsRecycler, false)
            articleAdviceDetailsRecycler.adapter = adapter
            articleAdviceDetailsRecycler.layoutManager = LinearLayoutManager(view.context)
            // The carousel item's source is cast to DCAdviceBasic to read its uid; a source of any
            // other type would throw ClassCastException here.
            articleAdviceDetailsCarousel.onItemClickListener = { item, _ ->
                presenter.onLinkedAdviceClicked((item.source as DCAdviceBasic).adviceUid)
            }
            articleAdviceDetailsSection.onLinkClickListener = { presenter.onMoreAdvicesClicked() }
            // Both losing focus and sending a question clear focus from the content and appbar
            // delegates.
            questionView.setDefocusListener {
                focusDelegates.forEach {
                    it.deFocus()
                }
            }
            questionView.setButtonClickListener { question ->
                presenter.onSendQuestion(question)
                focusDelegates.forEach {
                    it.deFocus()
                }
            }
        }

        // The error label retries through refresh, while the empty label leaves the screen through
        // back.
        errorEmptyProgressBinding.apply {
            baseErrorLabel.text = getString(R.string.Articles_Error_content_description)
            baseErrorLabel.setOnClickListener { presenter.refresh() }
            baseEmptyLabel.text = getString(R.string.Articles_Empty_content_description)
            baseEmptyLabel.setOnClickListener { presenter.back() }
        }
    }

    /**
     * Focus is cleared, the wait for the recycler's height starts, and onResume is called on every
     * WebView found under the root.
     */
    override fun onResume() {
        super.onResume()
        focusDelegates.forEach {
            it.deFocus()
        }
        waitFramesForRecycler()
        view?.iterateChildren(WebView::class, onEach = WebView::onResume)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        collapsingDelegate.onSaveInstanceState(outState)
    }

    /**
     * Restores the collapsing state that onSaveInstanceState stored into the same bundle.
     */
    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    /**
     * Stops waiting for the recycler's layout and pauses the WebViews, undoing what onResume
     * started.
     */
    override fun onPause() {
        super.onPause()
        removeGlobalListener()
        view?.iterateChildren(WebView::class, onEach = WebView::onPause)
    }

    override fun onStop() {
        super.onStop()
        // stopLoading is called on each WebView under the root when the fragment stops.
        view?.iterateChildren(WebView::class, onEach = WebView::stopLoading)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        focusDelegates.forEach {
            it.onViewDestroyed()
        }
        collapsingDelegate.onViewDestroyed()
    }

    /**
     * Only tags that the not-logged handler claims are processed; results for any other dialog are
     * ignored.
     */
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        if (notLoggedDialogHandler.couldHandle(tag)) notLoggedDialogHandler.handle(argument)
    }

    override fun toolbarReady(ready: Boolean) {
        collapseTemplateBinding.collapsingAppbar.changeVisibility(ready)
    }

    /**
     * The title goes to both the collapsed toolbar and the full header. The header review summary
     * is null when the advice has no review stats.
     */
    override fun showHeader(advice: DCAdvice) {
        collapsingDelegate.setTitle(advice.title)
        headerFullBinding.reviewHeader.title = advice.title
        contentBinding.description.text = advice.shortDescription
        collapseTemplateBinding.collapsingBackground.setResourceUrl(advice.illustration.main)

        headerFullBinding.reviewHeader.showReview(advice.reviewStats?.overview)
    }

    override fun showReviewStats(reviewStats: DCReviewStats?) {
        headerFullBinding.reviewHeader.showReview(reviewStats?.overview)
    }

    /**
     * A null list is treated as empty. The adapter is only reassigned when the new list differs
     * from its current items, so repeated identical content does not reset it.
     */
    override fun showAdviceContent(contents: List<DCArticleContent>?) {
        val newItems = contents ?: emptyList()
        when {
            adapter.items != newItems -> adapter.items = newItems
        }
    }

    override fun showCoach(coach: DCArticleCoach?) = contentBinding.coachView.showCoach(coach)

    override fun showCoachQuestionHolder(show: Boolean) {
        contentBinding.questionView.changeVisibility(show)
    }

    override fun showYourReviews(overview: ReviewOverviewDto?) = contentBinding.reviewView.showReview(overview)

    override fun showReviewAuthorizedBlocks(show: Boolean) {
        contentBinding.reviewView.readOnly = !show
    }

    override fun showLinkedAdvices(state: CarouselState) {
        contentBinding.articleAdviceDetailsCarousel.state = state
    }

    /**
     * The empty flag is taken from the adapter's items. For example, with no progress, no error
     * and no content shown yet, the delegate receives empty = true.
     */
    override fun applyState(inProgress: Boolean, error: Boolean) {
        stateDelegate.applyState(inProgress, adapter.items.isEmpty(), error)
    }

    /**
     * SENT also triggers a growl. Any terminal state is shown once and then reset to FREE in the
     * view model, so that state is not delivered again.
     */
    override fun showQuestionState(state: QuestionFormState) {
        contentBinding.questionView.showState(state)
        if (state == QuestionFormState.SENT) presenter.showGrowl()
        if (state in QuestionFormState.TERMINAL_STATES)
            viewModel.provideQuestionState(QuestionFormState.FREE)
    }

    override fun showNotFound() {
        showErrorDialog(errorDialogs.getNotFound())
    }

    /**
     * Contact help is shown only for FAQ advice. Favorite is always made visible, with a filled or
     * outline icon depending on isFavorite.
     */
    override fun showToolbarMenuState(isFavorite: Boolean, isFaq: Boolean) {
        collapseTemplateBinding.collapsingToolbar.menu.forEach { menuItem ->
            when (menuItem.itemId) {
                R.id.action_contact_help -> menuItem.setVisible(isFaq)
                R.id.action_favorite -> {
                    menuItem.setIcon(if (isFavorite) R.drawable.ic_favorites_filled else R.drawable.ic_favorites_outline)
                    menuItem.setVisible(true)
                }
            }
        }
    }

    /**
     * Errors appear as a plain bottom bar in the collapsing template's bottom frame.
     */
    override fun showErrorMessage(message: String) {
        bottomBarDelegate.showBottomBar(collapseTemplateBinding.collapsingBottomFrame, BottomBarAppearance.Regular(
            text = message
        ))
    }

    /**
     * Green banner with a check icon and the favorites minimum height; showRemovedFromFavorites
     * uses the same layout in red with a bin icon.
     */
    override fun showAddedToFavorites() {
        bottomBarDelegate.showBottomBar(collapseTemplateBinding.collapsingBottomFrame, BottomBarAppearance.Regular(
            text = requireContext().getString(R.string.Favorites_Banner_Added),
            iconLeftParams = IconActionParams(R.drawable.ic_check_banner),
            color = R.color.banner_green,
            minBarHeight = R.dimen.bottom_bar_favorites_min_height,
            textGravity = 19
        ))
    }

    override fun showRemovedFromFavorites() {
        bottomBarDelegate.showBottomBar(collapseTemplateBinding.collapsingBottomFrame, BottomBarAppearance.Regular(
            text = requireContext().getString(R.string.Favorites_Banner_Removed),
            iconLeftParams = IconActionParams(R.drawable.ic_delete_bin),
            color = R.color.banner_red,
            minBarHeight = R.dimen.bottom_bar_favorites_min_height,
            textGravity = 19
        ))
    }

    override fun showNotLoggedDialog() {
        NotLoggedDialog.showForResult(this)
    }

    /**
     * The delegate exposes the content and header bindings without their concrete types. They are
     * cast to the types of the inflaters set in collapsingDelegate, and a mismatch throws
     * TypeCastException. The parent and error/empty/progress bindings are assigned as they are.
     */
    private fun setBindings() {
        _collapseTemplateBinding = collapsingDelegate.parentBinding
        val content = collapsingDelegate.contentBinding
        _contentBinding = content as? FragmentArticleAdviceDetailsBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentArticleAdviceDetailsBinding::class.java}")
        val headerFull = collapsingDelegate.headerFullBinding
        _headerFullBinding = headerFull as? WidgetReviewHeaderLayoutBinding
            ?: throw TypeCastException("Value cannot be cast to ${WidgetReviewHeaderLayoutBinding::class.java}")
        _errorEmptyProgressBinding = collapsingDelegate.errorEmptyProgressBinding
    }
}
