/*
 * Drives a program session screen. On creation it gets the program and session ids from the
 * coaching bundle interactor and loads the session bundle through the subclass's
 * retrieveProgramSession. It converts the bundle into view items and pushes them, the header and
 * the button state to the view model. After the list is built, history and associated-advice
 * requests run separately and splice their results into the same mutable item list, which is then
 * re-sent to the view. Media downloads report progress as button states, and failures are mapped
 * to chroma messages. Subclasses supply the start button, Bluetooth and location handling, and may
 * override the empty hooks.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import com.torrodex.coach.domain.boundaries.ActivityHistoryProvider
import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.articles.DCAdvicePreview
import com.torrodex.coach.domain.entities.coaching.program.ProgramSession
import com.torrodex.coach.domain.entities.coaching.program.ProgramSessionBundle
import com.torrodex.coach.domain.entities.media.NoFreeSpaceException
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.gateways.FileDownloader
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ArticlesInteractor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.AssociatedAdviceViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.CoachAdviceViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.HeaderItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ProgramSessionViewItem
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.settings.help.DCZendeskController

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import ru.terrakok.cicerone.Router

/**
 * Base presenter shared by session screen variants; subclasses decide how a bundle is retrieved
 * and how the start button behaves.
 */
abstract class ProgramSessionPresenter(
    private val articlesOpinionsRouter: ArticlesOpinionsRouter,
    private val activityDetailsRouter: ActivityDetailsRouter,
    protected val schedulers: SchedulersWrapper,
    private val articlesProvider: ArticlesInteractor,
    protected val mediaDownloader: FileDownloader,
    protected val viewModel: ProgramSessionViewModel,
    protected val chromaController: ChromaController,
    private val historyFetcher: ActivityHistoryProvider,
    private val zendeskController: DCZendeskController,
    private val analytics: AnalyticsInteractor,
    coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Stateless-looking converter created per presenter; it builds the initial items and the
     * history and advice items that are later spliced into them.
     */
    private val converter: ProgramSessionConverter = ProgramSessionConverter()
    private val tabRouter: Router = navigationManager.getRouter(MainPages)
    /**
     * Router for the Home tab's own stack, looked up by a key joined from the tab container and
     * the Home tab; used only by backToHome.
     */
    private val mainHomeRouter: Router = navigationManager.getRouter("${MainTabPages}_${MainPages.Tab.Home}")
    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter
    protected val coachingFlowRouter: Router = coachingNavigationDelegate.coachingRouter
    /**
     * Resolved once at construction from the bundle key, so every call in this presenter and its
     * subclasses talks to the same interactor instance.
     */
    protected val coachingBundleInteractor: CoachingBundleInteractor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    /**
     * Assigned in doOnSuccess, before the switch to the main scheduler, so it is already set when
     * the success callback runs.
     */
    protected var session: ProgramSession? = null
    /**
     * Null until fetchSession succeeds; the history and advice callbacks mutate this list in place
     * and ignore results while it is null or empty.
     */
    private var items: MutableList<ProgramSessionViewItem>? = null

    protected var sessionIndex = 0
    override var isToolbarVisible = false
    /**
     * Kept in a field rather than registered with unsubscribeOnDestroy, so whoever holds the field
     * controls the download's lifetime.
     */
    protected var mediaLoadDisposable: Disposable? = null

    init {
        // Binds the error handler to this view model and logger before any request starts, so the
        // first fetch can already report errors.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // The screen's data load starts only once the presenter is created.
        fetchSession()
    }

    override fun back() {
        // The held session id is released before leaving the coaching flow.
        safeExit {
            coachingBundleInteractor.releaseProgramSessionId()
            coachingFlowRouter.exit()
        }
    }

    /**
     * Closes the tab host, switches the main router to the Home tab, then backTo(null) returns the
     * Home stack to its root screen.
     */
    fun backToHome() {
        tabHostRouter.exit()
        tabRouter.replaceScreen(MainPages.Tab.Home)
        mainHomeRouter.backTo(null)
    }

    open fun openSensorSettings() = openPackageSettings()

    fun openHistoryForSession(sessionId: String) {
        activityDetailsRouter.openSumUp(ActivityData(sessionId))
    }

    fun openAdvice(adviceUid: String) {
        articlesOpinionsRouter.openAdviceDetails(adviceUid)
    }

    fun openMoreAdvices() {
        articlesOpinionsRouter.openChooserSport()
    }

    fun openVideo(videoUrl: String) {
        log.info("open video: $videoUrl")
        globalRouter.navigateTo(GlobalRouterPages.Landscape.video(videoUrl))
    }

    fun openProgramSettings() {
        coachingFlowRouter.navigateTo(CoachingCatalogPages.SettingsCoachingPrograms)
    }

    private fun fetchSession() {
        log.info("fetchSession() called")
        // Ids first, then the bundle for that pair; a failure at either step goes to the single
        // error callback below.
        coachingBundleInteractor.getProgramAndSessionId()
            .flatMap { pair ->
                retrieveProgramSession(pair.programId, pair.sessionId)
            }
            .doOnSuccess { session = it.session }
            .observeOn(schedulers.main)
            .subscribe({ bundle ->
                val programId = bundle.session.programId
                val sessionId = bundle.session.sessionModelId

                // History and advice requests are started here but deliver on the main scheduler;
                // their callbacks rely on items being set by the lines below.
                fetchHistory(programId, sessionId)

                // Advice previews come from the session's other content; an empty list skips the
                // request.
                fetchArticleReviews(bundle.session, bundle.session.otherContent.articles)

                // Cache state is read before converting, so the items reflect whether the
                // session's media is already on the device.
                val isSessionCached = mediaDownloader.isSessionCached(bundle.session)
                items = converter.convert(bundle, isSessionCached).toMutableList()
                    .also(viewModel::showItems)

                // Header shows the session's position as order out of sessionsNumber, e.g. 3 and
                // 10 for the third of ten sessions.
                viewModel.showHeader(HeaderItem(bundle.order, bundle.sessionsNumber, bundle.session.title))
                showButtonState(bundle.session)
                // Both hooks run after the items and header are shown; the base versions do
                // nothing.
                updateHeaderButtons()
            }, { e ->
                when (e) {
                    is DCException -> when (e.data) {
                        ErrorInfoSource.RESOURCE_NOT_FOUND -> viewModel.showNotFound()
                        else -> errorHandler.handle(e, "fetchSession()")
                    }
                    else -> back()
                }
            })
            .unsubscribeOnDestroy()
    }

    private fun fetchHistory(programId: String, sessionId: String) {
        historyFetcher.fetchProgramSessionHistory(programId, sessionId)
            .observeOn(schedulers.main)
            .subscribe(
                this::onHistoryFetched,
                { errorHandler.handle(it, "fetchHistory") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Subclasses must handle start-button clicks and the Bluetooth and location permission
     * results.
     */
    abstract fun handleStartButtonClick()

    abstract fun onBluetoothRequestResult(ok: Boolean)

    abstract fun onLocationRequestResult(ok: Boolean)

    open fun handleSessionReplan() {
        // nothing to do
    }

    open fun handleMarkSession(markAsDone: Boolean) {
        // nothing to do
    }

    private fun fetchArticleReviews(session: ProgramSession, articlePreviews: List<DCAdvicePreview>) {
        // No previews means no request, and the associated-advice item stays as the converter
        // built it.
        if (articlePreviews.isEmpty()) {
            return
        }

        articlesProvider.observeProgramAdvices(session, articlePreviews.map(DCAdvicePreview::adviceUid))
            .observeOn(schedulers.main)
            .subscribe(
                { onArticlesReviewStatsReceived(session, it) },
                { cause ->
                    errorHandler.handle(cause, "can't fetch articles") { reactions ->
                        reactions.onOther = { source ->
                            when {
                                // Network failures are only logged, since the screen still works
                                // without advice stats; other sources fall back to the default
                                // handling.
                                source == ErrorCheckSource.NETWORK -> log.debug("can't fetch articles (but it's OK), cause of no network :(", cause)
                                else -> errorHandler.handle(cause, "can't fetch articles")
                            }
                        }
                    }
                })
            .unsubscribeOnDestroy()
    }

    protected open fun updateHeaderButtons() {
        // do nothing by default
    }

    /**
     * Supplies the bundle for the ids that fetchSession resolves; it is the only source of session
     * data in this class.
     */
    protected abstract fun retrieveProgramSession(programId: String, sessionId: String): Single<ProgramSessionBundle>

    protected open fun showButtonState(session: ProgramSession) {
        // nothing to do in base class
    }

    open fun openTooltip() {
        // nothing to do in base class
    }

    protected fun loadMedia(session: ProgramSession) {
        // Shows LOADING at 0 before subscribing, so the button reacts immediately even if the
        // first progress event is late.
        viewModel.showButtonState(SessionMediaLoadingEvent(SessionMediaState.LOADING, 0))

        // Each emitted event is passed to the button as is, carrying its state and percentage.
        mediaLoadDisposable = mediaDownloader
            .downloadMediaFiles(session)
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.showButtonState(it)
            }, { error ->
                handleMediaDownloadError(error)
            }, {
                log.info("download complete!")
                // On completion the button is forced to LOADED at 100, whatever the last progress
                // event reported.
                viewModel.showButtonState(SessionMediaLoadingEvent(SessionMediaState.LOADED, 100))
            })
    }

    private fun handleMediaDownloadError(error: Throwable) {
        log.error("error loading media: $error", error)
        // Timeouts and unknown hosts count as no network, lack of storage as memory full, and
        // anything else as a generic download error.
        val chromaId = when (error) {
            is SocketTimeoutException, is UnknownHostException -> Chroma.MEDIA_DOWNLOAD_NO_NETWORK_ERROR
            is NoFreeSpaceException -> Chroma.MEDIA_DOWNLOAD_MEMORY_FULL_ERROR
            else -> Chroma.MEDIA_DOWNLOAD_OTHER_ERROR
        }

        // Resets the button to NOT_LOADED at 0, so the user can start the download again.
        viewModel.showButtonState(SessionMediaLoadingEvent(SessionMediaState.NOT_LOADED, 0))

        chromaController.show(chromaId)

        // The main button only acknowledges the error; any other button opens a new support
        // ticket.
        chromaController.subscribeChromaNextButton(chromaId) {
            when (it.id) {
                Chroma.ButtonKind.BUTTON_KIND_MAIN -> log.debug("User agreed with an error!")
                else -> zendeskController.navigateToNewTicket()
            }
        }
    }

    private fun onHistoryFetched(activities: List<DCActivity>) {
        // If items is null or empty, the generated history is dropped.
        converter.generateHistory(activities).also { historyItems ->
            items?.takeIf { it.isNotEmpty() }?.let { currentItems ->
                val index = currentItems.indexOfFirst { it is CoachAdviceViewItem }
                currentItems.addAll(index, historyItems)
                viewModel.showItems(currentItems)
            }
        }
    }

    private fun onArticlesReviewStatsReceived(session: ProgramSession, advices: List<DCAdvice>) {
        // Advices are keyed by uid for the converter; with duplicate uids the last one wins. A
        // null result leaves the list unchanged.
        converter.generateAssociatedAdvices(session, advices.associateBy { it.uid })
            ?.let { advicesItem ->
                items?.takeIf { it.isNotEmpty() }?.let { currentItems ->
                    val index = currentItems.indexOfFirst { it is AssociatedAdviceViewItem }
                    // Replaces the first associated-advice placeholder in place, so the list keeps
                    // its size and order.
                    currentItems[index] = advicesItem
                    viewModel.showItems(currentItems)
                }
            }
    }
}
