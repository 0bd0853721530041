/*
 * Hosts one program session screen in the collapsing template. CollapsingDelegate inflates the
 * template with a sticky bar, a full header and recycler content, and setBindings casts its
 * bindings into four typed fields. The local argument picks LocalProgramSessionPresenter or
 * RemoteProgramSessionPresenter from a nested scope and shows or hides the mark and replan
 * controls. Clicks go to the presenter, whose data posted through ProgramSessionViewModel ends up
 * in the ProgramSessionView methods below that fill the header, list, buttons and dialogs. Dialog
 * results come back through onBaseDialogResult, and Bluetooth results through onActivityResult.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothFragmentDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.delegates.hardware.HardwareWarningDelegate
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentCollapsingContentRecyclerBinding
import com.torrodex.coach.presentation.databinding.FragmentProgramSessionFullHeaderBinding
import com.torrodex.coach.presentation.databinding.FragmentProgramSessionStickyBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.CoachingMediaModule
import com.torrodex.coach.presentation.di.module.ProgramSessionModule
import com.torrodex.coach.presentation.di.module.SensorsCheckModule
import com.torrodex.coach.presentation.extensions.applyPadding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ButtonsItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.HeaderItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ProgramSessionViewItem
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope

/**
 * One session of a program: its number and title in the header, its content in the list, and the
 * start button (with the media download progress) in the sticky bar. The session of the program
 * under way (local) also offers mark as done and replan; a catalog session (remote) only starts.
 */
class ProgramSessionFragment : BaseFragment<ProgramSessionView, ProgramSessionPresenter>(), ProgramSessionView,
    BaseDialogResultListener, BackListener {

    companion object {
        /**
         * A Bundle extension property backed by DCKTX.bundledBoolean under its key, read from and
         * written to the fragment's arguments.
         */
        private var Bundle.local: Boolean by DCKTX.bundledBoolean("program session local")

        /**
         * The only place in this class where the local flag is written into the arguments.
         */
        fun newInstance(local: Boolean) = ProgramSessionFragment().withArgs { this.local = local }
    }

    /**
     * Injected from the screen scope; provideViewModel hands this instance to the base fragment.
     */
    @Inject
    lateinit var viewModel: ProgramSessionViewModel

    /**
     * requireArguments throws IllegalStateException when the fragment has no arguments, so the
     * fragment has to be built through newInstance.
     */
    private val local: Boolean get() = requireArguments().local

    /**
     * Configured at construction, before onCreateView asks it to inflate: the sticky and full
     * header layouts, the original color scheme, a centered toolbar title, and back routed to the
     * presenter.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        stickyHeaderInflater = FragmentProgramSessionStickyBinding::inflate
        headerFullInflater = FragmentProgramSessionFullHeaderBinding::inflate
        colorScheme = CollapsingDelegate.ColorScheme.ORIGINAL
        toolbarTitleCenter = true
        backListener = { presenter.back() }
    }

    /**
     * Each binding lives in a nullable field that setBindings sets and releaseBinding clears. The
     * getters throw IllegalStateException when read outside that window.
     */
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    private val collapseTemplateBinding get() = checkNotNull(_collapseTemplateBinding)
    private var _stickyBinding: FragmentProgramSessionStickyBinding? = null
    private val stickyBinding get() = checkNotNull(_stickyBinding)
    private var _headerBinding: FragmentProgramSessionFullHeaderBinding? = null
    private val headerBinding get() = checkNotNull(_headerBinding)
    private var _contentBinding: FragmentCollapsingContentRecyclerBinding? = null
    private val contentBinding get() = checkNotNull(_contentBinding)

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }
    private val bottomBarDelegate = BottomBarDelegate(log)
    /**
     * Its two callbacks send the user, through the presenter, to the package settings or the
     * sensor settings.
     */
    private val warnDelegate = HardwareWarningDelegate(log, { presenter.openPackageSettings() }, { presenter.openSensorSettings() })
    /**
     * Lazy, built with this fragment on first use, either from requestBluetooth or from
     * onActivityResult.
     */
    private val bleDelegate by lazy { BluetoothFragmentDelegate(this) }

    /**
     * The result handler for the PROGRAM_LIMIT dialog opens the program settings through the
     * presenter.
     */
    private val programLimitHandler by CommonDialog.resultHandler(CommonDialogType.PROGRAM_LIMIT, { presenter.openProgramSettings() })
    /**
     * Only the local presenter can confirm a skip. With the remote presenter, the as? cast gives
     * null and the result is ignored.
     */
    private val skipHandler by CommonDialog.resultHandler(CommonDialogType.SKIP_SESSION_TAG, { (presenter as? LocalProgramSessionPresenter)?.confirmSkip() })

    /**
     * Held by the fragment, so its items survive view recreation.
     */
    private val adapter by lazy {
        // The four callbacks forward history, associated advice, more advice and video clicks to
        // the presenter.
        ProgramSessionAdapter(
            historyClickCallback = { presenter.openHistoryForSession(it) },
            associatedAdviceCallback = { presenter.openAdvice(it) },
            moreAdviceCallback = { presenter.openMoreAdvices() },
            videoClickCallback = { presenter.openVideo(it) }
        )
    }

    /**
     * The name holds uniqueId, so each screen gets its own nested scope.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(Scopes.join(Scopes.PROGRAM_SESSION_SCREEN, uniqueId))

    /**
     * Modules for the sensor check, coaching media and the session screen. The last one gets the
     * ProgramSessionViewModel from viewModelOf.
     */
    override val scopeModules
        get() = listOf(SensorsCheckModule(), CoachingMediaModule(), ProgramSessionModule(viewModelOf(ProgramSessionViewModel::class.java)))

    /**
     * Reads the local argument, so the arguments must be set before the presenter is created. Both
     * presenter kinds come from the same nested scope.
     */
    override fun initPresenter(): ProgramSessionPresenter =
        if (local) scope.getInstance(LocalProgramSessionPresenter::class.java)
        else scope.getInstance(RemoteProgramSessionPresenter::class.java)

    override fun provideViewModel(): ProgramSessionViewModel = viewModel

    /**
     * After this, every binding getter throws until setBindings runs again.
     */
    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _stickyBinding = null
        _headerBinding = null
        _contentBinding = null
    }

    /**
     * The bindings are set right after inflation, so onViewCreated can use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        collapsingDelegate.inflate(inflater, container).also { setBindings() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate finishes its own view setup before the sticky bar and list are wired.
        collapsingDelegate.onViewCreated()
        with(stickyBinding) {
            // The same button starts a local session or, for a catalog session, chooses its
            // program; the presenter decides.
            programSessionStartButton.setOnClickListener { presenter.handleStartButtonClick() }
            // With max at 100, the progress reads as a percentage.
            programSessionDownloadProgress.max = 100
            // isSelected mirrors done (see updateHeaderButtons), so a click asks for the opposite.
            // Example: a selected button sends false, which marks the session undone.
            markAsDone.setOnClickListener { presenter.handleMarkSession(!markAsDone.isSelected) }
            replanSession.setOnClickListener { presenter.handleSessionReplan() }
            // Only the session of the program under way can be marked or replanned.
            controlsContainer.changeVisibility(local)
            // A catalog session's button chooses its program.
            if (!local) programSessionStartButton.setText(R.string.Simple_Session_Simple_session_choose_program_button)
        }
        // Change animations are off, so updated rows are redrawn in place without cross-fading.
        // The cast throws if the recycler's item animator is not a SimpleItemAnimator.
        contentBinding.collapsingRecycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProgramSessionFragment.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The delegate receives the request and result codes, and a callback that passes the
        // outcome to the presenter's onBluetoothRequestResult.
        bleDelegate.reportActivityResult(requestCode, resultCode) { presenter.onBluetoothRequestResult(it) }
    }

    override fun onResume() {
        super.onResume()
        // The bottom bar delegate follows resume and pause; the same instance is passed to the
        // hardware warning in showHardwareWarning.
        bottomBarDelegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        bottomBarDelegate.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The collapsing state goes into the saved state here and comes back in tryRestoreState.
        collapsingDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onDestroyView() {
        // The adapter is held by the fragment and outlives the view, so it is detached from the
        // recycler before the view is torn down.
        _contentBinding?.collapsingRecycler?.adapter = null
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()
    }

    /**
     * Each handler checks the tag first, so a result reaches only the handler of its own dialog
     * type.
     */
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        if (programLimitHandler.couldHandle(tag)) programLimitHandler.handle(argument)
        if (skipHandler.couldHandle(tag)) skipHandler.handle(argument)
    }

    override fun showItems(items: List<ProgramSessionViewItem>) {
        // toList gives the adapter its own list, so later changes to the caller's list do not
        // reach it.
        adapter.items = items.toList()
    }

    override fun showTooltip(item: ButtonsItem) {
        // The toast repeats the label the button shows: mark as undone for a done item, mark as
        // done otherwise.
        showToast(getString(if (item.done) R.string.Coaching_Session_Detail_MarkAsUndone_button else R.string.Coaching_Session_Detail_MarkAsDone_button))
    }

    override fun showButtonState(loadingState: SessionMediaLoadingEvent) {
        with(stickyBinding) {
            programSessionStartButton.showState(loadingState)
            // The progress bar is visible only while loading, but its progress is set for every
            // state; every state reported by showButtonState in LocalProgramSessionPresenter
            // carries 0.
            programSessionDownloadProgress.changeVisibility(loadingState.state == SessionMediaState.LOADING)
            programSessionDownloadProgress.progress = loadingState.progress
        }
    }

    /**
     * The result comes back through onBaseDialogResult to programLimitHandler.
     */
    override fun showProgramLimitExceeded() = CommonDialog.showForResult(this, CommonDialogType.PROGRAM_LIMIT)

    override fun showHeader(header: HeaderItem) {
        // The number reads as the session's place in the program, for example 3 of 10.
        val number = getString(R.string.Common_Program_progress_format, header.sessionNumber, header.sessions)
        // The same text serves as the collapsed toolbar title and as the number in the full
        // header.
        collapsingDelegate.title = number
        headerBinding.programSessionNumber.text = number
        headerBinding.programSessionSubtitle.text = header.title
    }

    /**
     * While the warning shows, the list gets bottom padding of its height so no row is covered.
     */
    override fun showHardwareWarning(scanErrorType: HrSensorAvailability) {
        with(collapseTemplateBinding) {
            // The bottom bar delegate and the coordinator are handed to the warning delegate,
            // which positions the warning and reports its height through the first callback.
            warnDelegate.showHardwareWarning(bottomBarDelegate, collapsingCoordinator, scanErrorType,
                { collapsingScrollview.applyPadding(bottom = it) },
                { collapsingScrollview.applyPadding(bottom = 0) })
        }
    }

    override fun updateHeaderButtons(buttonsItem: ButtonsItem, addButtonProgressBarVisible: Boolean) = with(stickyBinding) {
        // done drives both the selection and the label. While progress shows, the mark button is
        // disabled, so a second click cannot start a second update. Replan shows only when
        // calendarVisible is set.
        markAsDone.isSelected = buttonsItem.done
        markAsDone.setText(if (buttonsItem.done) R.string.Coaching_Session_Detail_MarkAsUndone_button else R.string.Coaching_Session_Detail_MarkAsDone_button)
        markAsDone.isEnabled = !addButtonProgressBarVisible
        replanSession.changeVisibility(buttonsItem.calendarVisible)
        buttonsProgress.changeVisibility(addButtonProgressBarVisible)
    }

    /**
     * The count is carried in the dialog type; the dialog's result reaches skipHandler, which
     * calls confirmSkip.
     */
    override fun showSkipWarning(skippableSessionsNumber: Int) =
        CommonDialog.showForResult(this, CommonDialogType.skipSession(skippableSessionsNumber))

    override fun showNotFound() {
        // Cancelling the not-found dialog leaves the screen through the presenter.
        showErrorDialog(errorDialogs.getNotFound().apply { onCancel = { presenter.back() } })
    }

    override fun showSessionDone(sessionDone: Boolean) {
        // A done session cannot be started; LocalProgramSessionPresenter sends this after
        // rereading the plan.
        stickyBinding.programSessionStartButton.isEnabled = !sessionDone
    }

    override fun requestBluetooth() {
        // The delegate issues the request; its result comes back through onActivityResult.
        bleDelegate.requestBluetooth()
    }

    override fun requestLocation() {
        // Location is not requested on this screen; report it as not granted.
        presenter.onLocationRequestResult(false)
    }

    /**
     * Loading has no icon; the other states show the play icon, and loaded media a green button.
     */
    private fun Button.showState(state: SessionMediaLoadingEvent) {
        // LOADING uses the blue background with the loading label, and LOADED the green one with
        // the start label. HAS_NO_MEDIA and NOT_LOADED fall through to blue with the start label.
        when (state.state) {
            SessionMediaState.LOADING -> {
                setBackgroundResource(R.drawable.btn_bigblue_background_selector)
                setText(R.string.Simple_Session_Simple_session_loading_button)
            }
            SessionMediaState.LOADED -> {
                setBackgroundResource(R.drawable.btn_biggreen_background_selector)
                setText(R.string.Simple_Session_Simple_session_start_session_button)
            }
            else -> {
                setBackgroundResource(R.drawable.btn_bigblue_background_selector)
                setText(R.string.Simple_Session_Simple_session_start_session_button)
            }
        }
    }

    /**
     * The parent binding is taken as it is. The other three are cast to this screen's types, and a
     * delegate set up with other inflaters makes the cast fail with a TypeCastException naming the
     * expected class.
     */
    private fun setBindings() {
        _collapseTemplateBinding = collapsingDelegate.parentBinding
        _stickyBinding = collapsingDelegate.stickyHeaderBinding as? FragmentProgramSessionStickyBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentProgramSessionStickyBinding::class.java}")
        _headerBinding = collapsingDelegate.headerFullBinding as? FragmentProgramSessionFullHeaderBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentProgramSessionFullHeaderBinding::class.java}")
        _contentBinding = collapsingDelegate.contentBinding as? FragmentCollapsingContentRecyclerBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentCollapsingContentRecyclerBinding::class.java}")
    }
}
