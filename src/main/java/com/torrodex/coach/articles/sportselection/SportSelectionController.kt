/*
 * Runs the sport selection screen. At construction it wires the Bluetooth, location and hardware
 * delegates to the view model. A chosen sport is handled in three steps: stored activity data is
 * cleared, the sport is handed to the hardware delegate, and that delegate's onPrepared callback
 * then prepares and starts a free session on the workout tracker. The sessionRequested flag is set
 * by selectSport and reset when a view model attaches; it decides whether a Bluetooth permission
 * result resumes the selection. Once the presenter is created, availability warnings flow from the
 * hardware delegate into the view model.
 */
package com.torrodex.coach.articles.sportselection

import com.torrodex.coach.articles.blepermission.BlePermissionPresenter
import com.torrodex.coach.articles.collapsing.SensorGate
import com.torrodex.coach.articles.contracts.WorkoutTracker
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.hardware.HardwarePresentationDelegate
import com.torrodex.coach.articles.location5.LocationChecker
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.foreground2.SessionPresenterType
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.storage3.ActivityRecorder
import com.torrodex.coach.articles.tab.TabRouterSource
import com.geonaute.geonaute.R

class SportSelectionController(
        private val bluetoothDelegate: BlePermissionPresenter,
        private val locationDelegate: LocationChecker,
        private val hardwareDelegate: HardwarePresentationDelegate,
        private val schedulers: SchedulersWrapper,
        private val viewModel: SportSelectionPresenter,
        private val serviceController: WorkoutTracker,
        private val activityLoader: ActivityRecorder,
        tabRouterProvider: TabRouterSource,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager
) : ActivityPresenter<SportSelectionPresenter>(errorHandler, navigationManager, stateManager) {

    private val tabRouter = tabRouterProvider.getRouter()

    /**
     * Built lazily, so the gate is first created by refreshSports or onViewModelAttached, after
     * the constructor has finished. The last argument is an empty lambda, so that slot gets no
     * action.
     */
    private val presenterLazy = lazy {
        SensorGate(this, bluetoothDelegate, locationDelegate, hardwareDelegate::refreshWarningState, {})
    }

    private val presenter by presenterLazy

    /**
     * This is true only from a selectSport call until the next onViewModelAttached. While it is
     * true, a Bluetooth permission result continues the pending selection.
     */
    private var sessionRequested = false

    init {
        errorHandler.initialize(viewModel, logger)
        bluetoothDelegate.attach(disposables, errorHandler, viewModel)
        locationDelegate.attach(disposables, errorHandler, viewModel)
        hardwareDelegate.dismissWarning()
        // Both calls receive the same presenter type name and indoor flag, and prepare always runs
        // before start.
        hardwareDelegate.setOnPrepared {
            logger.info("prepared: $it")
            val presenterType = SessionPresenterType.FREE_SESSION_PRESENTER
            serviceController.prepare(presenterType.name, it.isIndoor)
            serviceController.start(presenterType.name, it.isIndoor)
        }
        // If the first ensurePermissions succeeds, the result is reported as true. Otherwise the
        // permissions are checked, and only when they are granted is ensurePermissions tried
        // again, reporting true or false. If they are not granted, no result is reported.
        hardwareDelegate.setOnBleRequested {
            logger.debug("bluetooth request")
            bluetoothDelegate.ensurePermissions({ onBluetoothRequestResult(true) }) {
                bluetoothDelegate.checkAllBlePermissions {
                    if (it.isGranted()) {
                        bluetoothDelegate.ensurePermissions({ onBluetoothRequestResult(true) }) { onBluetoothRequestResult(false) }
                    }
                }
            }
        }
        hardwareDelegate.setOnAborted { logger.info("aborted") }
    }

    override val titleResId = R.string.Sport_List_Title

    private fun observePermissionWarnings() {
        // Both the watcher and the warnings subscription are added to disposables, so they end
        // together with the presenter. Each warning's value is posted to the view model on the
        // main scheduler.
        addToDisposables(hardwareDelegate.runWarningWatcher())
        addToDisposables(hardwareDelegate.observeWarnings()
                .D0(schedulers.main)
                .e1({ viewModel.setAvailability(it.value) }, { errorHandler.reportUnexpected(it, "observePermissionWarnings()") }))
    }

    private fun trackSportSelection(sportId: Int) {
        hardwareDelegate.selectSport(javaClass.simpleName, sportId)
    }

    override fun navigateBack() {
        hardwareDelegate.onBackPressed()
        tabRouter.exit()
    }

    /**
     * A refusal leaves availability as it was, but it still resumes a selection that is pending.
     */
    fun onBluetoothRequestResult(isGranted: Boolean) {
        if (isGranted) viewModel.setAvailability(Availability.AVAILABLE)
        if (sessionRequested) {
            hardwareDelegate.continueSelection(javaClass.simpleName + "#onBluetoothRequestResult")
        }
    }

    /**
     * The selection is resumed whatever the outcome, without checking sessionRequested.
     */
    fun onLocationRequestResult(isGranted: Boolean) {
        hardwareDelegate.continueSelection(javaClass.simpleName + "#onLocationRequestResult")
    }

    fun refreshSports() {
        presenter.check()
    }

    /**
     * The flag is set before the clear starts, so a Bluetooth result that arrives meanwhile also
     * resumes selection. The sport is only tracked after the clear completes, and failures are
     * reported under the label startSession.
     */
    fun selectSport(sportId: Int) {
        logger.debug("user selected sport: " + sportId)
        sessionRequested = true
        addToDisposables(activityLoader.clear()
                .K(schedulers.main)
                .S({ trackSportSelection(sportId) }, { errorHandler.reportUnexpected(it, "startSession") }))
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        observePermissionWarnings()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // The flag is reset after the gate attaches, so a newly attached view starts with no
        // pending selection.
        presenter.onAttach()
        sessionRequested = false
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // The hardware delegate is torn down only after the base class has done its own
        // destruction.
        hardwareDelegate.onDestroy()
    }
}
