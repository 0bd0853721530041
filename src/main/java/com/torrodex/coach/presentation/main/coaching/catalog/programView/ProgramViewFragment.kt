/*
 * Shows one program's detail screen inside a collapsing template: a collapsing header with an
 * image and a review summary, a sticky header with a start button and two tab radio buttons, a
 * list of session items, and a bottom question form. In onCreateView, collapsingDelegate inflates
 * every section and setBindings stores the bindings in fields, which releaseBinding clears again.
 * The presenter drives the screen through the ProgramViewView callbacks, and user actions are
 * passed straight back to the presenter. showLocallyStored does the focus and animation setup only
 * while collapsingDelegate.viewCreated is false, but it wires the listeners and the list on every
 * call. Delayed scrolling runs on a main-looper handler that is emptied in onPause.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.core.view.forEach
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.delay
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.base.dialog.NotLoggedDialog
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingButtonAnimatorDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.delegates.FocusDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.common.view.bar.IconActionParams
import com.torrodex.coach.presentation.common.view.state.ViewErrorEmptyProgressDelegate
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentProgramDetailsBinding
import com.torrodex.coach.presentation.databinding.FragmentProgramViewTabsBinding
import com.torrodex.coach.presentation.databinding.MergeErrorEmptyProgressBinding
import com.torrodex.coach.presentation.databinding.WidgetReviewHeaderLayoutBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ProgramViewModule
import com.torrodex.coach.presentation.extensions.applyAutoSize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto
import com.torrodex.coach.presentation.main.base.review.overview
import com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter.ProgramViewSessionAdapter
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.GeneralProgramViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramCoachFeedbackItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewItem
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.pow

/**
 * Acts as the presenter's view, receives results from CommonDialog and NotLoggedDialog through
 * BaseDialogResultListener, and takes part in back navigation as a BackListener.
 */
class ProgramViewFragment : BaseFragment<ProgramViewView, ProgramViewPresenter>(), ProgramViewView, BaseDialogResultListener, BackListener {

    companion object {
        fun newInstance(): ProgramViewFragment = ProgramViewFragment()
    }

    /**
     * Injected instance returned by provideViewModel. changeQuestionFormState also uses it to
     * reset the question state once a terminal state has been shown.
     */
    @Inject
    lateinit var viewModel: ProgramViewViewModel
    /**
     * Each nullable backing field has a non-null getter that uses !!, so the getters work only
     * between setBindings in onCreateView and releaseBinding. Outside that window they throw a
     * NullPointerException.
     */
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    internal val collapseTemplateBinding get() = _collapseTemplateBinding!!
    private var _stickyHeaderBinding: FragmentProgramViewTabsBinding? = null
    internal val stickyHeaderBinding get() = _stickyHeaderBinding!!
    private var _contentBinding: FragmentProgramDetailsBinding? = null
    private val contentBinding get() = _contentBinding!!
    private var _headerFullBinding: WidgetReviewHeaderLayoutBinding? = null
    private val headerFullBinding get() = _headerFullBinding!!
    private var _errorEmptyProgressBinding: MergeErrorEmptyProgressBinding? = null
    private val errorEmptyProgressBinding get() = _errorEmptyProgressBinding!!
    /**
     * A getter, not a stored value, so every access builds a new delegate from the current
     * bindings. The collapsing scroll view counts as content and the three merge frames hold the
     * error, empty and progress states.
     */
    private val stateDelegate: ViewErrorEmptyProgressDelegate
        get() = ViewErrorEmptyProgressDelegate(arrayOf<View>(collapseTemplateBinding.collapsingScrollview),
                arrayOf<View>(errorEmptyProgressBinding.baseErrorFrame),
                arrayOf<View>(errorEmptyProgressBinding.baseEmptyFrame),
                arrayOf<View>(errorEmptyProgressBinding.baseProgressBarFrame)).apply {
            logger = log
        }
    private var viewRecreated: Boolean = false
    private val bottomBarDelegate: BottomBarDelegate = BottomBarDelegate()
    /**
     * Set up when the fragment is constructed, so the three inflaters and the toolbar menu are
     * ready before onCreateView calls inflate. Toolbar clicks on favorite and settings go to the
     * presenter, and other item ids are ignored.
     */
    internal val collapsingDelegate = CollapsingDelegate(this).apply {
        setContentInflater(FragmentProgramDetailsBinding::inflate)
        setStickyHeaderInflater(FragmentProgramViewTabsBinding::inflate)
        setHeaderFullInflater(WidgetReviewHeaderLayoutBinding::inflate)
        setInflateRootStateDelegate(true)
        setBackgroundDim(true)
        setColorScheme(CollapsingDelegate.ColorScheme.ORIGINAL_ICONS)
        setToolbarMenu(R.menu.program_view_toolbar_menu)
        setBackListener { presenter.back() }
        setToolbarMenuClickListener {
            when (it.itemId) {
                R.id.action_favorite -> presenter.handleFavoriteClick()
                R.id.action_settings -> presenter.handleSettingsClick()
            }
        }
    }
    /**
     * Lazy, so the two focus delegates are created from collapsingDelegate on first use, which is
     * in onResume or showLocallyStored. Every focus call goes to both of them in this order.
     */
    private val focusDelegates by lazy {
        listOf(contentFocusDelegate, collapsingFocusDelegate)
    }
    private val contentFocusDelegate by lazy { collapsingDelegate.contentFocusDelegateFor() }
    private val collapsingFocusDelegate by lazy { collapsingDelegate.appbarFocusDelegateFor() }
    /**
     * Takes lambdas rather than views, so it looks up the bindings only when it animates, after
     * they exist. Width animation is turned off, so only the other animations set up in
     * setupCollapsingAnimations run.
     */
    private val collapsingButtonDelegate = CollapsingButtonAnimatorDelegate(
            { stickyHeaderBinding.programStartButton },
            { collapseTemplateBinding.collapsingStickyFrame }
    ).apply { animateWidth = false }
    /**
     * The program-limit dialog's callback opens the program settings. The not-logged dialog's
     * first callback starts the login-to-favorite flow and its second does nothing.
     */
    private val limitReachedDialogHandler by CommonDialog.resultHandler(CommonDialogType.PROGRAM_LIMIT, { presenter.openProgramSettings() })
    private val notLoggedDialogHandler by NotLoggedDialog.resultHandler({ presenter.loginToAddFavorite() }, {})
    /**
     * Created once and kept for the fragment's lifetime. The six callbacks map list actions to the
     * presenter in this order: session, week, write review, read reviews, associated advice and
     * more advices.
     */
    private val adapter by lazy {
        ProgramViewSessionAdapter(
                { presenter.handleSessionClick(it) },
                { presenter.handleWeekClick(it) },
                { presenter.handleWriteReviewClick() },
                { presenter.handleReadReviewsClick() },
                { presenter.handleAssociatedAdviceClick(it) },
                { presenter.handleMoreAdvicesClick() }
        )
    }
    /**
     * Runs the delayed scrollTo work on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val errorDialogs by lazy {
        ErrorDialogFactory(requireContext())
    }

    override fun initPresenter(): ProgramViewPresenter = scope.getInstance(ProgramViewPresenter::class.java)

    /**
     * The getter opens a nested scope whose name includes uniqueId, so each fragment instance gets
     * its own program-view scope.
     */
    override val scope: Scope get() {
        return fragmentParentScopeDelegate.openNestedScope(Scopes.join("program view screen scope", uniqueId))
    }

    override val scopeModules get() = listOf(ProgramViewModule(viewModelOf(ProgramViewViewModel::class.java)))

    override fun provideViewModel(): ProgramViewViewModel = viewModel

    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _stickyHeaderBinding = null
        _contentBinding = null
        _headerFullBinding = null
        _errorEmptyProgressBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setBindings must run straight after inflation so that the binding fields are filled
        // before any lifecycle or presenter callback reads them.
        val bindings = collapsingDelegate.inflate(inflater, container)
        setBindings()
        return bindings
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewRecreated = true
    }

    override fun onResume() {
        super.onResume()
        // Clears focus from both the content and the app bar when the screen comes back, so the
        // question input is not left focused.
        focusDelegates.forEach(FocusDelegate::deFocus)
    }

    override fun onPause() {
        super.onPause()
        // Drops any scrollTo still waiting, so it cannot touch views after the fragment has
        // paused.
        handler.removeCallbacksAndMessages(null)

    }

    /**
     * The collapse position and the button animator state are saved here and read back in
     * tryRestoreState, in the same order.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        collapsingDelegate.onSaveInstanceState(outState)
        collapsingButtonDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
        collapsingButtonDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached before the view is torn
        // down, which lets the old RecyclerView drop its link to it.
        _contentBinding?.programDetailsRecycler?.adapter = null
        super.onDestroyView()
        focusDelegates.forEach(FocusDelegate::onViewDestroyed)
        collapsingDelegate.onViewDestroyed()
    }

    /**
     * Each handler checks the tag on its own, and a tag that matches neither handler is ignored.
     */
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        if (limitReachedDialogHandler.couldHandle(tag)) {
            limitReachedDialogHandler.handle(argument)
        }
        if (notLoggedDialogHandler.couldHandle(tag)) {
            notLoggedDialogHandler.handle(argument)
        }
    }

    /**
     * The title is set on both the collapsing toolbar and the expanded review header. The button
     * text is then auto-sized, with R.dimen.text_header_section as its smallest size.
     */
    override fun showGeneral(item: GeneralProgramViewItem) {
        collapsingDelegate.title = item.title
        headerFullBinding.reviewHeader.title = item.title
        stickyHeaderBinding.programStartButton.setText(item.buttonText)
        stickyHeaderBinding.programStartButton.applyAutoSize(minDimenId = R.dimen.text_header_section)
        collapseTemplateBinding.collapsingBackground.setResourceUrl(item.imageUrl)
    }

    override fun showProgramReviewStats(stats: DCReviewStats?, currentUserReview: ReviewOverviewDto?) {
        // The header shows everyone's reviews; the "your review" row shows the user's own mark.
        headerFullBinding.reviewHeader.showReview(stats?.overview)
        // A null currentUserReview leaves the "your review" row as it was.
        currentUserReview?.let(adapter::updateYourReview)
    }

    override fun showTabs(sessionItems: List<ProgramViewItem>) {
        // Read before the items are replaced, so the scroll resets to the top only when the list
        // was empty. That happens on the first load and after a tab switch, because the radio
        // listener empties the list.
        val startList = adapter.items.isEmpty()

        // items of view type 6 are not listed, they drive the bottom part instead
        adapter.items = sessionItems.filter { it.viewType != 6 }.toMutableList()

        if(startList) {
            collapseTemplateBinding.collapsingScrollview.scrollTo(0, 0)
        }

        // Only the first item of view type 6 counts. If it is a ProgramCoachFeedbackItem with a
        // non-null state, that state is applied to the question form. Without such an item the
        // bottom part is hidden.
        val firstItem = sessionItems.firstOrNull { it.viewType == 6 }
        contentBinding.programDetailsBottomParts.changeVisibility(firstItem != null)
        (firstItem as? ProgramCoachFeedbackItem)?.state?.let(this::changeQuestionFormState)
    }

    /**
     * SENT also asks the presenter for a growl. Any terminal state resets the view model to FREE
     * once the form has shown it.
     */
    override fun changeQuestionFormState(state: QuestionFormState) {
        contentBinding.questionView.showState(state)
        if (state == QuestionFormState.SENT) {
            presenter.showGrowl()
        }
        if (QuestionFormState.TERMINAL_STATES.contains(state)) {
            viewModel.provideQuestionState(QuestionFormState.FREE)
        }
    }

    override fun showLoading(isLoading: Boolean) {
        if(isLoading) {
            stateDelegate.showOnlyProgress()
        } else {
            stateDelegate.showOnlyContent()
        }
    }

    /**
     * Waits a third of animation_time so layout can settle. It then takes the laid-out recycler
     * child at position + 1, and does nothing if that child does not exist.
     */
    override fun scrollTo(position: Int) {
        handler.delay(resources.getInteger(R.integer.animation_time) / 3L) {
            contentBinding.programDetailsRecycler.getChildAt(position + 1)?.let { childView ->
                val scrollView = collapseTemplateBinding.collapsingScrollview

                // This is the scroll view's hit-rect bottom minus the child's top in window
                // coordinates. For example, a bottom of 1200 and a top of 1500 give -300, so the
                // header collapses and the view scrolls down 300 px. Zero or a positive value
                // leaves the scroll alone.
                val offset = scrollView.getHitRectBottom() - childView.getWindowTop()
                if (offset < 0) {
                    collapsingDelegate.collapse()
                    scrollView.smoothScrollBy(0, abs(offset))
                }
            }
        }
    }

    override fun showProgramLimitExceeded() {
        CommonDialog.showForResult(this, CommonDialogType.PROGRAM_LIMIT)
    }

    override fun showNotFound() {
        showErrorDialog(errorDialogs.getNotFound())
    }

    /**
     * The start button is hidden when the program is stored locally.
     */
    override fun showLocallyStored(locallyStored: Boolean) {
        stickyHeaderBinding.programStartButton.changeVisibility(!locallyStored)

        // This block runs only while collapsingDelegate reports its view as not yet created. The
        // button starts at zero height when the program is stored locally, and both focus
        // delegates target the multiline input.
        if (!collapsingDelegate.viewCreated) {
            collapsingButtonDelegate.initialButtonHeight =
                    if (locallyStored) 0 else resources.getDimensionPixelSize(R.dimen.button_height)
            focusDelegates.forEach(FocusDelegate::onViewCreated)
            focusDelegates.forEach { it.targetId = R.id.widget_multiline_input }
            collapsingDelegate.onViewCreated()
            setupCollapsingAnimations(requireView())
        }
        collapseTemplateBinding.collapsingAppbar.setBackgroundColor(R.color.white.resolved)
        headerFullBinding.reviewHeader.reviewLinkListener = { presenter.handleReviewLinkClicked() }
        with(contentBinding) {
            with(questionView) {
                setDefocusListener { focusDelegates.forEach(FocusDelegate::deFocus) }
                setButtonClickListener {
                    presenter.handleSendFeedback(it)
                    focusDelegates.forEach(FocusDelegate::deFocus)
                }
            }
        }
        // Set on every call, so this text replaces any text showGeneral set earlier.
        with(stickyHeaderBinding.programStartButton) {
            text = getString(R.string.Program_Catalog_Detail_Choose_program_button)
            setOnClickListener { presenter.handleMainButtonClick() }
        }
        // Nested scrolling is turned off so that the outer NestedScrollView does all the
        // scrolling.
        with(contentBinding.programDetailsRecycler) {
            setHasFixedSize(true)
            ViewCompat.setNestedScrollingEnabled(this, false)
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProgramViewFragment.adapter
        }
        stickyHeaderBinding.run {
            // Both tabs stop the collapsing motions and empty the list before asking the presenter
            // for the new tab. The empty list makes the next showTabs call scroll back to the top.
            radioGroup.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
                when (checkedId) {
                    sessionsTab.id -> {
                        collapsingDelegate.stopMotions()
                        adapter.items = mutableListOf()
                        presenter.showSessionsTab()
                    }
                    coachTab.id -> {
                        collapsingDelegate.stopMotions()
                        adapter.items = mutableListOf()
                        presenter.showCoachTab()
                    }
                }
            }
        }
    }

    /**
     * The favorite item is always visible, and its icon is filled or outlined to match isFavorite.
     * Settings appears only for locally stored programs.
     */
    override fun showToolbarMenuState(locallyStored: Boolean, isFavorite: Boolean) {
        collapseTemplateBinding.collapsingToolbar.menu.forEach { item ->
            when (item.itemId) {
                R.id.action_favorite -> {
                    item.setIcon(if (isFavorite) R.drawable.ic_favorites_filled else R.drawable.ic_favorites_outline)
                    item.isVisible = true
                }
                R.id.action_settings -> item.isVisible = locallyStored
            }
        }
    }

    /**
     * Errors appear as a bottom bar in the collapsing bottom frame, not as a dialog.
     */
    override fun showErrorMessage(message: String) {
        bottomBarDelegate.showBottomBar(
                collapseTemplateBinding.collapsingBottomFrame,
                BottomBarAppearance.Regular(text = message)
        )
    }

    /**
     * Added and removed use the same layout and differ only in text, color and icon: green with a
     * check, or red with a bin.
     */
    override fun showAddedToFavorites() {
        bottomBarDelegate.showBottomBar(
                collapseTemplateBinding.collapsingBottomFrame,
                BottomBarAppearance.Regular(
                        text = requireContext().getString(R.string.Favorites_Banner_Added),
                        color = R.color.banner_green,
                        iconRightParams = IconActionParams(R.drawable.ic_check_banner),
                        minBarHeight = R.dimen.bottom_bar_favorites_min_height,
                        textGravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                )
        )
    }

    override fun showRemovedFromFavorites() {
        bottomBarDelegate.showBottomBar(
                collapseTemplateBinding.collapsingBottomFrame,
                BottomBarAppearance.Regular(
                        text = requireContext().getString(R.string.Favorites_Banner_Removed),
                        color = R.color.banner_red,
                        iconRightParams = IconActionParams(R.drawable.ic_delete_bin),
                        minBarHeight = R.dimen.bottom_bar_favorites_min_height,
                        textGravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                )
        )
    }

    override fun showNotLoggedDialog() {
        NotLoggedDialog.showForResult(this)
    }

    /**
     * The collapse offset is cubed before both animators get it, which keeps its sign and changes
     * its scale; for example, 0.5 becomes 0.125. The sticky frame's overlap and the start button
     * are driven from this same value.
     */
    private fun setupCollapsingAnimations(root: View) {
        collapsingButtonDelegate.setupCollapseAnimations(root) { animations ->
            collapsingDelegate.setCollapseOffsetChangeListener {
                val offset = (it.toFloat()).pow(3)
                animations.overlapAnimator.invoke(collapseTemplateBinding.collapsingStickyFrame, offset)
                animations.buttonAnimator.invoke(stickyHeaderBinding.programStartButton, offset)
            }
            collapsingDelegate.onViewCreated()
        }
    }

    /**
     * Returns the bottom edge of the scroll view's hit rect, which is in its parent's coordinates.
     */
    private fun NestedScrollView.getHitRectBottom() = Rect().also(this::getHitRect).bottom
    /**
     * Returns the view's y position in the window, which is index 1 of getLocationInWindow.
     */
    private fun View.getWindowTop(): Int = IntArray(2).also(this::getLocationInWindow)[1]

    /**
     * The template and error bindings are stored without a check. The other three are cast, and a
     * TypeCastException is thrown if the inflaters set on collapsingDelegate produce a different
     * binding type.
     */
    private fun setBindings() {
        _collapseTemplateBinding = collapsingDelegate.getParentBinding()
        _stickyHeaderBinding = collapsingDelegate.getStickyHeaderBinding() as? FragmentProgramViewTabsBinding
                ?: throw TypeCastException("Value cannot be cast to ${FragmentProgramViewTabsBinding::class.java}")
        _contentBinding = collapsingDelegate.getContentBinding() as? FragmentProgramDetailsBinding
                ?: throw TypeCastException("Value cannot be cast to ${FragmentProgramDetailsBinding::class.java}")
        _headerFullBinding = collapsingDelegate.getHeaderFullBinding() as? WidgetReviewHeaderLayoutBinding
                ?: throw TypeCastException("Value cannot be cast to ${WidgetReviewHeaderLayoutBinding::class.java}")
        _errorEmptyProgressBinding = collapsingDelegate.getErrorEmptyProgressBinding()
    }

}
