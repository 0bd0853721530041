/*
 * Presents one program session screen: on creation it loads the session for the bundle's program
 * and session ids through the subclass-supplied loadSessionData, builds the list items and header,
 * and hands them to the view model. From that same load it starts two follow-up requests, one for
 * the session's history and one for its articles, whose results are merged into the shared items
 * list in place and pushed again. Those merges only happen once items holds a non-empty list.
 * Media download progress and failures are reported to the view model as SessionMediaLoadingEvent
 * values, with failures shown as a chroma dialog.
 */
package com.torrodex.coach.articles.programsession

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionPresenter

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.AdvicePreview
import com.torrodex.coach.articles.advice3.AdviceRepository
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.adviceorigin.AdviceOrigin
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.contract.ActivityFilter2
import com.torrodex.coach.articles.contracts.ActivityListSource
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.program.ProgramSession
import com.torrodex.coach.articles.program.SessionSlot
import com.torrodex.coach.articles.routing.ChromaRouter
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sessionmedia.RuntimeFailure
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.zendesk.TicketNavigator
import com.torrodex.coach.articles.tab.TabRouterSource
import io.reactivex.disposables.Disposable
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.AssociatedAdviceViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.CoachAdviceViewItem
import com.torrodex.coach.articles.viewitems.HeaderItem
import com.torrodex.coach.articles.viewitems.ViewItem
import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.FollowUpPages.Tags.HomeTag
import com.torrodex.coach.presentation.model.pages.Pages2
import com.torrodex.coach.presentation.model.pages.RouterPages

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Subclasses supply the session source and the progress, refresh and reload behaviour, and may
 * react through onSessionLoaded, onSessionReady, onContentReady and onContentHidden.
 */
abstract class SessionArticlesPresenter(
        protected val sessionIdsBundle: ProgramSessionIdsBundle,
        private val articlesOpinionsRouter: AdviceRouter,
        private val activityDetailsRouter: SessionNavigator,
        protected val schedulers: SchedulersWrapper,
        private val articlesProvider: AdviceRepository,
        protected val mediaDownloader: ActivityFilter2,
        protected val viewModel: ProgramSessionPresenter,
        protected val chromaController: ChromaController,
        private val historyFetcher: ActivityListSource,
        private val zendeskController: TicketNavigator,
        private val chromaRouter: ChromaRouter,
        coachingNavigationDelegate: CatalogNavigator,
        tabRouterProvider: TabRouterSource,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager
        ) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    protected val programId get() = sessionIdsBundle.programId
    protected val sessionId get() = sessionIdsBundle.sessionId

    /**
     * Null until a session bundle arrives; fetchSession copies bundle.session here before
     * switching to the main scheduler.
     */
    protected var session: ProgramSession? = null
    /**
     * Handle for the current media download from loadMedia; unlike the other requests it is not
     * passed to addToDisposables, so whoever reads it decides its lifetime.
     */
    protected var loadDisposable: Disposable? = null
        private set

    /**
     * List currently shown by the view model; stays null until fetchSession builds it, after which
     * the article and history callbacks edit it in place.
     */
    private var items: MutableList<ViewItem>? = null
    private val historyMapper = SessionItemsBuilder()
    private var resumed = false

    /**
     * pageRouter and sessionRouter are used only by resetNavigation; sessionRouter's key is Pages2
     * and HomeTag joined by an underscore.
     */
    private val pageRouter: TaggedNavigator = navigationManager.routerFor(FollowUpPages)
    private val sessionRouter = navigationManager.routerFor("${Pages2}_$HomeTag")
    private val tabRouter = tabRouterProvider.router
    private val coachingNavigator = coachingNavigationDelegate.flowNavigator

    /**
     * Binds the error handler to the view model and logger before any request can fail, so errors
     * reported by the fetch methods can be shown.
     */
    init {
        errorHandler.initialize(viewModel, logger)
    }

    protected val navigator3: TaggedNavigator
        get() = coachingNavigator

    /**
     * An empty preview list sends no request; otherwise only the advice uids are sent along with
     * the session.
     */
    private fun fetchArticles(session: ProgramSession, previews: List<AdvicePreview>) {
        if (previews.isEmpty()) return

        val ids = previews.map { it.adviceUid }

        val loadObservable = articlesProvider.fetchAdvicesByProgramDetails(session, ids)
                .observeOn(schedulers.main)

        val loadSubscription = loadObservable.e1({
            onArticlesFetched(session, it)
        }, { error ->
            errorHandler.handle(error, "can't fetch articles") {
                // Network failures are expected offline and only logged at debug level; any other
                // error source is sent back to the handler to be shown.
                it.onError = { errorCheckSource ->
                    if (errorCheckSource === ErrorCheckSource.NETWORK) {
                        logger.debug("can't fetch articles (but it's OK), cause of no network :(", error)
                    } else {
                        errorHandler.handle(error, "can't fetch articles")
                    }
                }
            }
        })

        addToDisposables(loadSubscription)
    }

    /**
     * fetchSession passes the session's programModelId and name as the two keys.
     */
    private fun fetchHistory(programUid: String?, exerciseId: String?) {
        val historyRequest = historyFetcher.fetch(programUid, exerciseId)
                .observeOn(schedulers.main)

        val historySubscription = historyRequest.Z({
            onHistoryFetched(it)
        }, {
            errorHandler.handle(it, "fetchHistory")
        })
        addToDisposables(historySubscription)
    }

    /**
     * Called once from onPresenterCreated2; everything else shown on the screen follows from this
     * load.
     */
    private fun fetchSession() {
        logger.info("fetchSession() called")

        val sessionObservable = loadSessionData(programId, sessionId)
        val sessionRequest = sessionObservable.x { session = it.session }
                .observeOn(schedulers.main)

        // Order matters: the history and article requests start first, then the items are built
        // using whether media is already downloaded, stored and shown with the header, and only
        // then do the onSessionLoaded and onSessionReady hooks run.
        val sessionSubscription = sessionRequest.Z({ bundle ->
            val session = bundle.session

            fetchHistory(bundle.session.programModelId, bundle.session.name)

            fetchArticles(session, bundle.session.otherContent.articles)

            val mediaReady = mediaDownloader.isDownloaded(bundle.session)

            val newItems = historyMapper.buildItems(bundle, mediaReady)
            viewModel.setItems(newItems)
            items = newItems
            viewModel.setHeader(HeaderItem(bundle.weekIndex, bundle.sessionIndex, bundle.session.title))
            onSessionLoaded(bundle.session)
            onSessionReady()
        }, {
            // An ApiException with RESOURCE_NOT_FOUND starts the session through the view model
            // instead of showing an error; other API errors go to the handler, and any non-API
            // failure leaves the screen.
            if (it is ApiException) {
                if (it.errorCode == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                    viewModel.startSession()
                } else {
                    errorHandler.handle(it, "fetchSession()")
                }
            } else {
                navigateBack()
            }
        })

        addToDisposables(sessionSubscription)
    }

    /**
     * Chooses the dialog from the error type: SocketTimeoutException or UnknownHostException gives
     * the no-network chroma, RuntimeFailure the memory-full one, anything else the generic one.
     */
    private fun onMediaError(error: Throwable) {
        logger.error("error loading media: $error", error)

        val chroma = when (error) {
            is SocketTimeoutException, is UnknownHostException -> Chroma.MEDIA_DOWNLOAD_NO_NETWORK_ERROR
            is RuntimeFailure -> Chroma.MEDIA_DOWNLOAD_MEMORY_FULL_ERROR
            else -> Chroma.MEDIA_DOWNLOAD_OTHER_ERROR
        }

        // Resets progress to NOT_LOADED at 0 so the view stops showing a download in progress.
        viewModel.setMediaLoadingState(SessionMediaLoadingEvent(SessionMediaState.NOT_LOADED, 0))

        chromaController.openChroma(chromaRouter, chroma)
        val disposable = chromaController.awaitButtonClick(chroma)
                .Z({
                    // The main button only logs; any other button opens the support request list.
                    when (it.buttonKind) {
                        Chroma.ButtonKind.BUTTON_KIND_MAIN -> logger.debug("User agreed with an error!")
                        else -> zendeskController.openRequestList()
                    }
                }, { chromaError ->
                    logger.error("chroma $chroma failed", chromaError)
                })
        addToDisposables(disposable)
    }

    /**
     * Articles are keyed by adviceUid so buildArticleItems can look them up; a null result leaves
     * the list unchanged.
     */
    private fun onArticlesFetched(session: ProgramSession, articles: List<Advice>) {
        val map = articles.associateBy { it.adviceUid }

        val articleItems = historyMapper.buildArticleItems(session, map)

        if (articleItems != null) {
            var items = items?.takeIf { it.isNotEmpty() }
            if (items != null) {
                // The new article item takes the place of the first AssociatedAdviceViewItem in
                // the list rather than being added.
                val articlesIndex = items.indexOfFirst { it is AssociatedAdviceViewItem }
                items[articlesIndex] = articleItems
                viewModel.setItems(items)
            }
        }
    }

    /**
     * History entries go in just before the first CoachAdviceViewItem; for example, if that item
     * is at index 3, the adapted entries take indices 3 onward and it shifts after them.
     */
    private fun onHistoryFetched(history: List<DCActivity>) {
        val adapted = historyMapper.markFirstItem(history)
        val items = items?.takeIf { it.isNotEmpty() }
        if (items != null) {
            val historyIndex = items.indexOfFirst { it is CoachAdviceViewItem }
            items.addAll(historyIndex, adapted)
            viewModel.setItems(items)
        }
    }

    /**
     * Exits the tab router, makes HomeTag the new root of the follow-up pages, then calls
     * backTo(null) on the session router.
     */
    fun resetNavigation() {
        tabRouter.exit()
        pageRouter.newRootScreen(HomeTag)
        sessionRouter.backTo(null)
    }

    abstract fun setProgressVisible(visible: Boolean)

    abstract fun setRefreshing(refreshing: Boolean)

    protected abstract fun loadSessionData(programId: String, sessionId: String): Single<SessionSlot>

    abstract fun refreshContent()

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        fetchSession()
    }

    open fun onContentReady() {

    }

    open fun onContentHidden() {

    }

    /**
     * Sets LOADING at 0 first, then forwards each progress event; the third lambda sets LOADED at
     * 100 and failures go to onMediaError.
     */
    protected fun loadMedia(session: ProgramSession) {
        viewModel.setMediaLoadingState(SessionMediaLoadingEvent(SessionMediaState.LOADING, 0))
        loadDisposable =
                mediaDownloader.download(session).observeOn(schedulers.main).e1({
                    viewModel.setMediaLoadingState(it)
                }, {
                    onMediaError(it)
                }, {
                    logger.info("download complete!")
                    viewModel.setMediaLoadingState(SessionMediaLoadingEvent(SessionMediaState.LOADED, 100))
                })
    }

    override fun isResumed(): Boolean {
        return resumed
    }

    fun openAdvice(adviceUid: String) {
        articlesOpinionsRouter.openAdvice(adviceUid, AdviceOrigin.ProgramSessionSource)
    }

    fun openSession(sessionId: String) {
        activityDetailsRouter.openActivityData(ActivityData(sessionId))
    }

    fun openSessionList() {
        articlesOpinionsRouter.openAdviceList()
    }

    open fun goBack() {
        finish()
    }

    /**
     * Opens the url as a LandscapePage on the inherited navigator, not on navigator3.
     */
    fun openVideo(videoUrl: String) {
        logger.info("open video: $videoUrl")
        navigator.navigateTo(RouterPages.LandscapePage.create(videoUrl))
    }

    /**
     * Also reached from fetchSession when loading fails with a non-API error; leaves through
     * coachingNavigator inside runOnce.
     */
    override fun navigateBack() {
        runOnce {
            navigator3.exit()
        }
    }

    /**
     * Default marks media as NOT_LOADED at 0 once the session is known; an override that skips
     * super loses this reset.
     */
    protected open fun onSessionLoaded(session: ProgramSession) {
        viewModel.setMediaLoadingState(SessionMediaLoadingEvent(SessionMediaState.NOT_LOADED, 0))
    }

    protected open fun onSessionReady() {

    }
}
