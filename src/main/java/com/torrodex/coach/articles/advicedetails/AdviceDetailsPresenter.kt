/*
 * Shows one advice article: it loads the advice named by the arguments' uid, renders it through
 * the view model, and each successful load starts side requests for the linked-advice carousel,
 * favorite state and review stats. Loading is driven by the user profile stream: the first
 * emission does a plain load, and emissions after a successful load force a refresh.
 * resultDisposable, loadingShown and loadingFlag together decide what updateView renders, and
 * every write to the two properties with setters re-renders it. Support tickets and favorites need
 * a logged-in user, so they record a pending step before login and resume it later.
 */
package com.torrodex.coach.articles.advicedetails

import android.net.Uri
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.advice.DCAdvice
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.analytics4.OneShotHandler
import com.torrodex.coach.articles.analytics.Origin
import com.torrodex.coach.articles.advicedetails2.AdviceDetailsArguments
import com.torrodex.coach.articles.availability.AvailabilityPolicy
import com.torrodex.coach.articles.carousel2.CarouselItem
import com.torrodex.coach.articles.carousel2.CarouselItemFactory
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.common.AdviceType
import com.torrodex.coach.articles.common.BannerMessage
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.connectivity.GlobalUserStateDelegate
import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.domain.interactors.OpinionsInteractor
import com.torrodex.coach.articles.deeplink.DeeplinkParser
import com.torrodex.coach.articles.deeplink.DeeplinkRoute
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.dialogs2.DialogScreen
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.favorite.FavoriteToggle
import com.torrodex.coach.articles.presentation.StateDiffNotifier
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.articles.keys.ResourceKey
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.opinions.OpinionsContent
import com.torrodex.coach.articles.optional.Optional
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.questions2.ProgramQuestionService
import com.torrodex.coach.articles.reviews3.ReviewOverview
import com.torrodex.coach.articles.advice3.AdviceRepository
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.articles.resources.Resource
import com.torrodex.coach.articles.reviewstats.ReviewStatsSource
import com.torrodex.coach.articles.advice6.AdviceRouter
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.sync3.SyncState
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.zendesk.TicketNavigator
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.geonaute.geonaute.R
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * Holds per-screen state for one advice uid; the constructor only wires delegates, and no advice
 * is requested until onPresenterCreated subscribes to user changes.
 */
class AdviceDetailsPresenter(private val arguments: AdviceDetailsArguments,
                             private val viewModel: ArticleDetailViewModel,
                             private val router: AdviceRouter,
                             private val activityDetailsRouter: SessionNavigator,
                             private val articlesProvider: AdviceRepository,
                             private val delayedActionInteractor: ActionDispatcher,
                             private val coachQuestionInteractor: ProgramQuestionService,
                             private val opinionsInteractor: OpinionsInteractor,
                             private val reviewStatsInteractor: ReviewStatsSource,
                             private val schedulers: SchedulersWrapper,
                             private val globalUserStateDelegate: GlobalUserStateDelegate,
                             private val onlineActionDelegate: DelayedRetryController,
                             private val favoriteDelegate: FavoriteToggle,
                             private val analyticsInteractor: ProfileListener,
                             private val zendeskController: TicketNavigator,
                             private val userProfileEntry: UserProfileCache,
                             private val coachingInteractor: AvailabilityPolicy,
                             private val parser: DeeplinkParser,
                             chromaController: ChromaController,
                             errorHandler: ErrorPresentationHandler,
                             navigationManager: NavigationHub,
                             stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // The error handler is attached first because the online and favorite delegates below
        // receive it and report through it.
        errorHandler.attach(viewModel, logger)
        onlineActionDelegate.attach(errorHandler, chromaController)
        // The six callbacks are passed by position: the first asks for login through a dialog, the
        // next three show banners for no network, saving and removing failures, and the last two
        // confirm a saved or removed favorite. The confirmations track analytics only once advice
        // has loaded, since the brand id and uid come from it.
        favoriteDelegate.bind(arguments.adviceUid,
                ContentType.ADVICE,
                { showErrorDialog() },
                { showErrorBanner(R.string.Favorites_Error_Banner_NoNetworkWhoops) },
                { showErrorBanner(R.string.Favorites_Error_Banner_Saving) },
                { showErrorBanner(R.string.Favorites_Error_Banner_Removing) },
                {
                    viewModel.showFavoriteSaved()
                    advice?.let {
                        analyticsInteractor.track(AnalyticsEvents.Favorites.saved(it.brand.id, ContentType.ADVICE, it.adviceUid, AnalyticsEvents.FavoriteOrigin.DETAILS_SCREEN))
                    }
                },
                {
                    viewModel.showFavoriteRemoved()
                    advice?.let {
                        analyticsInteractor.track(AnalyticsEvents.Favorites.removed(it.brand.id, ContentType.ADVICE, it.adviceUid, AnalyticsEvents.FavoriteOrigin.DETAILS_SCREEN))
                    }
                },
                errorHandler)
    }

    override val titleRes: Int = R.string.Articles_Section_title

    // True until the first successful load; subscribeUserChanges turns it into the refresh flag,
    // so only profile emissions after that load force a reload.
    private var firstLoad: Boolean = true

    // Set when the last load of the advice failed
    private var loadingFlag: Boolean = false
        set(value) {
            // Every change re-renders the loading state, so callers set this before clearing
            // resultDisposable to make the last updateView see final values.
            field = value
            updateView()
        }

    // Non-null exactly while a load is in flight; loadData uses it to drop non-forced duplicate
    // requests, and updateView reads it as the busy flag.
    private var resultDisposable: Disposable? = null
        set(value) {
            field = value
            updateView()
        }

    // Set once the loading delay has elapsed, so the loading state may be shown
    private var loadingShown: Boolean = false
    // Each of these holds the current subscription of one side request so that a new request can
    // dispose the previous one first.
    private var categoryDisposable: Disposable? = null
    private var linkedAdvicesDisposable: Disposable? = null
    private var questionDisposable: Disposable? = null
    private var reviewStatsDisposable: Disposable? = null

    // The handler is built with the tracking lambda, so the viewed event carries the advice it is
    // given and the origin from the arguments.
    private val adviceSubject = OneShotHandler<DCAdvice> { advice ->
        analyticsInteractor.track(AnalyticsEvents.AdviceScreen.viewed(advice, arguments.origin))
    }

    // Compares against the FAQ uid case-sensitively, unlike the linked-advice filter below; the
    // result only changes how the favorite state is shown.
    private val isFaq: Boolean = arguments.adviceUid == AdviceType.ADVICE_FAQ.uid

    // Every assignment feeds the analytics handler, even a null one, but only a non-null advice is
    // rendered; the view and content state are refreshed in both cases.
    private var advice: DCAdvice? by Delegates.observable(null) { _, _, newValue ->
        adviceSubject.setItem(newValue)
        if (newValue != null) {
            viewModel.showAdvice(newValue, currentUserState().isAuthorized)
        }
        updateView()
        updateContentState()
    }

    companion object

    // Content counts as empty until the first advice is assigned; failed refreshes keep the last
    // advice, so the screen stays non-empty.
    override fun isContentEmpty(): Boolean = advice == null

    override fun setupHelper(helper: StateDiffNotifier) {
        super.setupHelper(helper)
        // Controls are visible exactly when the helper reports a false state.
        helper.onStateChanged { viewModel.setControlsVisible(it.not()) }
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Authorization is pushed before any subscription so the view has it before favorite state
        // or advice arrives.
        viewModel.setUserAuthorized(currentUserState().isAuthorized)
        favoriteDelegate.observeFavoriteState()
                .subscribe({ viewModel.showFavoriteState(it, isFaq) }, { errorHandler.logError(it, "subscribeFavoriteState") })
                .subscribeOnDestroy()
        // This subscription triggers the first load; without it the screen never requests the
        // advice.
        subscribeUserChanges()
    }

    override fun onScreenShown() {
        super.onScreenShown()
        // If advice is already loaded the viewed event goes out now; otherwise the handler is told
        // to send it once an item is set.
        advice?.let {
            adviceSubject.send(it)
        } ?: adviceSubject.sendWhenReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // super runs first, then both delegates bound in init are released.
        onlineActionDelegate.release()
        favoriteDelegate.release()
    }

    override fun onBackPressed() = router.exit()

    fun openSupportTickets() {
        // Guests get a delayed action recorded before the login screen opens; checkDelayedAction
        // picks it up after the next successful load.
        onlineActionDelegate.runWhenOnline(onSuccess = {
            if (currentUserState().isAuthorized) {
                zendeskController.openTickets()
            } else {
                delayedActionInteractor.addAction(DelayedActionType.LOGIN_ZENDESK_TICKETS_LIST)
                navigateToLogin()
            }
        })
    }

    fun onNavigateUpClick() = router.navigateUp()

    fun onFavoriteClick() {
        favoriteDelegate.toggle()
    }

    fun onLinkedAdviceClick(adviceUid: String) {
        router.openAdvice(adviceUid, Origin.LinkedAdvices)
    }

    // Does nothing until advice is loaded, or when it has no category key.
    fun onCategoryClick() {
        advice
                ?.categoryKey
                ?.let {
                    router.openCategory(it.categoryId)
                }
    }

    fun onShareClick() {
        shareAdvice()
    }

    fun onShareMenuClick() {
        shareAdvice()
    }

    fun onSendQuestion(message: String) {
        // Returns without sending while advice is not loaded.
        val advice = advice ?: return
        // A non-null questionDisposable means a send is still pending, so a second tap is ignored;
        // both callbacks clear it to allow the next question.
        if (questionDisposable != null) return
        // The input is locked first and ends as SENT or FAILED on the main thread.
        viewModel.setQuestionState(SyncState.LOCKED)
        questionDisposable = coachQuestionInteractor.sendQuestion(message, advice)
                .observeOn(schedulers.mainThread())
                .subscribe({
                    viewModel.setQuestionState(SyncState.SENT)
                    questionDisposable = null
                }, {
                    errorHandler.handleError(it, "sendQuestion()")
                    viewModel.setQuestionState(SyncState.FAILED)
                    questionDisposable = null
                })
                .subscribeOnDestroy()
    }

    fun onRefresh() {
        // Forces a reload, disposing any load still in flight.
        loadData(true)
    }

    fun openLink(url: String) {
        // No scheduler is given, so the link is parsed on the calling thread; the Optional turns
        // an unparseable url into an empty value instead of an error.
        Single.fromCallable { resolveAdviceLink(url) }
                .subscribe({
                    // Only program and simple session routes are handled in the app; any other
                    // route, or none, falls back to openUrl with the original url.
                    when (val route = it.orNull()) {
                        is DeeplinkRoute.Screen.ProgramRoute -> openProgram(route.programId)
                        is DeeplinkRoute.Screen.SimpleSessionRoute -> openSimpleSession(route.sessionId)
                        else -> openUrl(url)
                    }
                }, { errorHandler.logError(it, "openLink($url)") })
                .subscribeOnDestroy()
    }

    private fun shareAdvice() {
        runNavigation {
            // The flag is raised for the share call and lowered afterwards, even when advice is
            // null and nothing is shared.
            navigationInProgress.set(true)

            advice?.apply {
                // The shared resource uses the advice brand and uid with the article type, and the
                // preview carries the title and image url.
                val resource = Resource.fromBrand(brand, adviceUid, DCResourceType.ARTICLE)
                router.shareResource(resource, OpinionsContent(title, image.url))
            }

            navigationInProgress.set(false)
        }
    }

    private fun subscribeUserChanges() {
        userProfileEntry.observeUserProfile()
                .K()
                .observeOn(schedulers.mainThread())
                .subscribe({ loadData(!firstLoad) }, {
                    errorHandler.logError(it, "subscribeUserChanges")
                })
                .subscribeOnDestroy()
    }

    private fun currentUserState() = globalUserStateDelegate.userState

    private fun loadData(refresh: Boolean) {
        // A non-forced call while a load runs is dropped; a forced one disposes the running load
        // and starts a new one.
        if (resultDisposable != null && refresh.not()) return
        resultDisposable?.dispose()

        // The fetch always waits for a 300 ms timer; when it fires, loadingShown is set on the
        // main thread, and only then does the fetch run on the computation scheduler.
        resultDisposable = Single.timer(300, TimeUnit.MILLISECONDS, schedulers.computation())
                .observeOn(schedulers.mainThread())
                .doOnSuccess { loadingShown = true }
                .observeOn(schedulers.computation())
                .flatMap { articlesProvider.getAdvice(arguments.adviceUid) }
                .observeOn(schedulers.mainThread())
                .doOnSuccess { adviceLoaded(it, refresh) }
                .subscribe({
                    logger.debug("request advice {} finished", arguments.adviceUid)
                    // Order matters: firstLoad flips so later emissions refresh, advice renders,
                    // the failure flag clears, and the in-flight marker clears last.
                    firstLoad = false
                    advice = it
                    loadingFlag = false
                    resultDisposable = null
                    // Checked only after a successful load, so a pending ticket-list action
                    // survives failed loads.
                    checkDelayedAction()
                }, { error ->
                    errorHandler.handleError(error, "request advice ${arguments.adviceUid} failed") { options ->
                        options.onApiError { code ->
                            if (code == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                                // A missing resource gets its own not-found view instead of the
                                // generic error display.
                                viewModel.showAdviceNotFound()
                            } else {
                                errorHandler.handleError(error, "request advice ${arguments.adviceUid} failed")
                            }
                        }
                    }
                    // Failure keeps any earlier advice and sets the failure flag before clearing
                    // the in-flight marker, so the final render shows the failed state.
                    loadingFlag = true
                    resultDisposable = null
                })
                .subscribeOnDestroy()
    }

    // Runs before the advice is assigned, on every successful load; force is the refresh flag, so
    // a refresh also forces the category request past its in-flight guard.
    private fun adviceLoaded(advice: DCAdvice, force: Boolean) {
        observeCategoryAdvices(advice.categoryKey)
        requestCategoryAdvices(advice.categoryKey, force)
        favoriteDelegate.refreshState()
        val key = ResourceKey.from(DCResourceType.ARTICLE, advice.adviceUid)
        // Reviews are keyed by the article type and the advice uid.
        observeReviewStats(key)
    }

    private fun checkDelayedAction() {
        // Resumes the flow openSupportTickets started for a guest: a found action is always
        // removed, and tickets open only if the user is now authorized.
        delayedActionInteractor.hasAction(DelayedActionType.LOGIN_ZENDESK_TICKETS_LIST)
                .observeOn(schedulers.mainThread())
                .subscribe({ hasAction ->
                    if (hasAction) {
                        delayedActionInteractor.removeAction(DelayedActionType.LOGIN_ZENDESK_TICKETS_LIST)
                        if (globalUserStateDelegate.userState.isAuthorized) {
                            zendeskController.openTickets()
                        }
                    }
                }, { errorHandler.logError(it, "checkDelayedAction(LOGIN_FAVORITE_ITEM)") })
                .subscribeOnDestroy()
    }

    private fun updateView() {
        // While a load is in flight this always renders busy; afterwards it renders only once
        // loadingShown is set. For example, a load that failed after its timer fired passes
        // (false, true), and one that succeeded passes (false, false).
        if (loadingShown || resultDisposable != null) viewModel.showLoadingState(resultDisposable != null, loadingFlag)
    }

    private fun showErrorBanner(messageRes: Int) {
        viewModel.showBanner(BannerMessage.fromRes(messageRes))
    }

    private fun showConfirmDialog() = router.showDialog(DialogScreen(DialogType.ProgramUnavailable))

    private fun showErrorDialog() {
        // Only a confirmed dialog leads to login; dismissing it leaves the favorite unchanged.
        router.showDialogForResult(DialogScreen(DialogType.LoginRequired)) { confirmed ->
            if (confirmed) onLoginConfirmed()
        }
    }

    private fun onLoginConfirmed() {
        favoriteDelegate.rememberPendingToggle()
        requestLogin()
    }

    private fun openProgram(program: String) {
        // Only an explicit true opens the program; false or null shows the unavailable dialog.
        coachingInteractor.isProgramAvailable(program)
                .observeOn(schedulers.mainThread())
                .subscribe({ if (it == true) activityDetailsRouter.openProgram(program) else showConfirmDialog() }, { errorHandler.handleError(it, "openProgram($program)") })
                .subscribeOnDestroy()
    }

    private fun openSimpleSession(program: String) {
        coachingInteractor.isSimpleSessionAvailable(program)
                .observeOn(schedulers.mainThread())
                .subscribe({ if (it == true) activityDetailsRouter.openSimpleSession(program) else showConfirmDialog() }, { errorHandler.handleError(it, "openSimpleSession($program)") })
                .subscribeOnDestroy()
    }

    private fun resolveAdviceLink(url: String): Optional<DeeplinkRoute> {
        val uri = Uri.parse(url)

        return when {
            // canParse guards parse, so parse only sees uris the parser accepts.
            parser.canParse(uri) -> Optional.of(parser.parse(uri))
            else -> Optional.empty()
        }
    }

    private fun requestCategoryAdvices(key: AdviceKey, force: Boolean) {
        // Same guard as loadData: a pending request is kept unless force is set.
        if (linkedAdvicesDisposable != null && force.not()) return

        logger.debug("requestLinkedAdvices() start")

        linkedAdvicesDisposable?.dispose()

        linkedAdvicesDisposable = articlesProvider.requestCategoryAdvices(key.categoryId, force, true)
                .observeOn(schedulers.mainThread())
                .v { linkedAdvicesDisposable = null }
                .subscribe({ logger.debug("requestLinkedAdvices() done") }, { error ->
                    errorHandler.handleError(error, "requestLinkedAdvices()") {
                        // No connection shows an error carousel, while an API error hides the
                        // carousel entirely.
                        it.onNoConnection { viewModel.provideLinkedAdvices(CarouselState.Error()) }
                        it.onApiError { viewModel.provideLinkedAdvices(CarouselState.Hidden) }
                    }
                })
                .subscribeOnDestroy()
    }

    private fun observeCategoryAdvices(key: AdviceKey) {
        // The previous category stream is disposed first, since every successful load subscribes
        // again.
        categoryDisposable?.dispose()
        // Each emission drops the current advice from the category list; an empty result hides the
        // carousel, otherwise the items are shown as data.
        categoryDisposable = articlesProvider.observeCategoryAdvices(key.categoryId)
                .map { response -> response.data.mapNotNull { it.toLinkedAdviceItem(arguments.adviceUid) } }
                .map { if (it.isEmpty()) CarouselState.Hidden else CarouselState.Data2(it) }
                .observeOn(schedulers.mainThread())
                .subscribe(viewModel::provideLinkedAdvices, { error -> errorHandler.logError(error, "observeLinkedAdvices()") })
                .subscribeOnDestroy()
    }

    private fun DCAdvice.toLinkedAdviceItem(adviceUid: String): CarouselItem? {
        // Case-insensitive: with current uid "ab12", an item with uid "AB12" yields null and is
        // dropped by mapNotNull.
        return if (!this.adviceUid.equals(adviceUid, ignoreCase = true)) {
            CarouselItemFactory.fromAdvice(this, subtitle)
        } else {
            null
        }
    }

    private fun observeReviewStats(key: ResourceKey) {
        // Both streams are built before the old subscription is disposed, and the new one is
        // stored in reviewStatsDisposable for the next call.
        val reviewStats = reviewStatsInteractor.observeReviewStats(key)
        val myReview = opinionsInteractor.observeMyReviewChanges(key)
        reviewStatsDisposable?.dispose()
        com.torrodex.coach.articles.i41.b.a(reviewStats, myReview)
                .observeOn(schedulers.mainThread())
                .subscribe({ (stats, review) ->
                    val stats1 = stats.orNull()
                    val yourRate = review.orNull()
                    // The user's own rate wins over the average: with a rate of 4.0 and an average
                    // of 3.6 the overview uses 4.0; with no review it uses 3.6; with neither it is
                    // 0.
                    val globalAvg = yourRate?.rate ?: stats1?.averageRate?.toFloat() ?: .0f
                    // Without stats the overview is null even if the user has a review, because
                    // the count comes from stats.
                    val overview = stats1?.let { ReviewOverview(globalAvg, it.count) }
                    viewModel.showReviewStats(stats1)
                    viewModel.showReviewOverview(overview)
                }, { error ->
                    errorHandler.handleError(error, "observeReviewStats") {
                        it.onNoConnection {
                            // Without connection both views are called with no arguments.
                            viewModel.showReviewStats()
                            viewModel.showReviewOverview()
                        }
                    }
                })
                .also { reviewStatsDisposable = it }
                .subscribeOnDestroy()
    }
}
