/*
 * Presenter for one personalized session screen. It loads the session, shows its header and
 * sections, and then keeps them combined with the session history and related advice. It also
 * deletes the session with a short feedback delay before leaving, and it drives the hardware and
 * Bluetooth steps that lead to starting tracking. The init block must register the hardware
 * callbacks before anything calls the hardware delegate. onPresenterCreated stores currentSession,
 * which onStartClick and openArticleSection read later.
 */
package com.torrodex.coach.articles.personalizedsession

import com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionPresenter

import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.articles.activityformat.displayName
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.blepermission.BlePermissionPresenter
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.articles.carousel2.CarouselItemFactory
import com.torrodex.coach.articles.chroma.ChromaActionSource
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.chromarouting.ChromaRouter
import com.torrodex.coach.articles.coaching.PersonalizedSessionInteractor
import com.torrodex.coach.articles.contracts.WorkoutTracker
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.articles.hardware.HardwarePresentationDelegate
import com.torrodex.coach.articles.common.ActivityIconMapper
import com.torrodex.coach.articles.location5.LocationChecker
import com.torrodex.coach.presentation.common.MetricFormatter
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.personalized.PersonalizedSession
import com.torrodex.coach.articles.foreground2.SessionPresenterType
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.simplesession2.SessionItem
import com.torrodex.coach.articles.sessionstart.SessionPresenterHelper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.tracking.TrackingEvent
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.model.pages.Pages2
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables

import java.util.concurrent.TimeUnit

/**
 * The last four constructor parameters are not kept as fields: tabRouterProvider is read lazily
 * and the other three go to the ActivityPresenter base.
 */
class PersonalizedSessionPresenter2(
    private val sessionId: String,
    private val articlesOpinionsRouter: AdviceRouter,
    private val activityDetailsRouter: SessionNavigator,
    private val interactor: PersonalizedSessionInteractor,
    private val schedulers: SchedulersWrapper,
    private val bluetoothDelegate: BlePermissionPresenter,
    private val locationDelegate: LocationChecker,
    private val hardwareDelegate: HardwarePresentationDelegate,
    private val chromaController: ChromaController,
    private val viewModel: PersonalizedSessionPresenter,
    private val serviceController: WorkoutTracker,
    private val analyticsInteractor: ProfileListener,
    private val personalizedSessionConverter: SessionItemsFormatter,
    private val chromaRouter: ChromaRouter,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    private var persistent = false
    /**
     * Non-null while a delete chain is running. onDeleteConfirmed sets it and onDeleteEnd clears
     * it from doFinally, so a second confirmation during a delete is ignored.
     */
    private var deleteSubscription: Disposable? = null
    /**
     * The provider's get runs on first use, which is a dialog, a navigation or an exit.
     */
    private val tabRouter by lazy { tabRouterProvider.get() }
    /**
     * Built on first access from this presenter, both permission delegates, a callback that stops
     * the hardware and a no-op callback. refresh launches it and onPresenterDestroyed disposes it.
     */
    private val presenterHelper by lazy {
        SessionPresenterHelper(
            this,
            bluetoothDelegate,
            locationDelegate,
            { hardwareDelegate.stop() },
            {}
        )
    }
    /**
     * Null until getSession succeeds. Until then onStartClick returns early and openArticleSection
     * falls back to RUNNING.
     */
    private var currentSession: PersonalizedSession? = null

    init {
        errorHandler.attach(viewModel, logger)
        // Runs once for each presenter instance, as soon as it is constructed.
        analyticsInteractor.track(TrackingEvent.PersonalisedSession.privateSessionIntro())
        bluetoothDelegate.attach(disposables, errorHandler, viewModel)
        locationDelegate.attach(disposables, errorHandler, viewModel)
        // Once the hardware is prepared for a sport, the tracking service is first prepared and
        // then started. Both calls carry the presenter type name and the sport id.
        hardwareDelegate.setOnPrepared { sport ->
            logger.info("prepared: $sport")
            serviceController.prepare(SessionPresenterType.PERSONALIZED_SESSION_PRESENTER.name, sport.id)
            serviceController.start(SessionPresenterType.PERSONALIZED_SESSION_PRESENTER.name, sport.id)
        }
        // Tries to enable Bluetooth first. Success reports true straight away, and the failure
        // path goes through the permission request below.
        hardwareDelegate.setOnBluetoothRequest {
            logger.debug("bluetooth request")
            bluetoothDelegate.requestEnable(
                { onBluetoothRequestResult(true) },
                {
                    // Bluetooth could not be enabled yet: ask for the permission, then retry once granted
                    bluetoothDelegate.requestPermission { permission ->
                        if (permission.isGranted) {
                            // Second enable attempt after the permission is granted: it reports
                            // true or false. A denied permission reports nothing.
                            bluetoothDelegate.requestEnable(
                                { onBluetoothRequestResult(true) },
                                { onBluetoothRequestResult(false) }
                            )
                        }
                    }
                }
            )
        }
        hardwareDelegate.setOnAborted {
            logger.info("aborted")
        }
    }

    /**
     * The map runs on the main thread. Errors are reported and then replaced by an empty list, so
     * the combineLatest in setupSession still gets a history value.
     */
    private fun fetchHistory(): Single<List<SessionItem.HistoryItem>> {
        return interactor.getHistory(sessionId)
            .observeOn(schedulers.main())
            .map { mapHistory(it) }
            .doOnError { error -> errorHandler.handle(error, "fetchHistory") }
            .onErrorReturnItem(emptyList())
    }

    // The first (most recent) entry is flagged as such
    private fun mapHistory(input: List<DCMeasureBundle>): List<SessionItem.HistoryItem> =
        input.mapIndexed { i, it ->
            SessionItem.HistoryItem(
                it.id,
                displayName(it),
                it.bestPracticeTime.toString(DateFormats.commonDateWithTimeFormat),
                ActivityIconMapper.of(it.type).iconRes,
                it.thumbnail,
                MetricFormatter.formatSummary(it.summary),
                i == 0
            )
        }

    /**
     * Each advice list becomes carousel items in one advice item. On error the stream ends with
     * the error item instead of failing, so the combined screen list keeps its other sections.
     */
    private fun observeAdvice(session: PersonalizedSession): Flowable<SessionItem.AssociatedAdviceItem> {
        return interactor.getSessionAdvices(session.brand)
            .map { list -> list.map { CarouselItemFactory.toCarouselItem(it) } }
            .map { SessionItem.AssociatedAdviceItem(CarouselState.Items(it)) }
            .onErrorReturnItem(SessionItem.AssociatedAdviceItem.error)
    }

    /**
     * Bluetooth availability changes reach the view on the main thread. Errors on that stream are
     * only logged and never shown.
     */
    private fun observeHardwareWarnings() {
        hardwareDelegate.observeHardware()
            .subscribeOnDestroy()
        hardwareDelegate.observeBluetoothAvailability()
            .observeOn(schedulers.main())
            .subscribe({
                viewModel.showBluetoothAvailability(it.value)
            }, {
                errorHandler.logError(it, "observePermissionWarnings()")
            })
            .subscribeOnDestroy()
    }

    // Deletes the session, waits briefly after the feedback and leaves the screen
    private fun onDeleteConfirmed() {
        if (deleteSubscription != null) return
        // Deletion runs first. Completable.defer means the analytics, the chroma feedback and the
        // timer in onDeleteStart happen only after the delete succeeds. doFinally clears the guard
        // on success, on error and on dispose.
        interactor.deleteSession(sessionId)
            .observeOn(schedulers.main())
            .andThen(Completable.defer { onDeleteStart() })
            .doFinally(::onDeleteEnd)
            .subscribe({ onDeleteCompleted() }, { throwable -> errorHandler.handle(throwable, "deleteSession()") })
            .let { deleteSubscription = it.subscribeOnDestroy() }
    }

    private fun onDeleteStart(): Completable {
        analyticsInteractor.track(TrackingEvent.PersonalisedSession.personalisedSessionDeleted())
        chromaController.show(chromaRouter, ChromaActionSource.PERSONALIZED_SESSION_DELETED)
        // Completes 500 ms after the feedback is shown, on the main scheduler, and only then does
        // onDeleteCompleted leave the screen.
        return Completable.timer(500, TimeUnit.MILLISECONDS, schedulers.main())
    }

    private fun onDeleteEnd() {
        deleteSubscription = null
    }

    private fun onDeleteCompleted() {
        // Leaves the screen only after a successful delete. An error is handled above and the user
        // stays on the screen.
        tabRouter.exit()
    }

    // Shows the static sections first, then keeps them combined with history and advice
    private fun setupSession(d: PersonalizedSession) {
        // The callable runs at subscription time. It shows the header and the sections plus a
        // loading advice placeholder before any history or advice arrives.
        Single.fromCallable {
            viewModel.showHeader(personalizedSessionConverter.header(d))
            personalizedSessionConverter
                .sections(d)
                .also { viewModel.showItems(it + SessionItem.AssociatedAdviceItem.loading) }
        }.flatMapPublisher { sections ->
            Flowables.combineLatest(fetchHistory().toFlowable(), observeAdvice(d)) { t1, t2 -> sections + t1 + t2 }
        }.subscribe({ viewModel.showItems(it) }, { error -> errorHandler.handle(error, "setupSession") })
            .subscribeOnDestroy()
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        observeHardwareWarnings()
        // currentSession is stored in doOnSuccess before the hop to the main thread. setupSession
        // then runs on the main thread.
        interactor.getSession(sessionId)
            .doOnSuccess { currentSession = it }
            .observeOn(schedulers.main())
            .subscribe(::setupSession, { error -> errorHandler.handle(error, "getSession") })
            .subscribeOnDestroy()
    }

    /**
     * Disposes the helper after the base teardown. If refresh never ran, this access creates the
     * lazy helper first.
     */
    override fun onPresenterDestroyed() {
        super.onPresenterDestroyed()
        presenterHelper.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        hardwareDelegate.resume()
    }

    /**
     * A granted result marks Bluetooth available at once. In both cases the hardware is rechecked,
     * tagged with the class and method name.
     */
    fun onBluetoothRequestResult(isGranted: Boolean) {
        if (isGranted) {
            viewModel.showBluetoothAvailability(Availability.AVAILABLE)
        }
        hardwareDelegate.recheck("${PersonalizedSessionPresenter2::class.java.simpleName}#onBluetoothRequestResult")
    }

    /**
     * Despite its name, this shows the delete-session confirmation dialog, and only a true answer
     * starts the deletion.
     */
    fun showBluetoothDialog() {
        tabRouter.showDialog(
            CommonDialogScreen(DialogType.DeletePersonalizedSession)
        ) { if (it) onDeleteConfirmed() }
    }

    fun openSessionDetails() {
        // The event is tracked before navigating to the workout page for this session.
        analyticsInteractor.track(TrackingEvent.PersonalisedSession.personalisedSessionDetail())
        tabRouter.navigateTo(Pages2.WorkoutPage(sessionId))
    }

    override fun isPersistent() = persistent

    /**
     * Rechecks with the same tag as onBluetoothRequestResult, but never changes the availability
     * shown.
     */
    fun onBluetoothResultTracked(isGranted: Boolean) {
        hardwareDelegate.recheck("${PersonalizedSessionPresenter2::class.java.simpleName}#onBluetoothRequestResult")
    }

    fun onStartClick() {
        // Ignored until the session has loaded and while the hardware delegate reports busy.
        val session = currentSession ?: return
        if (hardwareDelegate.isBusy()) return
        val completable = interactor.startSession(session)
            .observeOn(schedulers.main())
        // On success the hardware start follows. Errors are only logged, so the user sees no error
        // dialog.
        completable.subscribe({ trackStart(session) }, { errorHandler.logError(it, "startSession") }).subscribeOnDestroy()
    }

    private fun trackStart(session: PersonalizedSession) {
        // Passes the class name and the session brand code to the hardware delegate.
        hardwareDelegate.start(PersonalizedSessionPresenter2::class.java.simpleName, session.brand.code)
    }

    fun openAdvice(adviceUid: String) {
        articlesOpinionsRouter.openAdvice(adviceUid)
    }

    fun openArticleSection() {
        logger.error("openArticleSection")
        // Uses the loaded session's brand, or RUNNING before the session has loaded.
        articlesOpinionsRouter.openArticles(currentSession?.brand ?: DCBrand.RUNNING)
    }

    override fun onBackPressed() {
        // Cancels hardware work before leaving the tab.
        hardwareDelegate.cancel()
        tabRouter.exit()
    }

    /**
     * The parameter shadows the sessionId field, so this opens the activity given by the caller,
     * not this session.
     */
    fun openActivityDetails(sessionId: String) {
        activityDetailsRouter.open(ActivityData(sessionId))
    }

    fun refresh() {
        // Starts the helper's flow, which builds the helper on the first call.
        presenterHelper.launch()
    }

}
