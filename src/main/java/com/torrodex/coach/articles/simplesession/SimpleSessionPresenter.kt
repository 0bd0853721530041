/*
 * Drives the detail screen for one simple session, chosen by simpleSessionId. On first attach it
 * loads the session, then fetches question availability and shops in parallel, and builds the list
 * items. It then inserts the run history into those items and loads the linked articles. User
 * actions (start, favorite, shops, opinions, questions, media download) go to delegates and
 * routers, and their results return to viewModel, mostly on the main scheduler. The fields
 * session, history and sessionItems are filled by the fetch methods, and several actions return
 * early while session is still null. Most subscriptions are released through unsubscribeOnDestroy;
 * the media download is disposed explicitly in onDestroy.
 */
package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.SectionViewItem

import com.torrodex.coach.articles.contracts.ActivityListSource
import com.torrodex.coach.articles.contracts.WorkoutTracker
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.articles.advice3.AdviceRepository
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.analyticsevents.ArticleOrigin
import com.torrodex.coach.articles.blepermission.BlePermissionPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.chromarouting.ChromaRouter
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.articles.coaching.PresentableActivityItem
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.content.ContentType2
import com.torrodex.coach.articles.contenttype.ContentReference
import com.torrodex.coach.articles.contenttype.DCContentType
import com.torrodex.coach.articles.data.MediaDownloader
import com.torrodex.coach.articles.contract.UserRepository
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.dialogs2.ShopsDialogScreen
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.failures.ApiErrorCode
import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.articles.failures.ErrorType
import com.torrodex.coach.articles.favorite.FavoriteToggle
import com.torrodex.coach.articles.favorites6.FavoriteState
import com.torrodex.coach.articles.sync3.SyncState
import com.torrodex.coach.articles.filters.ContentFilter
import com.torrodex.coach.articles.filters.QuestionContext
import com.torrodex.coach.articles.hardware.HardwarePresentationDelegate
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.location5.LocationChecker
import com.torrodex.coach.articles.auth.LoginEventsPublisher
import com.torrodex.coach.articles.messages.UiMessage
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.opinions.OpinionsParams
import com.torrodex.coach.domain.interactors.ScreenOrientationStateInteractor
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.questions2.ProgramQuestionService
import com.torrodex.coach.articles.reviewstats.ReviewStatsSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.foreground2.SessionPresenterType
import com.torrodex.coach.articles.storage3.ActivityRecorder
import com.torrodex.coach.articles.sessionmedia.RuntimeFailure
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.articles.shopsdata.ShopsDataProvider
import com.torrodex.coach.articles.shopsdialog.ShopsDialogConfig
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.articles.startsession.SessionStartCoordinator
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.zendesk.TicketNavigator
import com.torrodex.coach.presentation.common.base.dialog.common.CommonDialogType
import com.torrodex.coach.presentation.main.shops.dialog.ShopsDialogCategory
import com.torrodex.coach.presentation.model.pages.Page
import com.geonaute.geonaute.R
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The last four constructor parameters are not stored as properties: they are used only in init,
 * in the lazy navigationRouter, or passed on to ActivityPresenter.
 */
class SimpleSessionPresenter(
    private val simpleSessionId: String,
    private val schedulers: SchedulersWrapper,
    private val provider: UserRepository,
    private val articlesProvider: AdviceRepository,
    private val articlesOpinionsRouter: AdviceRouter,
    private val activityDetailsRouter: SessionNavigator,
    private val reviewStatsInteractor: ReviewStatsSource,
    private val converter: SessionItemFactory,
    private val mediaDownloader: MediaDownloader,
    private val sessionLoader: ActivityRecorder,
    private val viewModel: SimpleSessionPresenter2,
    private val favoriteDelegate: FavoriteToggle,
    private val chromaController: ChromaController,
    private val historyFetcher: ActivityListSource,
    private val bluetoothDelegate: BlePermissionPresenter,
    private val locationDelegate: LocationChecker,
    private val hardwareDelegate: HardwarePresentationDelegate,
    private val zendeskController: TicketNavigator,
    private val screenOrientationStateInteractor: ScreenOrientationStateInteractor,
    private val analyticsInteractor: ProfileListener,
    private val loginEventsPublisher: LoginEventsPublisher,
    private val serviceController: WorkoutTracker,
    private val shopsDelegate: ShopsDataProvider,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val coachQuestionInteractor: ProgramQuestionService,
    private val chromaRouter: ChromaRouter,
    coachingNavigationDelegate: CatalogNavigator,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(
    errorHandler, navigationManager, stateManager
) {
    private var isResumed = false
    // Stays null until fetchHistory succeeds; openOpinions treats null the same as an empty list.
    private var history: List<DCActivity>? = null
    // Set in doOnSuccess of getSimpleSession, before the zip runs, so it is non-null even if the
    // question or shops request later fails.
    private var session: SimpleSession? = null
    // Kept outside unsubscribeOnDestroy so startOrDownload can check whether a download is still
    // active; onDestroy disposes it by hand.
    private var mediaDownloadSubscription: Disposable? = null
    // Non-null only while a question is being sent; doFinally clears it, so handleSendFeedback
    // ignores repeated sends until the current one ends.
    private var questionSubscription: Disposable? = null
    // The list last shown; onHistoryFetched inserts into it in place and shows it again, so
    // history appears only once fetchSession has stored non-empty items.
    private var sessionItems: MutableList<SessionItem>? = null

    private val navigationRouter by lazy { coachingNavigationDelegate.flowNavigator() }

    init {
        // Binding the error handler to the view first lets the delegates bound next show their
        // failures through it.
        errorHandler.bind(viewModel, logger())
        bluetoothDelegate.bind(presenterDisposables(), errorHandler, viewModel)
        locationDelegate.bind(presenterDisposables(), errorHandler, viewModel)
        // Once hardware preparation finishes, the service client is registered and then started
        // under the same presenter-type name and sport id, in that order.
        hardwareDelegate.onPrepared = { sportType ->
            logger().info("prepared: $sportType")
            val type = SessionPresenterType.SIMPLE_SESSION_PRESENTER
            serviceController.registerClient(type.name, sportType.id)
            serviceController.startClient(type.name, sportType.id)
        }
        hardwareDelegate.onBleRequested = {
            logger().debug("bluetooth request")
            bluetoothDelegate.requestBluetooth(
                onGranted = { onBluetoothRequestResult(true) },
                onDenied = {
                    // Bluetooth was not enabled: check the permission state and ask once more if possible
                    bluetoothDelegate.checkPermission { result ->
                        if (result.granted) {
                            // Second and last attempt: a denial here reports false directly, so
                            // one onBleRequested prompts at most twice.
                            bluetoothDelegate.requestBluetooth(
                                onGranted = { onBluetoothRequestResult(true) },
                                onDenied = { onBluetoothRequestResult(false) }
                            )
                        } else {
                            // Failure still goes through onBluetoothRequestResult, which resumes
                            // hardware preparation even without Bluetooth.
                            onBluetoothRequestResult(false)
                        }
                    }
                }
            )
        }
        // Abort is only logged; no presenter state is reset here.
        hardwareDelegate.onAborted = {
            logger().info("aborted")
        }
        // Maps the favorite delegate's outcomes to the UI: removal first asks for confirmation in
        // a dialog, the three failure cases show banner messages, and add or remove successes show
        // feedback and send analytics.
        favoriteDelegate.attach(
            simpleSessionId,
            ContentType2.SIMPLE_SESSION,
            { showRemovalDialog() },
            { showErrorMessage(R.string.Favorites_Error_Banner_NoNetworkWhoops) },
            { showErrorMessage(R.string.Favorites_Error_Banner_Saving) },
            { showErrorMessage(R.string.Favorites_Error_Banner_Removing) },
            { favoriteAddedEvent() },
            { favoriteRemovedEvent() },
            errorHandler
        )
    }

    private val dataCoordinator by lazy {
        // Gets the presenter and both permission delegates; its first callback cancels hardware
        // preparation and its second does nothing.
        SessionStartCoordinator(
            this,
            bluetoothDelegate,
            locationDelegate,
            { hardwareDelegate.cancelPreparation() },
            {}
        )
    }

    private fun updateMediaState(session: SimpleSession) {
        // Saved media wins over the has-media check: a session with saved media is LOADED, one
        // without media is HAS_NO_MEDIA, and any other is NOT_LOADED.
        val currentStatus = when {
            mediaDownloader.isMediaSaved(session) -> SessionMediaState.LOADED
            !mediaDownloader.hasMedia(session) -> SessionMediaState.HAS_NO_MEDIA
            else -> SessionMediaState.NOT_LOADED
        }
        // Progress is always 0 here; only downloadMedia reports higher values.
        viewModel.setMediaLoadingEvent(SessionMediaLoadingEvent(currentStatus, 0))
    }

    private fun showErrorMessage(errorMessage: Int) {
        viewModel.showMessage(UiMessage.fromResource(errorMessage))
    }

    private fun favoriteAddedEvent() {
        viewModel.showFavoriteAdded()
        // The banner is shown in any case, but the analytics event is sent only once the session
        // is loaded, because it needs the sport id and session id.
        session?.let { session ->
            analyticsInteractor.track(
                AnalyticsEvents.FavoriteEvents.added(
                    session.sportId, ContentType2.SIMPLE_SESSION,
                    session.id, AnalyticsEvents.Screen.DETAILS_SCREEN
                )
            )
        }
    }

    private fun favoriteRemovedEvent() {
        viewModel.showFavoriteRemoved()
        // Same rule as for adding: UI feedback always, analytics only with a loaded session.
        session?.let { session ->
            analyticsInteractor.track(
                AnalyticsEvents.FavoriteEvents.removed(
                    session.sportId, ContentType2.SIMPLE_SESSION,
                    session.id, AnalyticsEvents.Screen.DETAILS_SCREEN
                )
            )
        }
    }

    private fun observeHardwareState() {
        // The hardware stream is subscribed only so that it lives until destroy; its values are
        // not read here.
        hardwareDelegate.observeHardware().unsubscribeOnDestroy()
        // Permission warnings are moved to the main thread before updating the view; errors are
        // only logged, so the stream failing leaves the last warning on screen.
        hardwareDelegate.permissionWarnings()
            .observeOn(schedulers.main)
            .subscribe({ availability ->
                viewModel.showPermissionWarning(availability.value)
            }, {
                errorHandler().logError(it, "observePermissionWarnings()")
            })
            .unsubscribeOnDestroy()
    }

    private fun showRemovalDialog() {
        // Only a true result from the dialog proceeds; cancelling keeps the favorite.
        navigationRouter.openDialog(CommonDialogScreen(CommonDialogType.RemoveFavorite)) { confirmed: Boolean ->
            if (confirmed) {
                onRemovalConfirmed()
            }
        }
    }

    private fun onRemovalConfirmed() {
        favoriteDelegate.confirmRemoval()
        // After confirming removal the screen is closed.
        finish()
    }

    private fun startSession(session: SimpleSession) {
        // Prevents a second start while a session is already running.
        if (hardwareDelegate.isSessionRunning()) return
        // A session counts as a classic activity if any step has image or video media; this choice
        // is passed to the orientation resolver.
        val runAsClassicActivity = session.steps.any { it.hasVisualMedia() }
        // The session is prepared first, then the orientation is resolved, and only after both
        // complete does the hardware start on the main thread; a failure in either step skips the
        // start and goes to the error handler.
        sessionLoader
            .prepareSession(session)
            .andThen(screenOrientationStateInteractor.resolveOrientation(session.sportId, runAsClassicActivity))
            .observeOn(schedulers.main)
            .subscribe({
                hardwareDelegate.startSession(javaClass.simpleName, session.sportId)
            }, {
                errorHandler().handle(it, "startSession()")
            })
            .unsubscribeOnDestroy()
    }

    private fun fetchHistory() {
        historyFetcher.getHistory(simpleSessionId)
            .doOnSuccess { history = it }
            .subscribe(this::onHistoryFetched) { error ->
                if (error is NoSuchElementException) return@subscribe
                errorHandler().handle(error, "fetchHistory")
            }
            .unsubscribeOnDestroy()
    }

    private fun onHistoryFetched(data: List<DCActivity>) {
        val historyItems = converter.createHistoryItems(data)
        // With null or empty items the history is not shown, although the history field is still
        // set.
        sessionItems?.takeIf(MutableList<SessionItem>::isNotEmpty)?.also { items ->
            // history goes right after the last section
            val index = items.indexOfLast { item -> item is SectionViewItem } + 1
            items.addAll(index, historyItems)
            viewModel.showItems(items)
        }
    }

    private fun subscribeFavoriteState() {
        favoriteDelegate.observeFavorite()
            .subscribe({
                viewModel.setFavoriteState(if (it) FavoriteState.IS_FAVORITE else FavoriteState.NOT_FAVORITE)
            }, {
                errorHandler().logError(it, "subscribeFavoriteState")
            })
            .unsubscribeOnDestroy()
    }

    private fun fetchSession() {
        // The session is loaded first; question availability and shops both depend on its sport id
        // and are fetched together, and both must succeed.
        provider.getSimpleSession(simpleSessionId)
            .doOnSuccess { session = it }
            .flatMap { session ->
                Single.zip(
                    provider.getSessionQuestionAvailability(QuestionContext.fromSportId(session.sportId)),
                    shopsDelegate.getShops(session.sportId),
                    BiFunction { questionAvailable, shops -> Triple(session, questionAvailable, shops) }
                )
            }
            .doOnSubscribe { viewModel.setLoading(true) }
            .doFinally { viewModel.setLoading(false) }
            .observeOn(schedulers.main)
            .subscribe({ (session, questionAvailable, shops) ->
                logger().info("Session fetched: $session, media is saved: ${mediaDownloader.isMediaSaved(session)}")
                viewModel.showHeader(HeaderViewItem(session.title, session.subtitle))
                // shops.value is passed unwrapped, so the converter receives the shops value and
                // not its wrapper.
                val items = converter.createItems(session, questionAvailable, shops.value)
                viewModel.showItems(items)
                // Stored after showing so fetchHistory, started below, can insert into this same
                // list.
                sessionItems = items
                updateMediaState(session)
                // When favorites are disabled for this session the state is set to DISABLED and
                // the delegate is never refreshed.
                if (session.options.favoriteEnabled) {
                    favoriteDelegate.refreshState()
                } else {
                    viewModel.setFavoriteState(FavoriteState.DISABLED)
                }
                // History and articles are fetched only after a successful session load;
                // fetchArticles relies on session being set.
                fetchHistory()
                fetchArticles()
            }, { error ->
                if (error is ApiException) {
                    if (error.errorCode == ApiErrorCode.RESOURCE_NOT_FOUND) {
                        viewModel.showNotFound()
                    } else {
                        errorHandler().handle(error, "fetchSession()")
                    }
                } else {
                    exit()
                }
            })
            .unsubscribeOnDestroy()
    }

    private fun subscribeLoginEvents() {
        loginEventsPublisher.loginEvents()
            .observeOn(schedulers.main)
            .subscribe({
                // Favorite state depends on the logged-in user, so it is refreshed after each
                // login event, but only once a session is loaded.
                if (session != null) {
                    favoriteDelegate.refreshState()
                }
            }, {
                errorHandler().logError(it, "subscribeLoginEvents")
            })
            .unsubscribeOnDestroy()
    }

    private fun fetchSessionReviewStats() {
        // Review stats are observed as a stream filtered by content type and session id, so
        // updates keep reaching the view for the screen's lifetime.
        reviewStatsInteractor.observeReviewStats(
            ContentFilter.from(
                DCContentType.SIMPLE_SESSION,
                simpleSessionId
            )
        ).observeOn(schedulers.main).subscribe({ stats ->
            viewModel.showReviewStats(stats.value)
        }, {
            errorHandler().handle(it, "fetchProgramReviewStats()")
        }).unsubscribeOnDestroy()
    }

    private fun fetchArticles() {
        val session = session ?: return
        val data = session.otherContent.articles
        val filter = data.toMutableList().map { it.id }
        // No request is made when there is no session or it links no articles.
        if (filter.isEmpty()) return
        articlesProvider
            .getArticles(session, filter)
            .map { articles -> converter.convertArticles(session, articles.associateBy { a -> a.id }) }
            .observeOn(schedulers.main)
            .subscribe({ viewModel.showArticles(it) }, { error ->
                errorHandler().handle(error, "can't fetch articles") { config ->
                    config.onErrorType { type ->
                        if (type == ErrorType.NETWORK) {
                            // A network failure is only logged at debug level, so the articles
                            // section stays empty without an error message.
                            logger().debug("can't fetch articles (but it's OK), cause of no network :(", error)
                        } else {
                            // Any other error type is passed to the handler again, now without the
                            // custom config.
                            errorHandler().handle(error, "can't fetch articles")
                        }
                    }
                }
            })
            .unsubscribeOnDestroy()
    }

    // <editor-fold desc="Shops">
    private fun trackShopSelected(data: ShopsDialogConfig, category: ShopsDialogCategory) {
        // Sends the shop count, chosen category name, distance and location from the dialog
        // config.
        analyticsInteractor.track(
            AnalyticsEvents.ShopsEvents.categorySelected(
                data.shopsCount,
                category.trackingName,
                data.distance,
                data.location
            )
        )
    }

    private fun trackShopsDialogShown(date: ShopsDialogConfig) {
        analyticsInteractor.track(
            AnalyticsEvents.ShopsEvents.dialogShown(
                AnalyticsEvents.ShopsEvents.ShopsOrigin.SIMPLE_SESSION_SCREEN,
                date.shopsCount,
                date.distance,
                date.location
            )
        )
    }

    fun openShopsDialog() {
        // The online check reads the current global state once; when offline, no request is made
        // and only a message is shown.
        if (globalUserStateDelegate.currentState().isOnline) {
            // A missing session becomes an IllegalStateException that reaches the error handler
            // instead of crashing.
            Single.fromCallable { session ?: throw IllegalStateException("Session must not be null") }
                .flatMap { session -> shopsDelegate.getShopsDialogConfig(session.sportId, session.equipment) }
                .subscribe({ config ->
                    navigationRouter.openDialog(ShopsDialogScreen(config.shops)) { category: ShopsDialogCategory ->
                        trackShopSelected(config, category)
                        // Runs once for each category the user picks: it tracks the choice and
                        // then passes it to the shops delegate.
                        shopsDelegate.selectCategory(category)
                    }
                    // Tracked right after the dialog is asked to open, with the same config
                    // values.
                    trackShopsDialogShown(config)
                }, {
                    errorHandler().handle(it, "openShopsDialog()")
                })
                .unsubscribeOnDestroy()
        } else {
            viewModel.showMessage(UiMessage.fromResource(R.string.Shops_No_network))
        }
    }
    // </editor-fold>

    fun openVideo(videoUrl: String) {
        logger().info("open video: $videoUrl")
        // The URL is logged and used unchanged to build the video page.
        router().navigateTo(Page.Video.create(videoUrl))
    }

    fun openSession(sessionId: String) {
        activityDetailsRouter.openActivityDetails(ActivityData(sessionId))
    }

    fun openAdvice(adviceUid: String) {
        articlesOpinionsRouter.openArticle(adviceUid, ArticleOrigin.SimpleSession)
    }

    fun onBrandClicked() {
        // Does nothing when no session is loaded or the session has no brand.
        val brand = session?.brand ?: return
        articlesOpinionsRouter.openBrand(brand)
    }

    fun onFavoriteClicked() {
        favoriteDelegate.toggle()
    }

    fun onStartClicked() {
        // Starting is handed to the coordinator, which uses the Bluetooth and location delegates
        // given to it.
        dataCoordinator.start()
    }

    fun onQuestionSent() {
        // Shows the question-sent confirmation through the chroma router.
        chromaController.show(chromaRouter, Chroma.QUESTION_SENT)
    }

    fun onOpinionsClicked() {
        openOpinions()
    }

    fun onReviewsClicked() {
        openOpinions()
    }

    private fun openOpinions() {
        // The busy flag is set and cleared around a synchronous call inside doNavigation; with no
        // session loaded nothing opens, but the flag is still cleared.
        doNavigation {
            busyFlag().set(true)
            session?.let { session ->
                val noHistory = history?.isEmpty() ?: true
                articlesOpinionsRouter.openOpinions(
                    ContentReference.fromBrand(session.brand, session.id, DCContentType.SIMPLE_SESSION),
                    OpinionsParams(session.title, session.category.label, noHistory)
                )
            }
            busyFlag().set(false)
        }
    }

    fun startOrDownload() {
        val subscription = mediaDownloadSubscription
        // An active download blocks both starting and a second download.
        if (subscription != null && !subscription.isDisposed) return
        val session = session ?: return
        // Saved media or no media at all starts right away; otherwise media is downloaded first,
        // and finishing the download only updates the state, so starting needs another call.
        if (mediaDownloader.isMediaSaved(session)) {
            startSession(session)
        } else if (!mediaDownloader.hasMedia(session)) {
            startSession(session)
        } else {
            downloadMedia(session)
        }
    }

    private fun downloadMedia(session: SimpleSession) {
        // LOADING at 0 is shown before the first progress event arrives.
        viewModel.setMediaLoadingEvent(SessionMediaLoadingEvent(SessionMediaState.LOADING, 0))
        mediaDownloadSubscription = mediaDownloader
            .downloadMedia(session)
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.setMediaLoadingEvent(it) },
                { handleMediaError(it) },
                {
                    logger().info("download complete!")
                    // Completion forces LOADED at 100 whatever the last progress event said.
                    viewModel.setMediaLoadingEvent(SessionMediaLoadingEvent(SessionMediaState.LOADED, 100))
                }
            )
    }

    private fun handleMediaError(error: Throwable) {
        logger().error("error loading media: $error")

        // Timeout and unknown host map to the no-network message, RuntimeFailure maps to memory
        // full, and anything else to the generic error.
        val buttonKind: Chroma = when (error) {
            is SocketTimeoutException,
            is UnknownHostException -> Chroma.MEDIA_DOWNLOAD_NO_NETWORK_ERROR
            is RuntimeFailure -> Chroma.MEDIA_DOWNLOAD_MEMORY_FULL_ERROR
            else -> Chroma.MEDIA_DOWNLOAD_OTHER_ERROR
        }

        // Resetting to NOT_LOADED lets startOrDownload try the download again.
        viewModel.setMediaLoadingEvent(SessionMediaLoadingEvent(SessionMediaState.NOT_LOADED, 0))

        chromaController.show(chromaRouter, buttonKind)
        chromaController.observeResult(buttonKind)
            .subscribe({ event ->
                when (event.buttonKind) {
                    // The main button only logs; any other button opens support through the ticket
                    // navigator.
                    Chroma.ButtonKind.BUTTON_KIND_MAIN -> logger().debug("User agreed with an error!")
                    else -> zendeskController.openSupport()
                }
            }) {
                errorHandler().logError(it, "chroma $buttonKind")
            }
            .unsubscribeOnDestroy()
    }

    fun handleSendFeedback(message: String) {
        val session = session ?: return
        if (questionSubscription != null) return
        // The question UI is locked while sending and ends as SENT or FAILED.
        viewModel.setQuestionState(SyncState.LOCKED)
        questionSubscription = coachQuestionInteractor
            .sendQuestion(message, session)
            .observeOn(schedulers.main)
            .doFinally { questionSubscription = null }
            .subscribe({ viewModel.setQuestionState(SyncState.SENT) }, {
                errorHandler().handle(it, "sendQuestion()")
                viewModel.setQuestionState(SyncState.FAILED)
            })
            .unsubscribeOnDestroy()
    }

    fun onBluetoothRequestResult(granted: Boolean) {
        if (granted) {
            // Only a grant clears the warning; preparation resumes in both cases, and the tag
            // names which callback resumed it.
            viewModel.showPermissionWarning(Availability.AVAILABLE)
        }
        hardwareDelegate.resumePreparation(SimpleSessionPresenter::class.java.simpleName + "#onBluetoothRequestResult")
    }

    fun onLocationRequestResult(granted: Boolean) {
        // The granted flag is not read: preparation resumes whatever the location result is.
        hardwareDelegate.resumePreparation(SimpleSessionPresenter::class.java.simpleName + "#onLocationRequestResult")
    }

    override fun isResumed(): Boolean = this.isResumed

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Loads the data, starts the stream observers, and subscribes to favorites and login
        // events.
        fetchSession()
        fetchSessionReviewStats()
        observeHardwareState()
        subscribeFavoriteState()
        subscribeLoginEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The coordinator is released and the download, which is not tied to unsubscribeOnDestroy,
        // is disposed here.
        dataCoordinator.release()
        mediaDownloadSubscription?.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        // Hardware and favorites are released on detach, before destroy.
        hardwareDelegate.release()
        favoriteDelegate.detach()
    }

    override fun exit() {
        doExit {
            // Hardware is stopped before navigation closes, both inside doExit.
            hardwareDelegate.stop()
            navigationRouter.close()
        }
    }

    private fun PresentableActivityItem.hasVisualMedia(): Boolean {
        // Only image or video media count as visual; other media types do not make a session a
        // classic activity.
        return media.any {
            it.type == CoachingEventType.IMAGE || it.type == CoachingEventType.VIDEO
        }
    }
}
