/*
 * Shows one program session as a collapsing-header screen: a RecyclerView of items, a sticky area
 * with a Compose start button and download/cancel controls, and bottom-bar messages and hardware
 * warnings. The injected presenter pushes data in through the ProgramSessionView methods, and
 * every click is sent back to it through lambdas. View bindings come from the CollapsingDelegate
 * right after it inflates in onCreateView, are used through non-null getters, and are cleared in
 * onViewDestroyedCleanup. The scroll collapse ratio shrinks the sticky frame and fades its
 * controls. The delegate, the height animator and the compressor save and restore their state
 * together.
 */
package com.torrodex.coach.articles.programsession

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionView

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionPresenter

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionAdapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.articles.bindings.CollapsingContentRecyclerBinding
import com.torrodex.coach.articles.bindings.ProgramSessionHeaderBinding
import com.torrodex.coach.articles.bindings.ProgramSessionStickyBinding
import com.torrodex.coach.articles.blepermission.BluetoothEnableRequester
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.collapsing.CollapsingButtonAnimator
import com.torrodex.coach.articles.collapsing.CollapsingCompressor
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.devicestate.DeviceWarning
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setPaddings
import com.torrodex.coach.articles.extensions.updateHeight
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.hardware.HardwareWarningPresenter
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.programsession2.HeaderControlButtons
import com.torrodex.coach.articles.progress.ProgressOverlay
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.articles.startsession.startSessionButton
import com.torrodex.coach.articles.viewitems.ButtonsItem
import com.torrodex.coach.articles.viewitems.HeaderItem
import com.torrodex.coach.articles.viewitems.ViewItem
import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle
import com.geonaute.geonaute.R
import javax.inject.Inject
import kotlin.math.pow

/**
 * Presenter-driven view: each show* method only renders what it is given, and user input is
 * forwarded to presenter rather than handled here.
 */
class ProgramSessionFragment : HiltBaseFragment<ProgramSessionView, SessionArticlesPresenter>(),
        ProgramSessionView {

    companion object {
        /**
         * The ids bundle has no default, so reading it can give null; the locally-stored flag
         * falls back to false.
         */
        private val PROGRAM_SESSION_IDS_BUNDLE_PROPERTY = BundleProperties.parcelable<ProgramSessionIdsBundle>("programSessionIdsBundle key")
        private val IS_LOCALLY_STORED_PROPERTY = BundleProperties.boolean("isLocallyStored key", false)

        /**
         * Bundle extension properties let newInstance write the arguments and the lazy fields read
         * them by plain property access.
         */
        private var Bundle.programSessionIdsBundle: ProgramSessionIdsBundle? by PROGRAM_SESSION_IDS_BUNDLE_PROPERTY
        private var Bundle.isLocallyStored: Boolean by IS_LOCALLY_STORED_PROPERTY

        /**
         * Puts both values into the fragment arguments so they survive recreation; a fragment
         * built without them makes programSessionIdsBundle throw on first read.
         */
        fun newInstance(programSessionIdsBundle: ProgramSessionIdsBundle, isLocallyStored: Boolean) =
            ProgramSessionFragment().withArgs {
                this.programSessionIdsBundle = programSessionIdsBundle
                this.isLocallyStored = isLocallyStored
            }
    }

    /**
     * Lazy because it is first needed in showLocationRequired or onActivityResult, well after
     * construction.
     */
    private val bluetoothEnableRequester by lazy { BluetoothEnableRequester(this) }
    private val bottomBarController = BottomBarController(logger)
    /**
     * The lambdas read presenter when they are invoked, not at construction, so they can be built
     * before the presenter exists.
     */
    private val hardwarePresenter = HardwareWarningPresenter(
        logger,
        { presenter.onWarningActionClick() },
        { presenter.onWarningCloseClick() }
    )
    /**
     * Lazy so the adapter is first created in onViewCreated; its four callbacks forward selection,
     * details, retry and item click to the presenter.
     */
    private val adapterHolder by lazy {
        ProgramSessionAdapter(
            { presenter.onItemSelected(it) },
            { presenter.onItemDetailsClick(it) },
            { presenter.onRetry() },
            { presenter.onItemClick(it) }
        )
    }
    /**
     * Returned from provideViewModel.
     */
    val viewModel: ProgramSessionPresenter by viewModels()
    /**
     * No synchronization (NONE), so it must be read on the main thread; gives false when the
     * fragment has no arguments.
     */
    val isLocallyStored: Boolean by lazy(LazyThreadSafetyMode.NONE) { arguments?.isLocallyStored ?: false }
    /**
     * requireArguments throws when there are no arguments at all, and the explicit throw covers
     * arguments that lack the ids bundle.
     */
    val programSessionIdsBundle: ProgramSessionIdsBundle by lazy {
        requireArguments().programSessionIdsBundle
            ?: throw IllegalArgumentException("ProgramSessionIdsBundle not found!")
    }

    /**
     * createPresenter returns this field, so injection has to finish before the base class asks
     * for the presenter.
     */
    @Inject
    lateinit var programSessionPresenter: SessionArticlesPresenter

    override fun createPresenter(): SessionArticlesPresenter = programSessionPresenter

    override fun provideViewModel(): ProgramSessionPresenter = viewModel

    /**
     * The sticky and header inflaters set here decide which binding types
     * bindPresenterDependencies can later cast to.
     */
    private val collapsingTemplate = CollapsingDelegate(this).apply {
        setStickyInflater(ProgramSessionStickyBinding::inflate)
        setHeaderInflater(ProgramSessionHeaderBinding::inflate)
        setImageMode(CollapsingDelegate.ColorScheme.ORIGINAL)
        setShadowVisible(false)
        setOnBackClick { presenter.onBackClick() }
    }
    /**
     * Passed as lambdas so the compressor reads the current bindings, which are null before
     * onCreateView and after cleanup.
     */
    private val collapsingCompressor =
        CollapsingCompressor({ controlsBinding?.programSessionStart }, { collapseTemplateBinding?.collapsingStickyFrame })

    private val buttonTextId: Int
        get() {
            // Restart takes priority: a finished session shows restart even when it is not stored
            // locally; otherwise non-local sessions ask to choose the program and local ones offer
            // start.
            return when {
                isRestartSession -> R.string.Simple_Session_Simple_session_restart_session_button
                !isLocallyStored -> R.string.Simple_Session_Simple_session_choose_program_button
                else -> R.string.Simple_Session_Simple_session_start_session_button
            }
        }

    // Expanded height of the sticky frame, and the height it shrinks to so that only the controls stay visible
    private val headerController = CollapsingButtonAnimator(
        { collapseTemplate.collapsingStickyFrame.measuredHeight },
        {
            // Example: a 400 px frame with a 120 px controls container and a 16 px margin gives a
            // target of 400 − (120 + 16) = 264 px.
            val margin = resources.getDimensionPixelSize(R.dimen.ggl_margin)
            collapseTemplate.collapsingStickyFrame.measuredHeight -
                (controlsBindingRequired.controlsContainer.measuredHeight + margin)
        }
    )
    /**
     * Set by showSessionDone but read only when showButton builds a new state, so changing it
     * alone does not update the visible label.
     */
    private var isRestartSession = false


    /**
     * Everything the Compose start button renders; it is replaced as a whole on each update, never
     * mutated.
     */
    private data class StartSessionButtonState(
        val text: String,
        val icon: ImageVector?,
        val progress: Int,
        val onClick: () -> Unit
    )

    /**
     * Compose state, so assigning a new value recomposes the button set up in onViewCreated; until
     * the first showButton it shows empty text, no icon, zero progress and a no-op click.
     */
    private val buttonStateHolder = mutableStateOf(StartSessionButtonState("", null, 0, {}))

    /**
     * Reading .value inside the composable registers the read, which is what makes later writes
     * trigger recomposition.
     */
    private val buttonStateHolderValue: StartSessionButtonState
        get() = buttonStateHolder.value

    private val errorDialogFactory by lazy(LazyThreadSafetyMode.NONE) { ErrorDialogFactory(requireContext()) }

    override fun onStartClicked() {
        // The dialog's action retries presenter.startSession.
        val dialog = errorDialogFactory.createNetworkError()
        dialog.action = { presenter.startSession() }
        showErrorDialog(dialog)
    }

    override fun showErrorMessage(message: String) {
        // Goes through collapseTemplate, so it needs a live view; after cleanup the non-null
        // getter throws.
        bottomBarController.show(collapseTemplate.collapsingBottomFrame, MessageBar.Regular(message))
    }

    /**
     * Drops all four bindings so the destroyed view hierarchy is not kept alive; the !! getters
     * throw from here until the next onCreateView.
     */
    override fun onViewDestroyedCleanup() {
        collapseTemplateBinding = null
        headerFullBinding = null
        collapsingBinding = null
        controlsBinding = null
    }

    override fun showLocationRequired() {
        // Handled by asking the user to enable Bluetooth; the outcome arrives in onActivityResult.
        bluetoothEnableRequester.requestEnable()
    }

    override fun showHardwareWarning(warning: DeviceWarning?) {
        // One callback pads the scroll view's bottom by the height the warning reports, the other
        // resets that padding to 0.
        collapseTemplate.let { templateBinding ->
            hardwarePresenter.showWarning(
                bottomBarController,
                templateBinding.collapsingCoordinator,
                warning,
                { bottomPadding -> templateBinding.collapsingScrollview.setPaddings(bottom = bottomPadding) },
                { templateBinding.collapsingScrollview.setPaddings(bottom = 0) }
            )
        }
    }

    override fun showLocationDisabled() {
        // Only stops the refresh indicator.
        presenter.setRefreshing(false)
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        // Restores the three helpers in the same order onSaveInstanceState writes them.
        collapsingTemplate.restoreState(state)
        headerController.restoreState(state)
        collapsingCompressor.restoreState(state)
    }

    private var collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    private var headerFullBinding: ProgramSessionHeaderBinding? = null
    private var collapsingBinding: CollapsingContentRecyclerBinding? = null
    private var controlsBinding: ProgramSessionStickyBinding? = null

    /**
     * Must run right after collapsingTemplate.inflate; each cast throws TypeCastException if the
     * delegate produced a different binding type.
     */
    private fun bindPresenterDependencies() {
        collapseTemplateBinding = collapsingTemplate.collapseTemplateBinding
        controlsBinding = collapsingTemplate.stickyBottomBinding as? ProgramSessionStickyBinding
            ?: throw TypeCastException("Value cannot be cast to ${ProgramSessionStickyBinding::class.java}")
        collapsingBinding = collapsingTemplate.contentBinding as? CollapsingContentRecyclerBinding
            ?: throw TypeCastException("Value cannot be cast to ${CollapsingContentRecyclerBinding::class.java}")
        headerFullBinding = collapsingTemplate.headerFullBinding as? ProgramSessionHeaderBinding
            ?: throw TypeCastException("Value cannot be cast to ${ProgramSessionHeaderBinding::class.java}")
    }

    override fun showButton(event: SessionMediaLoadingEvent) {
        logger.info("current download phase: ${event.state} + ${event.progress}")
        // Every state keeps onStartSessionClick as the click; HAS_NO_MEDIA and NOT_LOADED show the
        // play icon at 0, LOADING shows the loading label with no icon and the event's progress,
        // and LOADED shows the play icon at 100.
        val buttonState = when (event.state) {
            SessionMediaState.HAS_NO_MEDIA, SessionMediaState.NOT_LOADED -> StartSessionButtonState(
                getString(buttonTextId),
                Icons.Filled.PlayArrow,
                0
            ) { presenter.onStartSessionClick() }
            SessionMediaState.LOADING -> StartSessionButtonState(
                getString(R.string.Simple_Session_Simple_session_loading_button),
                null,
                event.progress
            ) { presenter.onStartSessionClick() }
            SessionMediaState.LOADED -> StartSessionButtonState(
                getString(buttonTextId),
                Icons.Filled.PlayArrow,
                100
            ) { presenter.onStartSessionClick() }
        }
        setButtonState(buttonState)
    }

    override fun showSessionDone(isDone: Boolean) {
        // Takes effect on the next showButton, through buttonTextId.
        isRestartSession = isDone
    }

    private fun setButtonState(buttonState: StartSessionButtonState) {
        // The only writer of the Compose state.
        buttonStateHolder.value = buttonState
    }

    private fun initHeaderTouchHandling(view: View) {
        // The listener is registered only after the compressor supplies its set and getHeights
        // returns non-null heights; if getHeights gives null, nothing is registered.
        collapsingCompressor.onCollapseRatio(view) { set ->
            headerController.getHeights()?.let { (origin, target) ->
                collapsingTemplate.setCollapseListener { ratio: Float ->
                    val easedRatio = ratio.pow(3)
                    // Cubing makes early scrolling change little: ratio 0.5 becomes 0.125, ratio
                    // 0.9 becomes about 0.73.
                    set.applyCompression(collapseTemplate.collapsingStickyFrame, easedRatio)
                    // Fades faster than the collapse: at ratio 0.5 alpha is 0.375 and it reaches 0
                    // at ratio 0.8.
                    val alpha = 1.0f - ratio * 1.25f
                    controlsBindingRequired.stickyContent.alpha = alpha
                    controlsBindingRequired.controlsContainer.alpha = alpha
                    val stickyFrame = collapseTemplate.collapsingStickyFrame
                    // Interpolates from origin to target; with 400 and 264 at ratio 0.5 the height
                    // is 400 − 136 × 0.125 = 383 px.
                    stickyFrame.updateHeight((origin - (origin - target) * easedRatio).toInt())
                }
                // Attached again once the collapse listener is in place; onViewCreated has already
                // attached it once.
                collapsingTemplate.onAttach()
            }
        }
    }

    override fun showHeader(headerViewItem: HeaderItem) {
        // The title is built from the session number and total sessions, using the context of the
        // programSessionNumber view.
        collapsingTemplate.setTitle(headerBinding.programSessionNumber.context.getString(
            R.string.Common_Program_progress_format,
            headerViewItem.sessionNumber,
            headerViewItem.sessions
        ))
        headerBinding.sessionSubtitle.text = headerViewItem.title
    }

    override fun showItems(viewItems: List<ViewItem>) {
        // Replaces the whole adapter list.
        adapterHolder.setItems(viewItems)
    }

    /**
     * These !! getters are valid only between bindPresenterDependencies and
     * onViewDestroyedCleanup.
     */
    private val headerBinding get() = headerFullBinding!!

    private val controlsBindingRequired get() = controlsBinding!!

    private val collapsingBindingRequired get() = collapsingBinding!!

    private val collapseTemplate get() = collapseTemplateBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Set before inflating, and bindings are copied immediately after so onViewCreated can use
        // them.
        collapsingTemplate.setTitleCentered(true)
        val view = collapsingTemplate.inflate(inflater, container)
        bindPresenterDependencies()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the delegate after the base class finishes tearing down the view.
        collapsingTemplate.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Paired with markShown in onResume, so bottom-bar state follows the resumed period.
        bottomBarController.clearShown()
    }

    override fun onResume() {
        super.onResume()
        bottomBarController.markShown()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same order as onRestoreState reads them.
        collapsingTemplate.onSaveInstanceState(outState)
        headerController.saveState(outState)
        collapsingCompressor.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingTemplate.onAttach()
        collapsingTemplate.setTextViews(listOf(headerBinding.programSessionNumber))
        // Plain white background: no Glide loading and a zero overlay alpha.
        collapseTemplate.background.setUseGlideForResources(false)
        collapseTemplate.background.setOverlayAlpha(0f)
        collapseTemplate.background.setResourceId(R.color.white)
        collapseTemplate.appBar.setBackgroundColor(getColorCompat(R.color.white))

        // Download and cancel controls appear only for locally stored sessions.
        controlsBindingRequired.controlsContainer.visibility = if (isLocallyStored) View.VISIBLE else View.GONE

        controlsBindingRequired.programSessionStart.setComposable {
            // Reads the state holder inside composition, so each setButtonState redraws the
            // button.
            val buttonState = buttonStateHolderValue
            startSessionButton(
                buttonState.text,
                buttonState.icon,
                buttonState.progress,
                buttonState.onClick,
                Modifier
                    .padding(horizontal = dimensionResource(R.dimen.ggl_margin))
                    .padding(bottom = dimensionResource(R.dimen.ggl_margin))
            )
        }

        collapsingBindingRequired.recycler.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapterHolder
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Runs last because it needs the bindings and the header heights.
        initHeaderTouchHandling(view)
    }

    override fun showButtons(viewItem: ButtonsItem, enableCancel: Boolean) {
        // Replaces the composable content on every call; when enableCancel is true, a centred
        // ProgressOverlay is drawn over the buttons.
        controlsBindingRequired.controlsButtons.setComposable {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.ggl_margin))
            ) {
                // Its cancel state comes from viewItem.enabledCancel, not from the enableCancel
                // parameter.
                HeaderControlButtons(
                    viewItem.showDownloadProgress, viewItem.enabledCancel,
                    { presenter.onDownloadClick() },
                    { presenter.onCancelClick() },
                    Modifier
                )
                if (enableCancel) {
                    ProgressOverlay(Modifier.align(Alignment.Center))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The requester checks the codes and hands the Bluetooth-enable outcome to the presenter
        // through the callback.
        bluetoothEnableRequester.handleResult(requestCode, resultCode) {
            presenter.onBluetoothEnableResult(it)
        }
    }

}
