/*
 * Presents one personalized session: once created, it loads the session by its injected id, shows
 * a header and an ordered list of session steps, then fills in history and related advice as they
 * arrive. Edit and delete act on the session id, while start first loads the session through the
 * interactor and then hands sport selection to the hardware delegate, whose onPrepared callback
 * opens the dashboard. The Bluetooth and location delegates receive the presenter's subscriptions,
 * and Rx chains started here are bound to destruction with unsubscribeOnDestroy. Starting a
 * session needs the cached session, which stays null until the first load succeeds.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view

import com.torrodex.coach.domain.boundaries.PersonalizedSessionViewBoundary
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.di.qualifier.PersonalizedSessionId
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSession
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionType
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.SettingsChangeDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.hardware.HardwarePresentationDelegate
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItemConverter
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.AssociatedAdviceViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.ExerciseViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.HeaderItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.HistoryViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.RecoveryViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.RepetitionViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.SummaryViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.WarmupViewItem
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import ru.terrakok.cicerone.Router
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Delegates are internal rather than private so code in the same module, such as the view, can
 * call them directly.
 */
class PersonalizedSessionPresenter @Inject constructor(
    @param:PersonalizedSessionId
    private val sessionId: String,
    private val articlesOpinionsRouter: ArticlesOpinionsRouter,
    private val activityDetailsRouter: ActivityDetailsRouter,
    private val interactor: PersonalizedSessionViewBoundary,
    private val schedulers: SchedulersWrapper,
    internal val bluetoothDelegate: BluetoothPresenterDelegate,
    internal val locationDelegate: LocationPresenterDelegate,
    internal val hardwareDelegate: HardwarePresentationDelegate,
    private val chromaController: ChromaController,
    private val viewModel: PersonalizedSessionViewModel,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
    ) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter
    /**
     * Holds the running delete chain; while it is non-null, further delete confirmations are
     * ignored.
     */
    private var disposable: Disposable? = null
    /**
     * Set in doOnSuccess before observeOn, so it is written on whatever thread the interactor
     * emits on, before setupSession runs on main.
     */
    private var session: PersonalizedSession? = null
    /**
     * Lazy so it is built on first use, after init; the first callback re-runs the hardware
     * warning check and the second does nothing.
     */
    private val settingsDelegate by lazy {
        SettingsChangeDelegate(this, bluetoothDelegate, locationDelegate, {
            hardwareDelegate.checkWarnings()
        }, {
        })
    }
    override var isToolbarVisible: Boolean = false


    init {
        errorHandler.init(viewModel, log)

        // Both delegates add their disposables to this presenter's subscriptions, so they share
        // its lifetime.
        bluetoothDelegate.init(subscriptions, errorHandler, viewModel)
        locationDelegate.init(subscriptions, errorHandler, viewModel)

        hardwareDelegate.onPrepared = { sport ->
            log.info("prepared: $sport")
            globalRouter.navigateTo(GlobalRouterPages.Dashboard())
        }
        // When the hardware flow needs Bluetooth, a successful sensor check resumes selection
        // through onBluetoothRequestResult(true).
        hardwareDelegate.onBluetoothRequest = {
            log.debug("bluetooth request")
            bluetoothDelegate.checkBluetoothSensor {
                onBluetoothRequestResult(true)
            }
        }
        hardwareDelegate.onAborted = {
            log.info("aborted")
        }
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // Warning observation starts before the session request, so warnings can appear while the
        // session is still loading.
        observeHardwareWarnings()

        interactor.getSession(sessionId)
            .doOnSuccess { session = it }
            .observeOn(schedulers.main)
            .subscribe({ setupSession(it) }, {
                errorHandler.handle(it, "onPresenterCreated")
            }).unsubscribeOnDestroy()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Runs on every view model attach, not just the first.
        settingsDelegate.onAttach()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        hardwareDelegate.onDestroy()
    }

    override fun back() {
        // The hardware delegate is notified before the tab router leaves the screen.
        hardwareDelegate.onBackPressed()
        tabHostRouter.exit()
    }

    fun onBluetoothRequestResult(ok: Boolean) {
        // The result flag is not read; selection continues whether or not the request succeeded.
        hardwareDelegate.continueSelection()
    }

    fun onLocationRequestResult(ok: Boolean) {
        hardwareDelegate.continueSelection()
    }

    fun onEditClick() {
        tabHostRouter.navigateTo(MainTabPages.PersonalizedSessionEditor(sessionId))
    }

    fun onDeleteClick() {
        viewModel.showDeleteConfirmation()
    }

    fun onDeleteConfirmed() {
        // Prevents a second delete while one is still in progress.
        if (disposable != null) return

        // Deletes, switches to main, then shows the deleted chroma and waits 500 ms on main before
        // exiting. The defer makes the chroma appear only when deletion has completed, and
        // doFinally clears the field on success, error or disposal so deletion can be retried.
        disposable = interactor.deleteSession(sessionId)
            .observeOn(schedulers.main)
            .andThen(
                Completable.defer {
                    chromaController.show(Chroma.PERSONALIZED_SESSION_DELETED)
                    Completable.timer(500, TimeUnit.MILLISECONDS, schedulers.main)
                }
            )
            .doFinally { disposable = null }
            .subscribe({
                tabHostRouter.exit()
            }, {
                errorHandler.handle(it, "createSession()")
            }).unsubscribeOnDestroy()
    }

    fun onStartClick() {
        // Does nothing until the session has loaded, and also if the hardware delegate is about to
        // show a warning rationale; in that case the user has to tap start again.
        val session = session ?: return
        if (hardwareDelegate.willShowUserWarningRationale()) return

        interactor.loadSession(session)
            .observeOn(schedulers.main)
            .subscribe({
                // Sport selection uses the sport id from the session's brand, only after
                // loadSession completes.
                hardwareDelegate.selectSport(session.brand.sportId)
            }, {
                errorHandler.unexpected(it, "startSession")
            }).unsubscribeOnDestroy()
    }

    /**
     * This parameter shadows the presenter's sessionId and identifies the tapped history activity.
     */
    fun onHistoryItemClicked(sessionId: String) {
        activityDetailsRouter.openSumUp(ActivityData(sessionId))
    }

    fun openArticle(adviceUid: String) {
        articlesOpinionsRouter.openAdviceDetails(adviceUid)
    }

    fun openArticleSection() {
        log.error("openArticleSection")
        // Before the session loads there is no brand, so the chooser opens on RUNNING.
        articlesOpinionsRouter.openChooserCategory(
            session?.brand ?: DCBrand.RUNNING // use RUNNING brand as default
        )
    }

    fun openSensorSettings() {
        settingsDelegate.openSensorSettings()
    }

    private fun setupSession(session: PersonalizedSession) {
        viewModel.showHeader(createHeaderItem(session))
        val list = generateSessionItems(session)

        // The loading advice item is appended last and later replaced by showAdvice with either
        // data or an error item.
        viewModel.showSession(list + AssociatedAdviceViewItem.loading)

        // History and advice are requested only after the header and steps are shown.
        fetchHistory()
        prepareAdvice(session)
    }

    private fun prepareAdvice(session: PersonalizedSession) {
        // Each advice entry becomes a carousel resource. A failure does not go to the error
        // handler; it shows the error placeholder inside the list instead.
        interactor.getSessionAdvice(session.brand)
            .map { list -> list.map { CarouselItemConverter.resourceOf(it) } }
            .map { AssociatedAdviceViewItem(CarouselState.Data(it)) }
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.showAdvice(it)
            }, {
                viewModel.showAdvice(AssociatedAdviceViewItem.error)
            }).unsubscribeOnDestroy()
    }

    private fun fetchHistory() {
        interactor.getSessionHistory(sessionId)
            .observeOn(schedulers.main)
            .map { generateHistory(it) }
            .subscribe({
                viewModel.showHistory(it)
            }, {
                errorHandler.handle(it, "fetchHistory")
            }).unsubscribeOnDestroy()
    }

    private fun observeHardwareWarnings() {
        // The watcher's disposable is tied to destruction like the other subscriptions.
        hardwareDelegate.runWarningWatcher().unsubscribeOnDestroy()

        hardwareDelegate.observePermissionWarnings()
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.showHardwareWarning(it.value)
            }, { e: Throwable ->
                errorHandler.unexpected(e, "observePermissionWarnings()")
            }).unsubscribeOnDestroy()
    }

    private fun createHeaderItem(session: PersonalizedSession): HeaderItem {
        return HeaderItem(
            getSessionTypeString(session.type),
            session.creationDate,
            session.id
        )
    }

    /**
     * Used as an expression, this when must cover every session type, so adding an enum value will
     * not compile until a title is added here.
     */
    private fun getSessionTypeString(type: PersonalizedSessionType) = when (type) {
        PersonalizedSessionType.INTERVAL_TRAINING -> R.string.Personalised_Exercises_IntervalTraining_Title
    }

    /**
     * Each step receives its position as list.size at the moment it is added. Exercise is always
     * present and Summary is always 0. For example, with a warmup and recovery but no repetition:
     * Summary 0, Warmup 1, Exercise 2, Recovery 3.
     */
    private fun generateSessionItems(session: PersonalizedSession): List<ViewModel> {
        val list = ArrayList<ViewModel>()
        list.add(SummaryViewItem())

        session.warmup?.let {
            list.add(WarmupViewItem(it.value, it.metric, list.size))
        }

        session.exercise.let {
            list.add(
                ExerciseViewItem(
                    it.action,
                    it.rest,
                    it.repetition,
                    it.metric,
                    list.size
                )
            )
        }

        session.repetition?.let {
            list.add(
                RepetitionViewItem(
                    it.repetitionsCount,
                    it.rest,
                    it.metric,
                    list.size
                )
            )
        }

        session.recovery?.let {
            list.add(RecoveryViewItem(it.value, it.metric, list.size))
        }

        return list
    }

    /**
     * Only the first activity is flagged true, and empty input gives an empty list.
     */
    private fun generateHistory(input: List<DCActivity>): List<HistoryViewItem> {
        return ArrayList<HistoryViewItem>(input.size).apply {
            input.forEachIndexed { index: Int, activity: DCActivity ->
                add(HistoryViewItem(activity, index == 0))
            }
        }
    }
}
