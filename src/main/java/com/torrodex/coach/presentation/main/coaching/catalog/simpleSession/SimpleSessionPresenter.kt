/*
 * Drives the simple session screen. On creation it reads the session id from the coaching bundle
 * interactor, loads the session through the overview provider, and then starts separate favourite,
 * history, review and advice requests whose results go to the view model. The loaded session and
 * history are kept in fields that the click handlers read later. A click before the first load
 * either does nothing or falls back: openMoreAdvices opens the sport chooser. Starting runs as a
 * chain: media download if needed, the hardware warning check, storing a StoredCoachedActivity,
 * then hardwareDelegate.selectSport. Every subscription made here is tied to the presenter's
 * lifetime with unsubscribeOnDestroy, except the media download, whose disposable is kept in a
 * field.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader
import com.torrodex.coach.domain.activity.processing.coaching.loader.StoredCoachedActivity
import com.torrodex.coach.domain.boundaries.ActivityHistoryProvider
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.ActivityType
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSession
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.domain.entities.key.OpinionsKey
import com.torrodex.coach.domain.entities.media.NoFreeSpaceException
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.gateways.FileDownloader
import com.torrodex.coach.domain.gateways.SimpleSessionOverviewProvider
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ArticlesInteractor
import com.torrodex.coach.domain.interactors.ReviewStatsInteractor
import com.torrodex.coach.domain.interactors.ScreenOrientationStateInteractor
import com.torrodex.coach.domain.user.LoginEventsPublisher
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.hardware.HardwarePresentationDelegate
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.toolbar.FavoriteDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.main.opinions.details.OpinionsStaticContent
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.settings.help.DCZendeskController
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * One simple session from the catalog: its content, reviews, history, associated advice and
 * favourite state; its start button downloads the media, then stores the session for the
 * dashboard and prepares the hardware for its sport.
 */
class SimpleSessionPresenter(
    private val schedulers: SchedulersWrapper,
    private val provider: SimpleSessionOverviewProvider,
    private val articlesProvider: ArticlesInteractor,
    private val articlesOpinionsRouter: ArticlesOpinionsRouter,
    private val activityDetailsRouter: ActivityDetailsRouter,
    private val reviewStatsInteractor: ReviewStatsInteractor,
    private val converter: SimpleSessionConverter,
    private val mediaDownloader: FileDownloader,
    private val sessionLoader: CoachedActivityLoader,
    private val viewModel: SimpleSessionViewModel,
    private val favoriteDelegate: FavoriteDelegate,
    private val chromaController: ChromaController,
    private val historyFetcher: ActivityHistoryProvider,
    bluetoothDelegate: BluetoothPresenterDelegate,
    locationDelegate: LocationPresenterDelegate,
    private val hardwareDelegate: HardwarePresentationDelegate,
    private val zendeskController: DCZendeskController,
    private val screenOrientationStateInteractor: ScreenOrientationStateInteractor,
    private val analytics: AnalyticsInteractor,
    private val loginEventsPublisher: LoginEventsPublisher,
    private val coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    // Resolved once, at construction, from the bundle key. The same interactor supplies the
    // session id to fetchSession and releases it in back().
    private val coachingBundleInteractor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)
    // Null until fetchSession succeeds. handleStartButtonClick and openOpinions return early while
    // it is null, and openMoreAdvices falls back to the sport chooser.
    private var session: SimpleSession? = null
    // Empty until fetchHistory delivers. openOpinions passes history.isEmpty(), so that flag is
    // true until the history has arrived, even for a session the user has done.
    private var history: List<DCActivity> = emptyList()
    // handleStartButtonClick treats a non-null, not-yet-disposed value as a download in progress.
    // This is the only subscription here not registered with unsubscribeOnDestroy.
    private var mediaLoadDisposable: Disposable? = null

    // The hardware callbacks are wired here, before any start click can reach selectSport.
    init {
        // The error handler is bound to this screen's view model and logger before any request can
        // fail.
        errorHandler.init(viewModel, log)
        // The Bluetooth and location delegates share the presenter's subscriptions, error handler
        // and view model, so their errors and results reach the same view.
        bluetoothDelegate.init(subscriptions, errorHandler, viewModel)
        locationDelegate.init(subscriptions, errorHandler, viewModel)
        // The final step of the start flow: once the delegate reports the sport prepared, the user
        // is sent to the dashboard.
        hardwareDelegate.onPrepared = { sport ->
            log.info("prepared: $sport")
            globalRouter.navigateTo(GlobalRouterPages.Dashboard())
        }
        // When the delegate needs Bluetooth, the sensor check runs, and its callback resumes
        // selection through onBluetoothRequestResult(true).
        hardwareDelegate.onBluetoothRequest = {
            bluetoothDelegate.checkBluetoothSensor { onBluetoothRequestResult(true) }
        }
        // An aborted selection is only logged; the user stays on this screen.
        hardwareDelegate.onAborted = { log.info("aborted") }
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Warnings are observed from creation, so the view can show them before any start tap.
        observeHardwareWarnings()
        // Starts the load chain; the favourite, history, review and advice requests begin only
        // after the session arrives.
        fetchSession()
        // After signing in from this screen, the favourite state is the new user's.
        loginEventsPublisher.subscribeLoginEvents()
            .observeOn(schedulers.main)
            .subscribe({ favoriteDelegate.fetchFavoriteStatus() }, { errorHandler.unexpected(it, "subscribeLoginEvents()") })
            .unsubscribeOnDestroy()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        favoriteDelegate.stop()
        hardwareDelegate.onDestroy()
        // The download is not tied to unsubscribeOnDestroy, so it has to be disposed explicitly
        // here.
        mediaLoadDisposable?.dispose()
    }

    // Inside safeExit, the session id held by the coaching bundle interactor is released before
    // navigating back.
    override fun back() {
        safeExit {
            coachingBundleInteractor.releaseSimpleSessionId()
            coachingNavigationDelegate.back()
        }
    }

    // The delegate is initialised only after the session loads (initFavorite).
    fun handleFavoriteClick() = favoriteDelegate.handleFavoriteClick()

    /**
     * The favourite is added once the user has signed in.
     */
    fun loginToAddFavorite() {
        // The delayed action is registered before the welcome screen opens, so it is pending when
        // sign-in finishes. The login-events subscription then refetches the status.
        favoriteDelegate.addFavoriteDelayedAction()
        openWelcome()
    }

    // Reading and writing reviews open the same opinions screen.
    fun readReviews() = openOpinions()

    fun writeReview() = openOpinions()

    // Takes the id of a past activity (history rows pass activity.id) and opens its summary.
    fun openHistoryForSession(sessionId: String) {
        activityDetailsRouter.openSumUp(ActivityData(sessionId))
    }

    // The uid comes from a clicked advice carousel item.
    fun openAdvice(adviceUid: String) {
        articlesOpinionsRouter.openAdviceDetails(adviceUid)
    }

    fun openMoreAdvices() {
        // Once the session is loaded, this opens the category of its brand; before that, it opens
        // the sport chooser.
        session?.let { articlesOpinionsRouter.openChooserCategory(it.brand) } ?: articlesOpinionsRouter.openChooserSport()
    }

    fun openVideo(videoUrl: String) {
        // Videos open on the landscape page with the given URL.
        globalRouter.navigateTo(GlobalRouterPages.Landscape.video(videoUrl))
    }

    fun openSensorSettings() = openPackageSettings()

    // The flag is not read; either result resumes the delegate's selection.
    fun onBluetoothRequestResult(ok: Boolean) {
        hardwareDelegate.continueSelection()
    }

    // The flag is not read; either result resumes the delegate's selection.
    fun onLocationRequestResult(globalIsGranted: Boolean) {
        hardwareDelegate.continueSelection()
    }

    /**
     * Media not on the device are downloaded first (a second tap while they load does nothing);
     * then the session is stored for the dashboard and the hardware is prepared for its sport.
     */
    fun handleStartButtonClick() {
        // Before the session loads, the tap does nothing.
        val session = session ?: return
        // A tap while a download is still subscribed is ignored, so no second download starts.
        if (mediaLoadDisposable?.isDisposed == false) return
        // Media that exist but are not cached are downloaded, and the start ends there. Download
        // completion only updates the button, so the user has to tap again to start.
        if (mediaDownloader.isSessionHasMedia(session) && !mediaDownloader.isSessionCached(session)) {
            loadMedia(session)
            return
        }
        // When willShowUserWarningRationale() is true, nothing is stored and no sport is selected
        // on this tap.
        if (hardwareDelegate.willShowUserWarningRationale()) return
        // The stored activity has no program model id and carries the advice uids of the session's
        // articles. The sport is selected only after the store completes, and a failed store
        // selects nothing.
        sessionLoader.loadActivity(
            StoredCoachedActivity(
                sessionId = session.modelId,
                programModelId = null,
                brand = session.brand,
                afterSessionMessage = session.otherContent.postSessionMessage,
                type = ActivityType.SIMPLE_SESSION,
                coach = session.coach,
                adviceList = session.otherContent.articles.map { it.adviceUid },
                states = session.states
            )
        )
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({ hardwareDelegate.selectSport(session.brand.sportId) }, { errorHandler.unexpected(it, "startSession") })
            .unsubscribeOnDestroy()
    }

    // The id stream feeds getSession on the io scheduler. Progress is shown from subscription
    // until the stream ends, whether it succeeds or fails.
    private fun fetchSession() {
        coachingBundleInteractor.simpleSessionId
            .flatMap(provider::getSession)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .doOnSubscribe { viewModel.showProgress(true) }
            .doFinally { viewModel.showProgress(false) }
            .subscribe({ session ->
                this.session = session
                // Header, items and button state are shown first; the parallel requests below then
                // refine the same view.
                viewModel.showHeader(HeaderItem(session.title, session.commercial.photo))
                // This list may be replaced by fetchHistory, which rebuilds it with history rows
                // added.
                viewModel.showItems(converter.convert(session))
                viewModel.showButtonState(mediaStateOf(session))
                // The four requests below start in this order but complete independently; each
                // writes its own part of the view.
                initFavorite(session)
                fetchHistory(session)
                fetchReviews(session)
                fetchAdvices(session)
            }, { e ->
                if (e is DCException && e.data == ErrorInfoSource.RESOURCE_NOT_FOUND) viewModel.showNotFound()
                else errorHandler.handle(e, "fetchSession()")
            })
            .unsubscribeOnDestroy()
    }

    // Each delegate callback maps one favourite outcome to a view message or dialog.
    private fun initFavorite(session: SimpleSession) {
        favoriteDelegate.init(
            session.modelId,
            FavoriteType.SIMPLE_SESSION,
            onNotLogged = { viewModel.showNotLoggedDialog() },
            onNoNetwork = { viewModel.showErrorMessage(UiL10n.resolveRawString(R.string.Favorites_Error_Banner_NoNetworkWhoops)) },
            onErrorAdding = { viewModel.showErrorMessage(UiL10n.resolveRawString(R.string.Favorites_Error_Banner_Saving)) },
            onErrorRemoving = { viewModel.showErrorMessage(UiL10n.resolveRawString(R.string.Favorites_Error_Banner_Removing)) },
            onAdded = { viewModel.showAddedToFavorites() },
            onRemoved = { viewModel.showRemovedFromFavorites() },
            errorHandler = errorHandler
        )
        // Every favourite state change updates the toolbar menu.
        favoriteDelegate.subscribeFavoriteState()
            .observeOn(schedulers.main)
            .subscribe({ viewModel.showToolbarMenuState(it) }, { errorHandler.unexpected(it, "subscribeFavoriteState()") })
            .unsubscribeOnDestroy()
        // This is also re-run on each login event (onPresenterCreated), so the state follows the
        // signed-in user.
        favoriteDelegate.fetchFavoriteStatus()
    }

    /**
     * History rows go just before the coach advice row.
     */
    private fun fetchHistory(session: SimpleSession) {
        // The history is stored even when empty, but the list is re-rendered only when there is at
        // least one activity.
        historyFetcher.fetchSimpleSessionHistory(session.modelId)
            .observeOn(schedulers.main)
            .subscribe({ activities ->
                history = activities
                if (activities.isNotEmpty()) {
                    // The list is rebuilt from converter.convert(session) rather than taken from
                    // the view, so the base items are regenerated on each history delivery.
                    val items = converter.convert(session).toMutableList()
                    // For example, with three items and the coach advice at index 1, two history
                    // rows are inserted at index 1, giving five items with the coach advice at
                    // index 3. When no CoachAdviceViewItem exists, indexOfFirst gives -1, takeIf
                    // rejects it, and the rows are appended at the end.
                    val index = items.indexOfFirst { it is CoachAdviceViewItem }.takeIf { it >= 0 } ?: items.size
                    items.addAll(index, converter.generateHistory(activities))
                    viewModel.showItems(items)
                }
            }, { errorHandler.handle(it, "fetchHistory()") })
            .unsubscribeOnDestroy()
    }

    private fun fetchReviews(session: SimpleSession) {
        // Reviews are keyed by the SESSION resource type and the session's model id.
        val key = OpinionsKey.from(DCResourceType.SESSION, session.modelId)
        // andThen starts observing only after the statistics update completes. If the update
        // fails, the error goes to handle() and no rating is shown.
        reviewStatsInteractor.updateStatisticsResource(key)
            .andThen(reviewStatsInteractor.observeReviewStats(key))
            .observeOn(schedulers.main)
            .subscribe({ viewModel.showRating(it.value) }, { errorHandler.handle(it, "fetchReviews()") })
            .unsubscribeOnDestroy()
    }

    private fun fetchAdvices(session: SimpleSession) {
        // Advice uids come from the session's articles.
        val ids = session.otherContent.articles.map { it.adviceUid }
        // A session without articles makes no advice request, and no updateArticles call is made.
        if (ids.isEmpty()) return
        // Results are indexed by uid for the converter; with duplicate uids, associateBy keeps the
        // last advice.
        articlesProvider.observeSessionAdvices(session, ids)
            .observeOn(schedulers.main)
            .subscribe({ advices -> viewModel.updateArticles(converter.generateAssociatedAdvices(session, advices.associateBy { it.uid })) },
                { errorHandler.handle(it, "fetchAdvices()") })
            .unsubscribeOnDestroy()
    }

    /**
     * Opinions can be written only about a session the user has done.
     */
    private fun openOpinions() {
        // Nothing opens before the session has loaded.
        val session = session ?: return
        // The static content carries the title, photo and whether the history is empty.
        articlesOpinionsRouter.openOpinions(
            OpinionsResourceDto.fromBrand(session.brand, session.modelId, DCResourceType.SESSION),
            OpinionsStaticContent(session.title, session.commercial.photo, history.isEmpty())
        )
    }

    private fun observeHardwareWarnings() {
        // The watcher's disposable is tied to the presenter's lifetime like the other
        // subscriptions.
        hardwareDelegate.runWarningWatcher().unsubscribeOnDestroy()
        hardwareDelegate.observePermissionWarnings()
            .observeOn(schedulers.main)
            .subscribe({ viewModel.showHardwareWarning(it.value) }, { errorHandler.unexpected(it, "observePermissionWarnings()") })
            .unsubscribeOnDestroy()
    }

    // The order of checks matters. A session without media is HAS_NO_MEDIA whatever its cache
    // says; a session with media is LOADED only if cached and NOT_LOADED otherwise. Progress is
    // always 0 here.
    private fun mediaStateOf(session: SimpleSession) = SessionMediaLoadingEvent(
        when {
            !mediaDownloader.isSessionHasMedia(session) -> SessionMediaState.HAS_NO_MEDIA
            mediaDownloader.isSessionCached(session) -> SessionMediaState.LOADED
            else -> SessionMediaState.NOT_LOADED
        }, 0
    )

    private fun loadMedia(session: SimpleSession) {
        // The button switches to LOADING at 0 before the request, giving feedback immediately.
        viewModel.showButtonState(SessionMediaLoadingEvent(SessionMediaState.LOADING, 0))
        // Each emitted loading event is forwarded to the button as it arrives.
        mediaLoadDisposable = mediaDownloader.downloadMediaFiles(session)
            .observeOn(schedulers.main)
            .subscribe({ viewModel.showButtonState(it) }, { error ->
                log.error("error loading media: $error", error)
                // After a failure the button returns to NOT_LOADED, and the session is still not
                // cached, so the next tap retries the download.
                viewModel.showButtonState(SessionMediaLoadingEvent(SessionMediaState.NOT_LOADED, 0))
                // Socket timeouts and unknown hosts show the no-network message,
                // NoFreeSpaceException shows the memory-full message, and any other error shows
                // the generic one.
                chromaController.show(
                    when (error) {
                        is SocketTimeoutException, is UnknownHostException -> Chroma.MEDIA_DOWNLOAD_NO_NETWORK_ERROR
                        is NoFreeSpaceException -> Chroma.MEDIA_DOWNLOAD_MEMORY_FULL_ERROR
                        else -> Chroma.MEDIA_DOWNLOAD_OTHER_ERROR
                    }
                )
            }, {
                // On completion the button shows LOADED at 100, but starting still needs another
                // tap.
                viewModel.showButtonState(SessionMediaLoadingEvent(SessionMediaState.LOADED, 100))
            })
    }
}
