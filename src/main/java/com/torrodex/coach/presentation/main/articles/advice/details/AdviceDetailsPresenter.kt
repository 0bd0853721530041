/*
 * Drives the screen that shows one advice article: it loads the advice by its uid, pushes it and
 * the related data into the view model, and reacts to user actions such as favoriting, asking a
 * question, opening reviews or contacting help. A change of user profile triggers `loadData`,
 * which waits briefly, fetches the advice and then starts the related streams for same-category
 * advices, favorite status and review statistics. Several `Disposable` fields double as "in
 * progress" flags, so clearing them to null is what allows the next request. The loading, error
 * and ready fields all feed `updateStateStatus`, which decides what the screen state shows.
 */
package com.torrodex.coach.presentation.main.articles.advice.details

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.analytics.AnalyticsDelayedHelper
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.CoachQuestionProvider
import com.torrodex.coach.domain.boundaries.OpinionsProvider
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.domain.entities.key.OpinionsKey
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ArticlesInteractor
import com.torrodex.coach.domain.interactors.ReviewStatsInteractor
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.toolbar.FavoriteDelegate
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.resources.DCHyperlinkArgs
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItemConverter
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ResourceCarouselItem
import com.torrodex.coach.presentation.di.qualifier.AdviceUid
import com.torrodex.coach.presentation.helper.ActivityStateDiffHelper
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto
import com.torrodex.coach.presentation.main.opinions.details.OpinionsStaticContent
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.settings.help.DCZendeskController

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.combineLatest

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

import toothpick.InjectConstructor

/**
 * Dependencies are supplied by constructor injection; `adviceUid` identifies the advice this
 * presenter instance shows and is fixed for its lifetime.
 */
@InjectConstructor
class AdviceDetailsPresenter(
    @AdviceUid
    private val adviceUid: String,
    viewModel: AdviceDetailsViewModel,
    private val router: ArticlesOpinionsRouter,
    private val articlesProvider: ArticlesInteractor,
    private val delayedActionInteractor: DelayedActionInteractor,
    private val questionProvider: CoachQuestionProvider,
    private val opinionsProvider: OpinionsProvider,
    private val reviewStatsProvider: ReviewStatsInteractor,
    private val schedulers: SchedulersWrapper,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val onlineActionDelegate: OnlineActionDelegate,
    private val favoriteDelegate: FavoriteDelegate,
    private val analytics: AnalyticsInteractor,
    private val zendeskController: DCZendeskController,
    private val userProfileEntry: UserProfileEntry,
    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    companion object {
        /**
         * Delay in milliseconds applied before every advice request in `loadData`.
         */
        private const val UI_LAG = 300L
    }

    /**
     * Becomes true once the first delayed load reaches the main thread; until then
     * `updateStateStatus` only reports state while a request is running.
     */
    private var ready = false

    /**
     * Non-null while an advice request is in flight; the setter re-evaluates the screen state so
     * that assigning or clearing it toggles the loading indicator.
     */
    private var adviceDetailsSubscription: Disposable? = null
        set(value) {
            field = value
            updateStateStatus()
        }

    /**
     * True after the last advice request failed; its setter also refreshes the screen state, so
     * the order of assignments in `loadData` decides which state the view sees last.
     */
    private var errorStateEnabled: Boolean = false
        set(value) {
            field = value
            updateStateStatus()
        }

    /**
     * Stays non-null after a successful page request (it is only cleared on dispose), so later
     * non-refresh calls to `requestCategoryAdvices` are skipped.
     */
    private var requestCategorySubscription: Disposable? = null
    private var observeCategorySubscription: Disposable? = null
    private var reviewStatsSubscription: Disposable? = null

    /**
     * Every assignment sends the open analytics event if it was postponed, passes a non-null
     * advice to the view model, and recomputes the screen state and appearance, because toolbar
     * visibility depends on whether an advice is present.
     */
    private var advice: DCAdvice? by Delegates.observable<DCAdvice?>(null) { _, _, advice ->
        analyticsOpenEvent.fireEventIfDelayed(advice)
        advice?.let {
            viewModel.provideAdvice(it, userState.isAuthorizedUser)
        }
        updateStateStatus()
        applyAppearance()
    }

    override val title: Int = R.string.Articles_Section_title

    /**
     * The toolbar is shown only while no advice has been loaded, for example during loading or
     * after an error.
     */
    override val isToolbarVisible get() = advice == null

    val viewModel: AdviceDetailsViewModel = viewModel

    private var sendQuestionDisposable: Disposable? = null

    /**
     * Read on each access, so every check sees the current global user state rather than the state
     * at construction.
     */
    private val userState get() = globalUserStateDelegate.currentState

    /**
     * Lets the first user emission load without forcing a refresh, while every later user change
     * reloads with `refresh = true`.
     */
    private var loadFirstTimeForUser = true

    /**
     * Sends the advice-open analytics event; `onViewModelAttached` either fires it straight away
     * or postpones it until the advice setter calls `fireEventIfDelayed`.
     */
    val analyticsOpenEvent = AnalyticsDelayedHelper<DCAdvice> {
        analytics.triggerEvent(AnalyticsEventFactory.Advices.adviceOpen(it))
    }

    /**
     * The result is passed to the toolbar menu state together with the favorite flag.
     */
    private val isFaqAdvice = adviceUid == DCHyperlinkArgs.ADVICE_FAQ.arg

    override fun dispatchAppearance(helper: ActivityStateDiffHelper) {
        super.dispatchAppearance(helper)
        helper.ifGeneralVisibilityChanged {
            // The toolbar is reported ready only while the general visibility is false, so the two
            // values are always inverse.
            viewModel.provideToolbarReady(!it)
        }
    }

    init {
        // The error handler and online delegate are initialised before the favorite delegate,
        // which receives the same error handler as its last argument.
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
        // init favorite features
        favoriteDelegate.init(adviceUid, FavoriteType.ADVICE,
            {
                viewModel.showNotLoggedDialog()
            },
            {
                showErrorMessage(R.string.Favorites_Error_Banner_NoNetworkWhoops)
            },
            {
                showErrorMessage(R.string.Favorites_Error_Banner_Saving)
            },
            {
                showErrorMessage(R.string.Favorites_Error_Banner_Removing)
            },
            {
                // Analytics for adding or removing a favorite is sent only when an advice is
                // already loaded, because the event needs its sport id and uid.
                viewModel.showAddedToFavorites()

                advice
                    ?.let {
                        analytics.triggerEvent(
                            AnalyticsEventFactory.Favorite.favoriteAdded(
                                sportId = it.brand.sportId,
                                favoriteType = FavoriteType.ADVICE,
                                favoriteId = it.uid,
                                favoriteSource = AnalyticsEventFactory.FavoriteSource.DETAILS_SCREEN
                            )
                        )
                    }
            },
            {
                viewModel.showRemovedFromFavorites()

                advice
                    ?.let {
                        analytics.triggerEvent(
                            AnalyticsEventFactory.Favorite.favoriteRemoved(
                                sportId = it.brand.sportId,
                                favoriteType = FavoriteType.ADVICE,
                                favoriteId = it.uid,
                                favoriteSource = AnalyticsEventFactory.FavoriteSource.DETAILS_SCREEN
                            )
                        )
                    }
            },
            errorHandler
        )
    }

    // region Base

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        viewModel.apply {
            // The authorization state is read once at creation; later user changes reach this
            // screen only through `subscribeUserChanges`.
            provideReviewAuthorizedBlocks(userState.isAuthorizedUser)

            // Each favorite state emission updates the toolbar menu, and the subscription is tied
            // to the presenter's destruction.
            favoriteDelegate
                .subscribeFavoriteState()
                .subscribe(
                    { isFavorite ->
                        showToolbarMenuState(isFavorite, isFaqAdvice)
                    },
                    { error ->
                        errorHandler.unexpected(error, "subscribeFavoriteState")
                    }
                )
                .let { unsubscribeOnDestroy(it) }
        }
        // This subscription is what starts the first load; nothing else in creation calls
        // `loadData`.
        subscribeUserChanges()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()

        // If the advice is already present the open event fires now; otherwise `delay()` is called
        // and the advice setter fires it later.
        with(analyticsOpenEvent) { advice?.let { fireEvent(it) } ?: delay() }
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()

        // Both delegates are stopped after the base cleanup, which disposes every subscription
        // registered with `unsubscribeOnDestroy`.
        onlineActionDelegate.stop()
        favoriteDelegate.stop()
    }

    override fun back() {
        router.exit()
    }

    fun refresh() {
        // Passing true bypasses the in-flight guard in `loadData`, so an ongoing request is
        // disposed and restarted.
        loadData(true)
    }

    fun showGrowl() {
        router.chromaQuestionSent()
    }

    // endregion Base

    private fun subscribeUserChanges() {
        userProfileEntry
            .observeUserChanges()
            .distinctUntilChanged()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    // `distinctUntilChanged` drops repeated equal user values, so only a real
                    // change reaches this reload.
                    loadData(!loadFirstTimeForUser)
                },
                {
                    errorHandler.unexpected(it, "subscribeUserChanges")
                }
            ).let { unsubscribeOnDestroy(it) }
    }

    // region Open Navigation

    fun onLinkedAdviceClicked(adviceUid: String) {
        router.openAdviceDetails(adviceUid)
    }

    fun onMoreAdvicesClicked() {
        // Nothing happens until an advice has loaded, because the category id comes from its key.
        advice?.key?.let {
            router.openChooseArticle(it.categoryId)
        }
    }

    fun onReadReviews() {
        // Reading and writing reviews both open the same opinions screen for this advice.
        navigateToOpinions()
    }

    fun onWriteReview() {
        navigateToOpinions()
    }

    // endregion

    fun contactHelp() {
        // The action runs only when the online delegate allows it.
        onlineActionDelegate.onlyWhenOnline {
            if (userState.isAuthorizedUser) zendeskController.navigateToTicketsList()
            else {
                // Stores a pending action before sending the user to the welcome screen; after the
                // next successful advice load, `checkDelayedActions` consumes it and opens the
                // tickets list if the user is then authorized.
                delayedActionInteractor.addDelayedAction(DelayedActionType.LOGIN_ZENDESK_TICKETS_LIST)
                openWelcome()
            }
        }
    }

    fun handleFavoriteClick() {
        favoriteDelegate.handleFavoriteClick()
    }

    fun loginToAddFavorite() {
        // The pending favorite action is recorded before login opens, so the favorite delegate can
        // complete it afterwards.
        favoriteDelegate.addFavoriteDelayedAction()
        openLogin()
    }

    // region Advice

    private fun loadData(refresh: Boolean = false) {
        // A call without `refresh` is ignored while a request is running, so repeated triggers do
        // not stack requests.
        if (adviceDetailsSubscription != null && !refresh) return

        // Disposing the old request does not clear the field; it is overwritten when the new
        // subscription is assigned below.
        adviceDetailsSubscription?.dispose()

        // The timer runs on the async scheduler and only then switches to main, so `ready` is
        // always written on the main thread before the fetch starts.
        Single
            .timer(UI_LAG, TimeUnit.MILLISECONDS, schedulers.async)
            .observeOn(schedulers.main)
            .doOnSuccess {
                ready = true
            }
            .observeOn(schedulers.async)
            .flatMap {
                // The lookup runs on the async scheduler; its result is moved back to main for
                // both the related-info loading and the final callbacks.
                articlesProvider.findAdviceByUid(adviceUid)
            }
            .observeOn(schedulers.main)
            .doOnSuccess { advice ->
                loadAdviceRelatedInfo(advice, refresh)
            }
            .subscribe(
                { advice ->
                    log.debug("request advice {} finished", adviceUid)
                    // Related info has already been started by `doOnSuccess` at this point, so the
                    // category and review streams begin before the advice is published to the view
                    // model.
                    loadFirstTimeForUser = false
                    this.advice = advice
                    errorStateEnabled = false
                    // Clearing the field last makes the final screen state loading false and error
                    // false, and frees `loadData` for the next call.
                    adviceDetailsSubscription = null
                    checkDelayedActions()
                },
                { error ->
                    errorHandler.handle(error, "request advice $adviceUid failed") {
                        // Only the not-found case gets a dedicated screen; other errors are passed
                        // to the handler again with no custom branch.
                        it.setOnOther { info ->
                            when (info) {
                                ErrorInfoSource.RESOURCE_NOT_FOUND -> viewModel.articleNotFound()
                                else -> errorHandler.handle(error, "request advice $adviceUid failed")
                            }
                        }
                    }
                    // Both setters recompute the state, so after a failure the view ends with
                    // loading false and error true.
                    errorStateEnabled = true
                    adviceDetailsSubscription = null
                }
            )
            .apply { adviceDetailsSubscription = unsubscribeOnDestroy(this) }
    }

    /**
     * Loads the advices of the same category, the favorite status and the review statistics.
     */
    private fun loadAdviceRelatedInfo(advice: DCAdvice, refresh: Boolean) {
        // observe for advices in same category
        observeCategoryAdvices(advice.key)
        // request category advices
        requestCategoryAdvices(advice.key, refresh)
        // fetch favorite status
        favoriteDelegate.fetchFavoriteStatus()
        // observe for review statistics
        OpinionsKey
            .from(DCResourceType.ARTICLE, advice.uid)
            .let { key ->
                observeReviewStats(key)
            }
    }

    private fun observeReviewStats(key: OpinionsKey) {
        // Both streams are keyed by the advice uid with the article resource type.
        val reviewStatsObservable = reviewStatsProvider.observeReviewStats(key)
        val myReviewObservable = opinionsProvider.observeMyReviewChanges(key)

        reviewStatsSubscription?.dispose()
        // The previous combination is disposed first, so a reload does not leave two review
        // streams feeding the view model; `combineLatest` emits only after both sources have
        // emitted once.
        reviewStatsSubscription = reviewStatsObservable.combineLatest(myReviewObservable)
            .observeOn(schedulers.main)
            .subscribe(
                {
                    val (reviewStatsWrapper, myReviewWrapper) = it
                    val reviewStats = reviewStatsWrapper.value
                    val myReview = myReviewWrapper.value
                    // The user's own mark takes priority over the average; for example, mark 4
                    // gives 4f, no own review with average 3.7 gives 3.7f, and no data at all
                    // gives null.
                    val userReviewRating =
                        if (myReview != null) myReview.mark.toFloat() else reviewStats?.averageRating?.toFloat()
                    // No stats means no overview; with stats of 12 reviews and mark 4 the overview
                    // is (4f, 12), and a null rating becomes 0f.
                    val myReviewDto =
                        reviewStats?.let { ReviewOverviewDto(userReviewRating ?: 0f, it.reviewsCount) }
                    viewModel.provideReviewStats(reviewStats)
                    viewModel.provideYourReview(myReviewDto)
                },
                { error ->
                    errorHandler.handle(error, "observeReviewStats") {
                        it.setOnRetry {
                            // On retry both blocks are reset by calling the providers with their
                            // default arguments.
                            viewModel.provideReviewStats()
                            viewModel.provideYourReview()
                        }
                    }
                }
            )
            .let { unsubscribeOnDestroy(it) }
    }

    private fun checkDelayedActions() {
        // The flag is consumed only when present, and is deleted before navigation whether or not
        // the user is authorized.
        delayedActionInteractor.hasDelayedActionOf(DelayedActionType.LOGIN_ZENDESK_TICKETS_LIST)
            .observeOn(schedulers.main)
            .subscribe(
                { needToLoadFavorite ->
                    if (needToLoadFavorite) {
                        delayedActionInteractor.deleteActionOf(DelayedActionType.LOGIN_ZENDESK_TICKETS_LIST)
                        if (globalUserStateDelegate.currentState.isAuthorizedUser) zendeskController.navigateToTicketsList()
                    }
                },
                { error ->
                    errorHandler.unexpected(error, "checkDelayedAction(LOGIN_FAVORITE_ITEM)")
                }
            )
            .let { unsubscribeOnDestroy(it) }
    }

    private fun navigateToOpinions() {
        // Opening opinions needs the loaded advice for the brand, title and main illustration;
        // before loading nothing happens.
        advice?.let {
            router.openOpinions(
                resource = OpinionsResourceDto.fromBrand(it.brand, it.uid, DCResourceType.ARTICLE),
                content = OpinionsStaticContent(it.title, it.illustration.main)
            )
        }
    }

    fun onSendQuestion(message: String) {
        advice?.run {
            // This `return` leaves `onSendQuestion`, so a second question cannot be sent while one
            // is pending.
            if (sendQuestionDisposable != null) return
            // The form is locked before the request and ends as either SENT or FAILED, with the
            // guard cleared in both cases.
            viewModel.provideQuestionState(QuestionFormState.LOCKED)
            questionProvider.sendQuestion(message, this)
                .observeOn(schedulers.main)
                .subscribe({
                    viewModel.provideQuestionState(QuestionFormState.SENT)
                    sendQuestionDisposable = null
                }, {
                    errorHandler.handle(it, "sendQuestion()")
                    viewModel.provideQuestionState(QuestionFormState.FAILED)
                    sendQuestionDisposable = null
                })
                .apply {
                    // The guard is assigned after subscribing; it stays set until one of the
                    // callbacks clears it.
                    sendQuestionDisposable = unsubscribeOnDestroy(this)
                }
        }
    }

    private fun requestCategoryAdvices(key: AdviceKey, refresh: Boolean = false) {
        // Like `loadData`, a non-refresh call is ignored while the field is set.
        if (requestCategorySubscription != null && !refresh) return

        log.debug("requestLinkedAdvices() start")
        requestCategorySubscription?.dispose()
        // The `refresh` flag is passed on to the interactor, so a refresh asks for the pages again
        // rather than the next one.
        requestCategorySubscription = articlesProvider
            .requestNextThemedAdvicesPage(key.categoryId, refresh)
            .observeOn(schedulers.main)
            .doOnDispose {
                // Clearing the field on dispose lets a later call start a new request after
                // cancellation.
                requestCategorySubscription = null
            }
            .subscribe(
                {
                    log.debug("requestLinkedAdvices() done")
                },
                { error ->
                    errorHandler.handle(error, "requestLinkedAdvices()") {
                        it.setOnRetry {
                            // A retryable error shows the carousel in its error state, while any
                            // other error hides it.
                            viewModel.provideLinkedAdvices(CarouselState.Error())
                        }
                        it.setOnOther {
                            viewModel.provideLinkedAdvices(CarouselState.Hidden)
                        }
                    }
                }
            )
            .let { unsubscribeOnDestroy(it) }
    }

    private fun observeCategoryAdvices(key: AdviceKey) {
        // The request above only fetches pages; this stream is what delivers the category's
        // advices to the carousel, and it is replaced for every loaded advice.
        observeCategorySubscription?.dispose()
        observeCategorySubscription = articlesProvider
            .observeThemedAdvices(key.categoryId)
            .map { response ->
                response.data
                    .mapNotNull {
                        // The advice on screen is removed from its own carousel; if it was the
                        // only item, the resulting empty list hides the carousel.
                        it.mapIfNotCurrent(adviceUid)
                    }
            }
            .map { data ->
                if (data.isEmpty()) CarouselState.Hidden else CarouselState.Data(data)
            }
            .observeOn(schedulers.main)
            .subscribe(
                { carouselState ->
                    viewModel.provideLinkedAdvices(carouselState)
                },
                {
                    // An error ends this stream, so the carousel stops updating until the next
                    // advice load subscribes again.
                    errorHandler.unexpected(it, "observeLinkedAdvices()")
                }
            )
            .let { unsubscribeOnDestroy(it) }
    }

    internal fun updateStateStatus() {
        // The first argument is the loading flag and the second the error flag; for example, a
        // running request with no error gives (true, false).
        if (ready || adviceDetailsSubscription != null) {
            // show loading if observing, failing otherwise
            viewModel.provideScreenState(adviceDetailsSubscription != null, errorStateEnabled)
        }
    }

    private fun showErrorMessage(string: Int) {
        // Favorite errors arrive as resource ids and are resolved to text before reaching the view
        // model.
        viewModel.showErrorMessage(UiL10n.resolveRawString(string))
    }

    // endregion

    // region Helpers

    private fun DCAdvice.mapIfNotCurrent(adviceUid: String): ResourceCarouselItem? {
        // The carousel item is built before the uid check, including for the current advice, which
        // is then discarded.
        val resourceCarouselItem = CarouselItemConverter.resourceOf(this, reviewStats)
        // `contentEquals` compares the uid contents, so the current advice is excluded even when
        // the two strings are different objects.
        return if (adviceUid.contentEquals(uid)) null
        else resourceCarouselItem
    }

    // endregion
}
