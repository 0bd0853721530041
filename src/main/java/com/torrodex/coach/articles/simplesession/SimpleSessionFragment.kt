/*
 * Runs one session's detail screen inside a collapsing-toolbar layout and acts as the presenter's
 * view. Presenter calls such as showHeader, showItems, showButton and the banner methods write
 * into view bindings taken from toolbarBuilder, and taps and menu clicks go back to the presenter
 * or the view model. The bindings are copied right after inflation in onCreateView and nulled in
 * onViewDestroyedCleanup, so the `!!` reads in between assume a live view. The start button is
 * drawn by Compose from a mutable state, so showButton only swaps that value. Toolbar and
 * collapse-animation state are saved and restored together with the fragment's own state.
 */
package com.torrodex.coach.articles.simplesession

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torrodex.coach.articles.bindings.CollapseTemplateBinding
import com.torrodex.coach.articles.bindings.ErrorEmptyProgressBinding
import com.torrodex.coach.articles.bindings.ReviewHeaderBinding2
import com.torrodex.coach.articles.bindings.SimpleSessionBinding
import com.torrodex.coach.articles.bindings.SimpleSessionTabsBinding
import com.torrodex.coach.articles.blepermission.BluetoothEnableRequester
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.collapsing.CollapsingButtonAnimator
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.dialog2.ErrorDialogFactory
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setAppContent
import com.torrodex.coach.articles.extensions.updatePaddings
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.favorites6.FavoriteState
import com.torrodex.coach.articles.sync3.SyncState
import com.torrodex.coach.articles.hardware.HardwareWarningPresenter
import com.torrodex.coach.articles.icons.play
import com.torrodex.coach.articles.messagebar.IconActionParams
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.drawing3.IconResource
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.reviews3.toReviewOverview
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.articles.startsession.startSessionButton
import com.torrodex.coach.articles.state2.StateHelper
import com.torrodex.coach.articles.iconset.IconCatalog
import com.geonaute.geonaute.R
import javax.inject.Inject
import kotlin.math.pow

class SimpleSessionFragment :
    HiltScreenFragment<SimpleSessionView, SimpleSessionPresenter>(), SimpleSessionView {

    companion object {

        /**
         * Extension property that stores the id in an arguments Bundle under a fixed key;
         * newInstance writes it and simpleSessionId reads it back.
         */
        private var Bundle.simpleSessionId: String by BundleProperties.stringProperty("simpleSessionId key")

        /**
         * Puts the id into the fragment's arguments, which a recreated fragment still carries, so
         * the lazy simpleSessionId can find it later.
         */
        fun newInstance(simpleSessionId: String) =
            SimpleSessionFragment().withArgs {
                this.simpleSessionId = simpleSessionId
            }
    }


    @Inject
    lateinit var simpleSessionPresenter: SimpleSessionPresenter
    /**
     * Nullable view bindings, filled by bindViewBindings after inflation and cleared in
     * onViewDestroyedCleanup; any `!!` on them outside that window throws.
     */
    private var collapseTemplateBinding: CollapseTemplateBinding? = null
    private var stickyHeaderBinding: SimpleSessionTabsBinding? = null
    private var contentBinding: SimpleSessionBinding? = null
    private var reviewHeaderBinding: ReviewHeaderBinding2? = null
    private var errorEmptyProgressBinding: ErrorEmptyProgressBinding? = null

    /**
     * Lazy because arguments are attached only after construction; requireArguments would throw if
     * this were read in the constructor.
     */
    val simpleSessionId: String by lazy { requireArguments().simpleSessionId }
    /**
     * Configured once at construction: the inflaters chosen here decide which bindings inflate in
     * onCreateView creates. The back and menu lambdas touch presenter only when invoked, so
     * presenter need not exist yet.
     */
    private val toolbarBuilder = CollapsingDelegate(this).apply {
        setContentInflater(SimpleSessionBinding::inflate)
        setStickyInflater(SimpleSessionTabsBinding::inflate)
        setHeaderFullInflater(ReviewHeaderBinding2::inflate)
        enableStatusBarPadding(true)
        enableOverlay(true)
        style = CollapsingDelegate.ColorScheme.ORIGINAL_ICONS
        setToolbarMenu(R.menu.simple_session_toolbar_menu)
        setOnBackClick { presenter.navigateBack() }
        // Only the favorite item is handled; any other menu id does nothing.
        setOnMenuItemClick(click = { item ->
            if (item.itemId == R.id.action_favorite) {
                presenter.toggleFavorite()
            }

        })
    }
    /**
     * Everything the composed start button renders; showButton replaces the whole object so
     * Compose sees one state change.
     */
    private data class StartSessionButtonState(
        @StringRes val text: Int,
        val icon: IconResource?,
        val progress: Int,
        val onClick: () -> Unit,
    )
    /**
     * Start label, play icon, zero progress and a click that does nothing, until the first
     * showButton call.
     */
    private val startButtonState = mutableStateOf(
        StartSessionButtonState(
            R.string.Simple_Session_Simple_session_start_session_button,
            IconCatalog.play,
            0,
            onClick = {}
        )
    )
    val viewModel by viewModels<SimpleSessionPresenter2>()
    /**
     * Shared by banners and the hardware warning; marked shown in onResume and cleared in onPause.
     */
    private val bannerController = BottomBarController(logger)
    /**
     * The warning's two choices are forwarded to the presenter only when picked.
     */
    private val adviceController = HardwareWarningPresenter(logger,
        platformAvailable = { presenter.enablePlatform() },
        proceed = { presenter.proceedWithoutPlatform() },

        )
    /**
     * Lambdas look the bindings up at each call, so the animator gets null after the view is gone
     * instead of holding old views.
     */
    private val collapsingViewController = CollapsingButtonAnimator(
        fixedButtonAnchor = { stickyHeaderBinding?.sessionStartButton },
        collapsingBottomBar = { collapseTemplateBinding?.stickyFrame },
    )
    /**
     * Lazy and held by the fragment, so one adapter outlives view recreation;
     * onViewDestroyedCleanup only detaches it from the recycler.
     */
    private val itemsAdapter by lazy {
        SessionItemsAdapter(
            onPlayClick = { presenter.onShareClicked() },
            onFavoritesClick = { presenter.onSharePressed() },
            onLinkClick = { presenter.openSession(it) },
            onOpenAdvice = { presenter.openAdvice(it) },
            onOpenGooglePlay = { presenter.openSessionLocation() },
            openVideoSession = { presenter.openVideo(it) },
            openShops = { presenter.showShopsDialog() },
        )
    }
    private val navigator by lazy { BluetoothEnableRequester(this) }
    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val progressView by lazy { ErrorDialogFactory(requireContext()) }
    /**
     * Both focus helpers come from toolbarBuilder; the question view callbacks ask each one to
     * hide the keyboard and refocus.
     */
    private val adapters by lazy {
        listOf(
            bottomAdapter,
            topAdapter
        )
    }
    private val bottomAdapter by lazy { toolbarBuilder.coordinatorFocus }
    private val topAdapter by lazy { toolbarBuilder.focusDelegate }

    override fun createPresenter(): SimpleSessionPresenter = simpleSessionPresenter
    override fun getPresenterHolder(): SimpleSessionPresenter2 = viewModel

    /**
     * Builds a new StateHelper on every call from the scroll view and the error, empty and
     * progress frames, so it needs the bindings to be set.
     */
    private fun createCollapsingLayoutGroup(): StateHelper = StateHelper(
        extraScroll = arrayOf(collapseTemplateBinding!!.collapsingScrollview),
        extraError = arrayOf(errorEmptyProgressBinding!!.baseErrorFrame),
        extraEmpty = arrayOf(errorEmptyProgressBinding!!.baseEmptyFrame),
        extraProgress = arrayOf(errorEmptyProgressBinding!!.baseProgressBarFrame),
    ).also { it.logger = logger }

    /**
     * Must run right after toolbarBuilder.inflate, since that call creates the bindings copied
     * here into the typed fields.
     */
    private fun bindViewBindings() {
        collapseTemplateBinding = toolbarBuilder.requireParentBinding()
        stickyHeaderBinding = toolbarBuilder.stickyHeaderBinding.asA()
        contentBinding = toolbarBuilder.contentBinding.asA()
        reviewHeaderBinding = toolbarBuilder.headerFullBinding.asA()
        errorEmptyProgressBinding = toolbarBuilder.emptyProgressBinding
    }

    /**
     * Once the animator has bound to the view, shrink changes drive the sticky frame overlap and
     * then toolbarBuilder is attached.
     */
    private fun bindCollapseListener(view: View) {
        collapsingViewController.bind(view) { result ->
            toolbarBuilder.setOnShrunkChanged {
                // Cubing keeps the overlap faint until the bar is nearly collapsed: a fraction of
                // 0.5 gives 0.125, and 0.9 gives 0.729.
                val alpha: Float = it.pow(3)
                result.overlapAnimator(
                    collapseTemplateBinding!!.stickyFrame,
                    alpha
                )
            }
            toolbarBuilder.onAttach()
        }
    }

    /**
     * Banners attach to the collapsing bottom frame, so this needs a live view.
     */
    private fun showBanner(message: MessageBar) {
        bannerController.showMessageBar(collapseTemplateBinding!!.collapsingBottomFrame, message)
    }

    /**
     * Shows the not-found dialog built by progressView.
     */
    override fun onRetry() {
        showErrorDialog(progressView.createNotFoundError())
    }

    override fun showErrorMessage(message: String) {
        showBanner(MessageBar.RegularMessageBar(message))
    }

    /**
     * Green banner with a check icon and the favorites-added text; onShare below uses the same
     * layout with the removed text, a bin icon and the default background.
     */
    override fun onReload() {
        showBanner(
            MessageBar.RegularMessageBar(
                text2 = getString(R.string.Favorites_Banner_Added),
                backgroundColor2 = R.color.banner_green,
                minBarHeight2 = R.dimen.bottom_bar_favorites_min_height,
                textGravity2 = Gravity.CENTER_VERTICAL or Gravity.LEFT,
                iconLeftParams2 = IconActionParams(R.drawable.ic_check_banner)
            )
        )
    }

    override fun onShare() {
        showBanner(
            MessageBar.RegularMessageBar(
                text2 = getString(R.string.Favorites_Banner_Removed),
                minBarHeight2 = R.dimen.bottom_bar_favorites_min_height,
                textGravity2 = Gravity.CENTER_VERTICAL or Gravity.LEFT,
                iconLeftParams2 = IconActionParams(R.drawable.ic_delete_bin)
            )
        )
    }

    /**
     * The adapter is detached first so the retained itemsAdapter stops observing the RecyclerView
     * that is being destroyed.
     */
    override fun onViewDestroyedCleanup() {
        collapseTemplateBinding = null
        stickyHeaderBinding = null
        contentBinding?.collapsingRecycler?.adapter = null
        contentBinding = null
        reviewHeaderBinding = null
        errorEmptyProgressBinding = null
    }

    /**
     * A SENT state is reported to the presenter; after a retry state is shown, the view model's
     * stored question state is set back to FREE.
     */
    override fun changeQuestionFormState(state: SyncState) {
        contentBinding!!.questionView.changeQuestionFormState(state)
        if (state == SyncState.SENT) {
            presenter.reportQuestionSent()
        }
        if (state in SyncState.retryStates) {
            viewModel.setQuestionState(SyncState.FREE)
        }
    }

    /**
     * Asks for Bluetooth to be turned on; the answer comes back through onActivityResult.
     */
    override fun proceed() {
        navigator.requestEnable()
    }

    /**
     * While the warning is stacked, the scroll view gets a bottom padding equal to the inset it
     * reports, so content stays reachable; removing it resets the padding to 0.
     */
    override fun showHardwareWarning(availability: Availability?) {
        val binding = collapseTemplateBinding!!
        adviceController.showWarning(
            controller = bannerController,
            coordinator = binding.collapsingCoordinator,
            availability = availability,
            stackInsets = { binding.collapsingScrollview.updatePaddings(bottom = it) },
            unstackInsets = { binding.collapsingScrollview.updatePaddings(bottom = 0) }
        )
    }

    /**
     * Reports to the presenter that the location request was not granted.
     */
    override fun showLocationRequired() {
        presenter.onLocationRequestResult(false)
    }

    /**
     * Reads back the toolbar and collapse-animator state that onSaveInstanceState wrote, so both
     * methods must name the same two parts.
     */
    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        toolbarBuilder.restoreInstanceState(state)
        collapsingViewController.restoreState(state)
    }

    override fun showProgress(show: Boolean) {
        // true shows the loading frames, false shows the content.
        if (show) createCollapsingLayoutGroup().showLoading() else createCollapsingLayoutGroup().showContent()
    }

    override fun showHeader(header: HeaderViewItem) {
        collapseTemplateBinding!!.background.setResourceUrl(header.imageUrl)
        // The title is shown both in the collapsed toolbar and in the expanded review header.
        toolbarBuilder.setTitle(header.title)
        reviewHeaderBinding!!.header.setTitle(header.title)
    }

    /**
     * Maps media state to the button. For example, LOADING at progress 40 shows the loading label,
     * no icon and 40, and a click retries the load; LOADED pins progress at 100.
     */
    override fun showButton(event: SessionMediaLoadingEvent) {
        logger.info("current download phase: ${event.state} + ${event.progress}")
        startButtonState.value = when (event.state) {
            SessionMediaState.HAS_NO_MEDIA,
            SessionMediaState.NOT_LOADED -> StartSessionButtonState(
                text = R.string.Simple_Session_Simple_session_start_session_button,
                icon = IconCatalog.play,
                progress = 0,
                onClick = { presenter.startOrDownload() },
            )
            SessionMediaState.LOADING -> StartSessionButtonState(
                text = R.string.Simple_Session_Simple_session_loading_button,
                icon = null,
                progress = event.progress,
                onClick = { presenter.retryMediaLoad() },
            )
            SessionMediaState.LOADED -> StartSessionButtonState(
                text = R.string.Simple_Session_Simple_session_start_session_button,
                icon = IconCatalog.play,
                progress = 100,
                onClick = { presenter.startOrDownload() },
            )
        }
    }

    /**
     * navigator reads the request and result codes and passes what it gets to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        navigator.handleResult(requestCode, resultCode) {
            presenter.onBluetoothRequestResult(
                it
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Bindings are copied as soon as the layout exists, so they are ready when onViewCreated
        // runs.
        return toolbarBuilder.inflate(inflater, container).also { bindViewBindings() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the delegate after the base class has torn down the view.
        toolbarBuilder.onDetach()
    }

    override fun onPause() {
        super.onPause()
        bannerController.clearShown()
    }

    override fun onResume() {
        super.onResume()
        bannerController.markShown()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores toolbar and animator state next to the fragment's own state for onRestoreState.
        toolbarBuilder.onSaveInstanceState(outState)
        collapsingViewController.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarBuilder.onAttach()
        collapseTemplateBinding!!.appBar.setBackgroundColor(resolveAttr(R.color.white))
        reviewHeaderBinding!!.header.setReviewLinkListener {
            presenter.onShareClicked()
        }
        // The button reads startButtonState.value inside composition, so it recomposes whenever
        // showButton replaces the value.
        stickyHeaderBinding!!.sessionStartButton.setAppContent {
            startSessionButton(
                stringResource(startButtonState.value.text),
                startButtonState.value.icon,
                startButtonState.value.progress,
                startButtonState.value.onClick,
                Modifier.padding(dimensionResource(R.dimen.ggl_margin))
            )
        }
        bindCollapseListener(view)
        val recycler = contentBinding!!.collapsingRecycler
        // Change animations are off so item updates, such as a new overview, rebind in place
        // without a cross-fade.
        recycler.setHasFixedSize(true)
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = itemsAdapter
        (recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Leaving the question field, or sending it after the text goes to the presenter, clears
        // the keyboard through both focus helpers.
        contentBinding!!.questionView.setDefocusListener {
            adapters.forEach { it.hideKeyboardAndRefocus() }
        }
        contentBinding!!.questionView.setButtonClickListener {
            presenter.sendQuestion2(it)
            adapters.forEach { it.hideKeyboardAndRefocus() }
        }
    }

    override fun showRating(stats: DCReviewStats?) {
        // The same overview, or null when there are no stats, goes to both the header and the list
        // adapter.
        reviewHeaderBinding!!.header.setOverview(stats?.toReviewOverview())
        itemsAdapter.updateOverview(stats?.toReviewOverview())
    }

    override fun showItems(items: List<SessionItem>) {
        // view type 7 is the feedback item, shown below the list instead of inside it
        itemsAdapter.setItems(items.filter { it.viewType != 7 }.toMutableList())
        val feedback =
            items.find { it.viewType == 7 }
        // The bottom part is visible only when a type-7 item exists; its stored form state, if
        // any, is applied again through changeQuestionFormState, which reports SENT to the
        // presenter once more.
        contentBinding!!.simpleSessionDetailsBottomParts.isVisible = feedback != null
        if (feedback is SimpleSessionFeedbackItem) {
            feedback.state?.also(this::changeQuestionFormState)
        }
    }

    override fun updateArticles(adviceViewItem: AdvicesViewItem) {
        // Passes the advice block to the adapter to replace what it shows.
        itemsAdapter.replaceAdvices(
            adviceViewItem
        )
    }

    override fun showToolbarMenuState(favoriteState: FavoriteState) {
        // If the menu has no favorite item, nothing changes. The icon is filled only for
        // IS_FAVORITE, and the item is hidden when the state is DISABLED.
        collapseTemplateBinding!!.toolbar.menu.findItem(R.id.action_favorite)?.also { menuItem ->
            menuItem.setIcon(
                if (favoriteState == FavoriteState.IS_FAVORITE)
                    R.drawable.ic_favorites_filled else R.drawable.ic_favorites_outline
            )
            menuItem.setVisible(favoriteState != FavoriteState.DISABLED)
        }
    }
}
