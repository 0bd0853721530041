/*
 * Renders one advice item inside a collapsing-toolbar template: CollapsingDelegate inflates the
 * content and header layouts, and initBindings copies their bindings into nullable fields that the
 * view methods then read with !!. The presenter pushes data through the ArticleDetailView
 * callbacks such as showAdvice, showAdviceItems, showReviewStats and showQuestionState. User
 * actions on the menu, recycler links, carousel, question box and error or empty labels go back to
 * the presenter. The bindings are set from onCreateView until onViewDestroyedCleanup nulls them,
 * and a global-layout listener added on resume reveals the bottom section once the recycler has
 * height.
 */
package com.torrodex.coach.articles.advicedetails

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.core.view.forEachIndexed
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.ArticleSummary
import com.torrodex.coach.articles.advice.DCAdviceBasic
import com.torrodex.coach.articles.advice7.AdviceDetailsAdapter
import com.torrodex.coach.articles.advicedetails2.AdviceDetailsArguments
import com.torrodex.coach.articles.analytics4.CoachingResourceDetailsSource
import com.torrodex.coach.articles.bindings.CollapseTemplateBinding
import com.torrodex.coach.articles.bindings.ErrorEmptyProgressBinding
import com.torrodex.coach.presentation.databinding.FragmentArticleAdviceDetailsBinding
import com.torrodex.coach.presentation.databinding.WidgetReviewHeaderLayoutBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.content.ArticleContent2
import com.torrodex.coach.articles.dialog2.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.forEachView
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.messagebar.IconActionParams
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.reviews3.ReviewOverview
import com.torrodex.coach.articles.reviews3.toReviewOverview
import com.torrodex.coach.articles.state2.StateHelper
import com.torrodex.coach.articles.sync3.SyncState
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.geonaute.geonaute.R

/**
 * Serves as both the InjectableFragment host and the ArticleDetailView the presenter calls back;
 * createPresenter hands back the injected adviceDetailsPresenter.
 */
class AdviceDetailsFragment : InjectableFragment<ArticleDetailView, AdviceDetailsPresenter>(), ArticleDetailView {

    companion object {

        /**
         * Both argument delegates are declared only here, so newInstance and adviceArgs write and
         * read the same Bundle keys.
         */
        private var Bundle.adviceUid by BundleProperties.stringProperty("advice uid key")

        /**
         * The source is stored as a Serializable, and a null source reads back as null through the
         * cast to a nullable type.
         */
        private var Bundle.source by BundleProperties.bundledProperty(
            { putSerializable("source key", it) },
            { getSerializable("source key") as CoachingResourceDetailsSource? }
        )

        /**
         * adviceArgs later reads these values with requireArguments, so a fragment built without
         * this method has no arguments and throws there.
         */
        fun newInstance(adviceUid: String, source: CoachingResourceDetailsSource?): AdviceDetailsFragment {
            return AdviceDetailsFragment().withArgs {
                this.adviceUid = adviceUid
                this.source = source
            }
        }
    }

    /**
     * Nullable because they hold values only between initBindings and onViewDestroyedCleanup; any
     * !! read outside that span throws.
     */
    private var collapseTemplateBinding: CollapseTemplateBinding? = null
    private var articleAdviceDetailsBinding: FragmentArticleAdviceDetailsBinding? = null
    private var reviewHeaderBinding: WidgetReviewHeaderLayoutBinding? = null
    private var errorEmptyProgressBinding: ErrorEmptyProgressBinding? = null

    /**
     * Must be assigned before createPresenter runs, since reading a lateinit property earlier
     * throws.
     */
    lateinit var adviceDetailsPresenter: AdviceDetailsPresenter

    /**
     * Created on the first banner; LazyThreadSafetyMode.NONE takes no lock.
     */
    private val bottomBarHelper: BottomBarController by lazy(LazyThreadSafetyMode.NONE) { BottomBarController() }

    /**
     * Configured in the property initializer, before any view exists; menu clicks send favorite
     * and contact-help to the presenter and ignore other item ids.
     */
    private val collapsingTemplate = CollapsingDelegate(this).apply {
        setContentInflater(FragmentArticleAdviceDetailsBinding::inflate)
        setHeaderFullInflater(WidgetReviewHeaderLayoutBinding::inflate)
        setOverlayEnabled(true)
        setStyle(CollapsingDelegate.ColorScheme.ORIGINAL_ICONS)
        setToolbarMenu(R.menu.advice_toolbar_menu)
        setStatusBarPaddingEnabled(true)
        setOnBackClick { presenter.navigateBack() }
        setOnMenuItemClick {
            when (it.itemId) {
                R.id.action_favorite -> presenter.onFavoriteToggle()
                R.id.action_contact_help -> presenter.onContactCoachClick()
            }
        }
    }

    val articleDetailViewModel by viewModels<ArticleDetailViewModel>()

    private val multilineInputWidget by lazy { collapsingTemplate.constructContentFocus(R.id.widget_multiline_input) }

    private val multilineInputWidgetOrNull by lazy { collapsingTemplate.getAppbarFocus(R.id.widget_multiline_input) }

    /**
     * Both focus helpers get every lifecycle step together: touch listeners attach in
     * onViewCreated and detach in onDestroyView, and the keyboard is hidden on resume and after
     * the question box loses focus or sends.
     */
    private val lifecycleItems by lazy { listOf(multilineInputWidget, multilineInputWidgetOrNull) }

    val adviceArgs: AdviceDetailsArguments by lazy(LazyThreadSafetyMode.NONE) {
        AdviceDetailsArguments(
            requireArguments().adviceUid,
            requireArguments().source
        )
    }

    private var _collapsingScrollHandler: AdviceDetailsAdapter? = null

    /**
     * Builds the adapter on first read against the current scroll view and caches it in
     * _collapsingScrollHandler; onViewDestroyedCleanup clears the cache, so the next view gets a
     * new adapter. Link clicks in the adapter go to presenter.openLink2.
     */
    private val collapsingScrollHandler: AdviceDetailsAdapter
        get() = _collapsingScrollHandler ?: AdviceDetailsAdapter(
            collapseTemplateBinding!!.collapsingScrollview,
        ) { presenter.openLink2(it) }.also { _collapsingScrollHandler = it }

    private val stateView by lazy { ErrorDialogFactory(requireContext()) }

    /**
     * Returns a new StateHelper on each call, so every state change targets the current content,
     * error, empty and progress frames.
     */
    private fun createStateController(): StateHelper {
        return StateHelper(
            arrayOf<View>(collapseTemplateBinding!!.collapsingScrollview),
            arrayOf<View>(errorEmptyProgressBinding!!.baseErrorFrame),
            arrayOf<View>(errorEmptyProgressBinding!!.baseEmptyFrame),
            arrayOf<View>(errorEmptyProgressBinding!!.baseProgressBarFrame),
        ).apply {
            setHost(stateHost())
        }
    }

    // Shows the bottom parts once the recycler has been laid out with content
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        onGlobalLayout()
    }

    /**
     * With recycler height 0 the bottom parts stay INVISIBLE, still taking space, and the listener
     * stays registered. On the first layout with, say, height 120, the listener is removed before
     * VISIBLE is assigned, so later layouts are not checked.
     */
    private fun onGlobalLayout() {
        articleAdviceDetailsBinding!!.adviceDetailsBottomParts.visibility =
            if (articleAdviceDetailsBinding!!.adviceDetailsRecycler.height > 0) {
                removeLayoutListener()
                View.VISIBLE
            } else View.INVISIBLE
    }

    /**
     * The unused View parameter lets this be passed as ::onErrorClick to setOnClickListener.
     */
    private fun onErrorClick(view: View) {
        presenter.onRetryClick()
    }

    private fun onEmptyClick(view: View) {
        presenter.navigateBack()
    }

    /**
     * Runs both on pause and from onGlobalLayout, so it can run after the listener has already
     * been removed.
     */
    private fun removeLayoutListener() {
        articleAdviceDetailsBinding!!.adviceDetailsRecycler.viewTreeObserver.removeOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    override fun createPresenter() = adviceDetailsPresenter

    /**
     * Added on each resume and removed on each pause, so resume and pause calls stay paired.
     */
    private fun addLayoutListener() {
        articleAdviceDetailsBinding!!.adviceDetailsRecycler.viewTreeObserver.addOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    /**
     * Must follow collapsingTemplate.inflate; the content and header bindings are cast to the
     * types given to the inflaters and throw TypeCastException if the delegate returns another
     * type.
     */
    private fun initBindings() {
        collapseTemplateBinding = collapsingTemplate.requireParentBinding()
        articleAdviceDetailsBinding = collapsingTemplate.getContentBinding() as? FragmentArticleAdviceDetailsBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentArticleAdviceDetailsBinding::class.java}")
        reviewHeaderBinding = collapsingTemplate.getHeaderFullBinding() as? WidgetReviewHeaderLayoutBinding
            ?: throw TypeCastException("Value cannot be cast to ${WidgetReviewHeaderLayoutBinding::class.java}")
        errorEmptyProgressBinding = collapsingTemplate.getEmptyProgressBinding()
    }

    /**
     * Every banner is shown in the template's collapsingBottomFrame through the shared
     * bottomBarHelper.
     */
    private fun showBanner(messageBar: MessageBar) {
        bottomBarHelper.show(collapseTemplateBinding!!.collapsingBottomFrame, messageBar)
    }

    /**
     * The delegate restores its own saved state from the same Bundle.
     */
    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        collapsingTemplate.onRestoreInstanceState(state)
    }

    /**
     * initBindings must come after inflate, because the bindings exist only once the delegate has
     * built the template.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = collapsingTemplate.inflate(inflater, container)
        initBindings()
        return view
    }

    /**
     * Touch listeners are detached before the delegate itself detaches.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleItems.forEach { it.detachTouchListener() }
        collapsingTemplate.onDetach()
    }

    /**
     * Stops the layout check and pauses each WebView found in the view tree.
     */
    override fun onPause() {
        super.onPause()
        removeLayoutListener()
        view?.forEachView(WebView::class, action = WebView::onPause)
    }

    /**
     * Mirrors onPause: hides the keyboard, re-registers the layout check and resumes each WebView.
     */
    override fun onResume() {
        super.onResume()
        lifecycleItems.forEach { it.hideKeyboardAndRefocus() }
        addLayoutListener()
        view?.forEachView(WebView::class, action = WebView::onResume)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        collapsingTemplate.onSaveInstanceState(outState)
    }

    /**
     * Stops any page still loading in embedded WebViews once the fragment is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        view?.forEachView(WebView::class, action = WebView::stopLoading)
    }

    /**
     * Emptiness comes from the adapter's items2, so a state change before any items arrive counts
     * as empty.
     */
    override fun onStateChanged(isLoading: Boolean, isError: Boolean) {
        createStateController().applyState2(
            isLoading,
            collapsingScrollHandler.items2.isEmpty(),
            isError
        )
    }

    /**
     * A false value hides the app bar with GONE, so it takes no space.
     */
    override fun toolbarReady(isToolbarReady: Boolean) {
        collapseTemplateBinding!!.appBar.setVisibleOrGone(isToolbarReady)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleItems.forEach { it.attachTouchListener() }
        collapsingTemplate.onAttach()
        // The header's review link and the review view's read action both call onShareClick; the
        // write action calls onShareMenuClick.
        reviewHeaderBinding!!.header.setReviewLinkListener {
            presenter.onShareClick()
        }
        articleAdviceDetailsBinding!!.apply {
            reviewView.apply {
                setOnReadListener {
                    presenter.onShareClick()
                }
                setOnWriteListener {
                    presenter.onShareMenuClick()
                }
            }
            // Nested scrolling is turned off on the recycler, and its measured height is what
            // onGlobalLayout checks.
            adviceDetailsRecycler.apply {
                setHasFixedSize(true)
                ViewCompat.setNestedScrollingEnabled(this, false)
                adapter = collapsingScrollHandler
                layoutManager = LinearLayoutManager(view.context)
            }
            // The carousel item's source is cast to DCAdviceBasic; any other type throws
            // ClassCastException.
            adviceDetailsCarousel.setOnItemClickListener { item, _ ->
                presenter.openAdviceFeedback((item.source as DCAdviceBasic).adviceUid)
            }
            adviceDetailsSection.setOnLinkClickListener {
                presenter.openCategory()
            }
            questionView.apply {
                setDefocusListener { lifecycleItems.forEach { it.hideKeyboardAndRefocus() } }
                // After a question is sent, both focus helpers hide the keyboard, as they do when
                // the question view loses focus.
                setButtonClickListener { text ->
                    presenter.sendQuestion3(text)
                    lifecycleItems.forEach { it.hideKeyboardAndRefocus() }
                }
            }
        }
        // The error label retries through the presenter, while the empty label navigates back.
        errorEmptyProgressBinding!!.apply {
            baseErrorLabel.apply {
                text = getString(R.string.Articles_Error_content_description)
                setOnClickListener(::onErrorClick)
            }

            baseEmptyLabel.apply {
                text = getString(R.string.Articles_Empty_content_description)
                setOnClickListener(::onEmptyClick)
            }
        }
    }

    override fun getViewModel(): ArticleDetailViewModel {
        return articleDetailViewModel
    }

    /**
     * Shows a green banner with the added-to-favorites string and a check icon, left and
     * vertically centred.
     */
    override fun openAdvices() {
        showBanner(
            MessageBar.RegularMessageBar(
                message = requireContext().getString(R.string.Favorites_Banner_Added),
                background = R.color.banner_green,
                height = R.dimen.bottom_bar_favorites_min_height,
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT,
                iconActionParams = IconActionParams(
                    iconResId = R.drawable.ic_check_banner
                )
            )
        )
    }

    /**
     * Same layout as openAdvices but with the removed string, a bin icon and the default
     * background.
     */
    override fun openReviews() {
        showBanner(
            MessageBar.RegularMessageBar(
                message = requireContext().getString(R.string.Favorites_Banner_Removed),
                height = R.dimen.bottom_bar_favorites_min_height,
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT,
                iconActionParams = IconActionParams(
                    iconResId = R.drawable.ic_delete_bin
                )
            )
        )
    }

    /**
     * Only the message is set; every other banner field keeps its default.
     */
    override fun showErrorMessage(message: String) {
        showBanner(MessageBar.RegularMessageBar(message = message))
    }

    /**
     * Shows the not-found dialog that ErrorDialogFactory builds.
     */
    override fun refreshReviews() {
        showErrorDialog(stateView.createNotFoundError())
    }

    override fun showReviewStats(data: DCReviewStats?) {
        // A null DCReviewStats passes null to applyReview.
        reviewHeaderBinding!!.header.applyReview(data?.toReviewOverview())
    }

    /**
     * The title goes to both the collapsing toolbar and the review header; missing stats clear the
     * header review through a null overview.
     */
    override fun showAdvice(advice: Advice) {
        collapsingTemplate.setTitle(advice.title)
        reviewHeaderBinding!!.header.setTitle(advice.title)
        articleAdviceDetailsBinding!!.description.text = advice.shortDescription
        collapseTemplateBinding!!.background.setResourceUrl(advice.illustration.backgroundImageUrl)
        reviewHeaderBinding!!.header.applyReview(advice.stats?.toReviewOverview())
    }

    override fun showYourReviews(data: ReviewOverview?) {
        articleAdviceDetailsBinding!!.reviewView.bindReview(data)
    }

    /**
     * Null data counts as an empty list, and the adapter is assigned only when its items2 differ.
     * For example, null on an empty adapter changes nothing.
     */
    override fun showAdviceItems(data: List<ArticleContent2>?) {
        val safeData = (data ?: emptyList())
        if (collapsingScrollHandler.items2 != safeData) {
            collapsingScrollHandler.items = safeData
        }
    }

    override fun showLinkedAdvices(state: CarouselState) {
        articleAdviceDetailsBinding!!.adviceDetailsCarousel.setState(state)
    }

    /**
     * SENT also triggers presenter.onCloseClick. After the view applies any terminal state, the
     * view model is reset to FREE, so the next question starts from FREE.
     */
    override fun showQuestionState(state: SyncState) {
        articleAdviceDetailsBinding!!.questionView.applyState(state)
        if (state == SyncState.SENT) presenter.onCloseClick()
        if (SyncState.terminalStates().contains(state)) {
            articleDetailViewModel.setQuestionState(SyncState.FREE)
        }
    }

    /**
     * Unauthorized users get the review view in read-only mode.
     */
    override fun showReviewAuthorizedBlocks(authorized: Boolean) {
        articleAdviceDetailsBinding!!.reviewView.setReadOnly(!authorized)
    }

    /**
     * The favorite item is always made visible, with a filled or outline icon, while contact-help
     * shows only when canAsk is true; other menu items are left unchanged.
     */
    override fun showAdviceVotes(isFavorite: Boolean, canAsk: Boolean) {
        collapseTemplateBinding!!.collapsingToolbar.menu.apply {
            forEachIndexed { _, item ->
                when (item.itemId) {
                    R.id.action_favorite -> {
                        item.setIcon(
                            if (isFavorite) {
                                R.drawable.ic_favorites_filled
                            } else {
                                R.drawable.ic_favorites_outline
                            }
                        )
                        item.isVisible = true
                    }
                    R.id.action_contact_help -> {
                        item.isVisible = canAsk
                    }
                }
            }
        }
    }

    /**
     * Drops every binding and the cached adapter, so nothing keeps the destroyed view; the next
     * onCreateView binds afresh.
     */
    override fun onViewDestroyedCleanup() {
        collapseTemplateBinding = null
        articleAdviceDetailsBinding = null
        reviewHeaderBinding = null
        errorEmptyProgressBinding = null
        _collapsingScrollHandler = null
    }

    /**
     * A false value hides the question view with GONE.
     */
    override fun setAddButtonVisible(visible: Boolean) {
        articleAdviceDetailsBinding!!.questionView.setVisibleOrGone(visible)
    }

    /**
     * Null data goes straight to the coach view's bind.
     */
    override fun showAdviceInfo(data: ArticleSummary?) {
        articleAdviceDetailsBinding!!.coachView.bind(data)
    }
}
