/*
 * Shows a program's details inside a collapsing-header layout built by CollapsingDelegate: a
 * session list and coach-feedback view in the header, a tab bar with a start button, a fixed
 * review header and a bottom banner frame. The presenter drives the screen through the
 * ProgramDetailView callbacks, and every click, tab change and feedback submit is sent back to it.
 * Bindings are taken from the delegate in onCreateView and nulled in onViewDestroyedCleanup, so
 * callbacks that touch them must arrive in between. Most listener and recycler wiring happens in
 * showLocallyStored, not in onViewCreated. A main-looper handler holds the one delayed scroll
 * action and is emptied on pause.
 */
package com.torrodex.coach.articles.programview

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.forEach
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.components.PrimaryButton
import com.torrodex.coach.articles.sync3.SyncState
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.collapsing.CollapsingButtonAnimator
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.collapsing.FocusTouchController
import com.torrodex.coach.articles.bindings.CollapseTemplateBinding
import com.torrodex.coach.articles.bindings.ErrorEmptyProgressBinding
import com.torrodex.coach.articles.bindings.ProgramDetailsBinding
import com.torrodex.coach.articles.bindings.ProgramViewTabsBinding
import com.torrodex.coach.articles.databinding.ReviewHeaderBinding
import com.torrodex.coach.articles.dialog2.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.postDelayedAction
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.favorites6.FavoriteState
import com.torrodex.coach.articles.icons.buttonIcon
import com.torrodex.coach.articles.iconsets.AppIcons
import com.torrodex.coach.articles.messagebar.IconActionParams
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.viewholders3.SessionsAdapter
import com.torrodex.coach.articles.programview2.GeneralProgramViewItem
import com.torrodex.coach.articles.programview2.ProgramCoachFeedbackItem
import com.torrodex.coach.articles.programview2.ProgramViewItem
import com.torrodex.coach.articles.reviews3.ReviewOverview
import com.torrodex.coach.articles.reviewoverview.toReviewOverview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.state2.StateHelper
import com.geonaute.geonaute.R
import kotlin.math.abs
import kotlin.math.pow

class ProgramViewFragment :
    BaseMvpFragment<ProgramDetailView, ProgramDetailsPresenter>(), ProgramDetailView {

    companion object {
        /**
         * Key holder for the program id; the Bundle extension below reads and writes through it.
         */
        private val programIdArg = BundleProperties.string("programId key")
        private var Bundle.programId: String by programIdArg

        /**
         * The id goes into the fragment arguments, which the framework keeps when it recreates the
         * fragment.
         */
        fun newInstance(programId: String): ProgramViewFragment =
            ProgramViewFragment().withArgs {
                this.programId = programId
            }
    }

    /**
     * createPresenter returns this field, so it must be assigned before that call or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var programPresenter: ProgramDetailsPresenter

    /**
     * Nullable backing fields: set by bindViews and cleared by onViewDestroyedCleanup.
     */
    private var _collapseTemplateBinding: CollapseTemplateBinding? = null
    private var _stickyHeaderBinding: ProgramViewTabsBinding? = null
    private var _programDetailsBinding: ProgramDetailsBinding? = null
    private var _reviewHeaderBinding: ReviewHeaderBinding? = null
    private var _errorEmptyProgressBinding: ErrorEmptyProgressBinding? = null

    private var viewCreated = false

    val viewModel: ProgramViewPresenter by viewModels()

    /**
     * requireArguments throws if the fragment was built without newInstance arguments.
     */
    val programId: String by lazy { requireArguments().programId }

    private val bottomBarController = BottomBarController()

    /**
     * The three binding factories fix the binding types that bindViews later casts to. The
     * toolbar's collapse click and both menu items are forwarded straight to the presenter.
     */
    private val collapseTemplate = CollapsingDelegate(this).apply {
        headerBindingFactory(ProgramDetailsBinding::inflate)
        stickyHeaderBindingFactory(ProgramViewTabsBinding::inflate)
        fixedHeaderBindingFactory(ReviewHeaderBinding::inflate)
        showToolbarOnCollapse = true
        showHeaderOnCollapse = true
        toolbarStyle = CollapsingDelegate.ColorScheme.ORIGINAL_ICONS
        toolbarMenuRes = R.menu.program_view_toolbar_menu
        collapseClickListener { presenter.onBackClicked() }
        onMenuItemClick {
            when (it.itemId) {
                R.id.action_favorite -> presenter.onFavoriteClicked()
                R.id.action_settings -> presenter.onSettingsClicked()
            }
        }
    }

    /**
     * These accessors throw NullPointerException when used after onViewDestroyedCleanup or before
     * bindViews.
     */
    private val collapseTemplateBinding get() = _collapseTemplateBinding!!
    private val stickyHeaderBinding get() = _stickyHeaderBinding!!
    private val programDetailsBinding get() = _programDetailsBinding!!
    private val reviewHeaderBinding get() = _reviewHeaderBinding!!
    private val errorEmptyProgressBinding get() = _errorEmptyProgressBinding!!

    /**
     * The first access resolves both lazy controllers from collapseTemplate. Every lifecycle
     * forward walks them in this order, favorites first.
     */
    private val presenters: List<FocusTouchController> by lazy {
        listOf(favoritesPresenter, detailsPresenter)
    }
    private val favoritesPresenter: FocusTouchController by lazy { collapseTemplate.getFavoritesPresenter() }
    private val detailsPresenter: FocusTouchController by lazy { collapseTemplate.getDetailsPresenter() }
    /**
     * Lambdas over the nullable fields: each call looks up the current binding and gets null
     * instead of throwing when no view exists.
     */
    private val stickyController =
        CollapsingButtonAnimator(
            { _stickyHeaderBinding?.programStartButton },
            { _collapseTemplateBinding?.headerButtonHolder }
        )
    /**
     * Built once per fragment instance and reused across view recreations. onDestroyView unhooks
     * it from the recycler.
     */
    private val adapter: SessionsAdapter by lazy {
        SessionsAdapter(
            onWorkoutClick = { presenter.onSessionClicked(it) },
            onPhaseClick = { presenter.onWeekClicked(it) },
            onLinkClick = { presenter.onLinkClicked() },
            onReviewClick = { presenter.onReviewClicked() },
            onReviewLinkClick = { presenter.onReviewLinkClicked(it) },
            onTryProClick = { presenter.onTryProClicked() },
            onSendClick = { presenter.onSendClicked() }
        )
    }
    /**
     * Only hideLoading posts to this handler; onPause drops everything pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val errorDialogFactory by lazy { ErrorDialogFactory(requireContext()) }
    /**
     * Compose state: showAction writes it and the start button composable reads it, so a later
     * showAction recomposes the button label.
     */
    private var buttonTitleRes by mutableStateOf(R.string.Program_Catalog_Detail_Choose_program_button)

    override fun createPresenter(): ProgramDetailsPresenter = programPresenter

    override fun getPresenterHolder(): ProgramViewPresenter = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The delegate must inflate first; bindViews reads its bindings.
        val view = collapseTemplate.onCreateView(inflater, container)
        bindViews()
        return view
    }

    /**
     * A delegate binding of another type fails at once with TypeCastException rather than later at
     * first use.
     */
    private fun bindViews() {
        _collapseTemplateBinding = collapseTemplate.templateBinding
        _stickyHeaderBinding = collapseTemplate.stickyHeaderBinding as? ProgramViewTabsBinding
            ?: throw TypeCastException("Value cannot be cast to ${ProgramViewTabsBinding::class.java}")
        _programDetailsBinding = collapseTemplate.headerBinding as? ProgramDetailsBinding
            ?: throw TypeCastException("Value cannot be cast to ${ProgramDetailsBinding::class.java}")
        _reviewHeaderBinding = collapseTemplate.fixedHeaderBinding as? ReviewHeaderBinding
            ?: throw TypeCastException("Value cannot be cast to ${ReviewHeaderBinding::class.java}")
        _errorEmptyProgressBinding = collapseTemplate.errorEmptyProgressBinding
    }

    // region Activity & Fragment lifecycle
    override fun onDestroyView() {
        // Detached before super so the recycler lets go of the adapter, which outlives the view.
        _programDetailsBinding?.programDetailsRecycler?.adapter = null
        super.onDestroyView()
        presenters.forEach { it.onDestroyView() }
        collapseTemplate.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // A null token matches every callback and message, so a pending delayed scroll never runs
        // after pause.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        presenters.forEach { it.onResume() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        collapseTemplate.onSaveInstanceState(outState)
        // The sticky button state is saved alongside the delegate's, and restored in the same
        // order below.
        stickyController.onSaveInstanceState(outState)
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        collapseTemplate.onRestoreState(state)
        stickyController.onRestoreState(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    override fun onViewDestroyedCleanup() {
        _collapseTemplateBinding = null
        _stickyHeaderBinding = null
        _programDetailsBinding = null
        _reviewHeaderBinding = null
        _errorEmptyProgressBinding = null
    }
    // endregion

    private fun createStateHelper(): StateHelper =
        StateHelper(
            arrayOf<View>(collapseTemplateBinding.collapsingScrollview),
            arrayOf<View>(errorEmptyProgressBinding.baseErrorFrame),
            arrayOf<View>(errorEmptyProgressBinding.baseEmptyFrame),
            arrayOf<View>(errorEmptyProgressBinding.baseProgressBarFrame)
        ).apply { setListener(stateViewListener) }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            createStateHelper().showProgress()
        } else {
            createStateHelper().showContent()
        }
    }

    override fun showErrorDialog() {
        showDialog(errorDialogFactory.createErrorDialog())
    }

    override fun showTitle(message: String) {
        showBanner(MessageBar.Message(message, flags = 0))
    }

    /**
     * Waits a third of animation_time, e.g. 400 ms becomes 133 ms after Long division. Then, if
     * the chosen child starts below the scroll view's bottom edge, the header is collapsed and the
     * view scrolls down by the gap.
     */
    override fun hideLoading(position: Int) {
        handler.postDelayedAction(
            resources.getInteger(R.integer.animation_time).toLong() / 3
        ) {
            // the recycler's first child is not a week, hence the offset
            val child = programDetailsBinding.programDetailsRecycler.getChildAt(position + 1)
            // Null when position + 1 is beyond the recycler's current children; nothing happens
            // then.
            if (child != null) {
                val scrollView = collapseTemplateBinding.collapsingScrollview
                val visibleBottom = scrollView.hitRectBottom()
                val childTop = child.topInWindow()
                // Only scrolls down. Example: bottom 1800, child top 2100 gives smoothScrollBy(0,
                // 300); a child top of 1700 does nothing.
                if (visibleBottom < childTop) {
                    collapseTemplate.collapseHeader()
                    scrollView.smoothScrollBy(0, abs(visibleBottom - childTop))
                }
            }
        }
    }

    /**
     * Shows the Favorites_Banner_Added text on a green banner with a check icon.
     */
    override fun showError() {
        val text = requireContext().getString(R.string.Favorites_Banner_Added)
        val icon = IconActionParams(R.drawable.ic_check_banner)
        showBanner(
            MessageBar.Message(
                text,
                backgroundColorRes = R.color.banner_green,
                minHeightRes = R.dimen.bottom_bar_favorites_min_height,
                gravity = 19,
                icon = icon,
                flags = 0
            )
        )
    }

    /**
     * Same banner layout as showError, but with a bin icon and no backgroundColorRes.
     */
    override fun showFavoriteRemoved() {
        val text = requireContext().getString(R.string.Favorites_Banner_Removed)
        val icon = IconActionParams(R.drawable.ic_delete_bin)
        showBanner(
            MessageBar.Message(
                text,
                minHeightRes = R.dimen.bottom_bar_favorites_min_height,
                gravity = 19,
                icon = icon,
                flags = 0
            )
        )
    }

    /**
     * Every banner goes through the one bottomBarController into the collapsing bottom frame.
     */
    private fun showBanner(message: MessageBar) {
        val container = collapseTemplateBinding.collapsingBottomFrame
        bottomBarController.show(container, message)
    }

    /**
     * The title is set on both the collapsing toolbar and the fixed review header.
     */
    override fun showAction(item: GeneralProgramViewItem) {
        collapseTemplate.title = item.title
        reviewHeaderBinding.header.setTitle(item.title)
        buttonTitleRes = item.buttonTitle
        collapseTemplateBinding.background.setResourceUrl(item.programPicture)
    }

    override fun showItems(sessionItems: List<ProgramViewItem>) {
        // Read before the items are replaced, so the scroll resets only when the list was empty:
        // on the first fill, or after a tab change cleared it.
        val wasEmpty = adapter.items.isEmpty()
        // view type 6 is the coach feedback item, shown outside of the list
        adapter.items = sessionItems.filter { it.viewType != 6 }.toMutableList()
        if (wasEmpty) collapseTemplateBinding.collapsingScrollview.scrollTo(0, 0)

        // Only the first type-6 item counts. If it is not a ProgramCoachFeedbackItem or has no
        // accessLevel, the container shows but its state is unchanged.
        val feedbackItem = sessionItems.firstOrNull { it.viewType == 6 }
        programDetailsBinding.feedbackContainer.setVisibleOrGone(feedbackItem != null)
        (feedbackItem as? ProgramCoachFeedbackItem)?.accessLevel?.let { showAccessLevel(it) }
    }

    override fun showHeader(reviewStats: DCReviewStats?, overview: ReviewOverview?) {
        // Null stats pass null to both the header and the adapter.
        reviewHeaderBinding.header.setOverview(reviewStats?.toReviewOverview())
        adapter.updateOverview(reviewStats?.toReviewOverview())
    }

    /**
     * The state is drawn first. SENT also notifies the presenter, and any resettable state then
     * puts the view model back to FREE; a state matching both does both, presenter first.
     */
    override fun showAccessLevel(state: SyncState) {
        programDetailsBinding.coachFeedbackView.setState(state)
        if (state == SyncState.SENT)
            presenter.onFeedbackSent()
        if (state in SyncState.resettableStates()) viewModel.state = SyncState.FREE
    }

    /**
     * Loops over all menu items; items other than these two are left as they are.
     */
    override fun setNotificationsEnabled(enabled: Boolean, favoriteState: FavoriteState) {
        collapseTemplateBinding.collapsingToolbar.menu.forEach {
            when (it.itemId) {
                R.id.action_favorite -> {
                    // Filled icon only for IS_FAVORITE; DISABLED hides the item entirely.
                    it.setIcon(if (favoriteState == FavoriteState.IS_FAVORITE) R.drawable.ic_favorites_filled else R.drawable.ic_favorites_outline)
                    it.isVisible = favoriteState != FavoriteState.DISABLED
                }
                R.id.action_settings -> it.isVisible = enabled
            }
        }
    }

    /**
     * The hit rect is in the parent's coordinates.
     */
    private fun NestedScrollView.hitRectBottom(): Int {
        val rect = Rect()
        getHitRect(rect)
        return rect.bottom
    }

    private fun View.topInWindow(): Int {
        val location = IntArray(2)
        getLocationInWindow(location)
        // Index 1 holds the y offset within the window.
        return location[1]
    }

    override fun showLocallyStored(locallyStored: Boolean) {
        // When locallyStored is true the composable emits nothing, so no start button shows.
        stickyHeaderBinding.programStartButton.setComposable {
            if (!locallyStored) {
                val text = stringResource(buttonTitleRes)
                val icon = AppIcons.buttonIcon
                val modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.ggl_margin))
                PrimaryButton(text, { presenter.onStartProgramClicked() }, modifier, icon)
            }
        }

        // Collapse-driven wiring for the non-Compose template only.
        if (!collapseTemplate.useComposable) {
            // Button height in pixels when a start button exists, 0 when the program is stored
            // locally.
            stickyController.visible =
                if (locallyStored) 0 else resources.getDimensionPixelSize(R.dimen.button_height)
            // All controllers are initialized before any gets its text watcher.
            presenters.forEach { it.initialize() }
            presenters.forEach {
                it.setupDebounceTextWatchers(programDetailsBinding.root.findViewById(R.id.widget_multiline_input))
            }
            collapseTemplate.setAutoCollapse()
            // requireView throws if this runs with no view.
            attachKeyboardListener(requireView())
        }
        collapseTemplateBinding.headerFull.setBackgroundColor(getColorRes(R.color.white))
        reviewHeaderBinding.header.setReviewLinkListener { presenter.onReviewHeaderLinkClicked() }
        // Losing focus or sending feedback both re-run each controller's onResume.
        programDetailsBinding.coachFeedbackView.setDefocusListener { presenters.forEach { it.onResume() } }
        programDetailsBinding.coachFeedbackView.setButtonClickListener { text ->
            presenter.onFeedbackSubmitted(text)
            presenters.forEach { it.onResume() }
        }
        // Nested scrolling is off so the outer collapsing scroll view does the scrolling.
        programDetailsBinding.programDetailsRecycler.run {
            setHasFixedSize(true)
            ViewCompat.setNestedScrollingEnabled(this, false)
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProgramViewFragment.adapter
        }

        stickyHeaderBinding.run {
            // Either tab scrolls to the top and empties the list before asking the presenter for
            // data, so the next showItems sees an empty list.
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == sessionsTab.id) {
                    collapseTemplate.scrollRecyclerToTop()
                    adapter.items = mutableListOf()
                    presenter.onSessionsTabSelected()
                } else if (checkedId == coachTab.id) {
                    collapseTemplate.scrollRecyclerToTop()
                    adapter.items = mutableListOf()
                    presenter.onCoachTabSelected()
                }
            }
        }
    }

    /**
     * The collapse progress is cubed before driving the button holder transition, e.g. 0.5 becomes
     * 0.125. The button moves little early on and reaches full at 1.0.
     */
    private fun attachKeyboardListener(view: View) {
        stickyController.setupKeyboardController(view) { set ->
            collapseTemplate.setCollapseProgressListener { progress ->
                set.applyTransition(collapseTemplateBinding.headerButtonHolder, progress.pow(3))
            }
            collapseTemplate.setAutoCollapse()
        }
    }
}
