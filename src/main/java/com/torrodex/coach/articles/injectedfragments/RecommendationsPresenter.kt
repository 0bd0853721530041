/*
 * Loads a goal's recommended content and keeps the full list and the chosen content-type filter,
 * then pushes Loading, Success, Empty or Error states to RecommendationsViewModel.
 * loadRecommendations stores the goal id and fetches on the io scheduler, with results delivered
 * on main. publishFilteredContent narrows the list by selectedFilter and builds chip states from
 * the unfiltered list, so applyFilter can change the filter and republish without a new request.
 * onPresenterCreated2 subscribes to the user's online flag: coming back online reloads the last
 * goal, and going offline shows the error state. onPresenterDestroy2 clears the cached list,
 * filter and goal id.
 */
package com.torrodex.coach.articles.injectedfragments

import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.chromascreen.ChromaScreen
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.content4.ContentPreview
import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.deeplink2.NavigationRouter
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.favorites2.FilterChipState
import com.torrodex.coach.articles.goalrecommendations.GoalRecommendationsSource
import com.torrodex.coach.articles.injectedfragments.RecommendationsScreenState.EmptyState
import com.torrodex.coach.articles.injectedfragments.RecommendationsScreenState.ErrorState
import com.torrodex.coach.articles.injectedfragments.RecommendationsScreenState.LoadingState
import com.torrodex.coach.articles.injectedfragments.RecommendationsScreenState.Success
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.tab.TabRouterSource

class RecommendationsPresenter(
    private val viewModel: RecommendationsViewModel,
    private val tabRouterProvider: TabRouterSource,
    private val onlineActionDelegate: DelayedRetryController,
    private val homeNavigationDelegate: NavigationRouter,
    private val coachingCatalogNavigationDelegate: CatalogNavigator,
    private val articlesRouter: AdviceRouter,
    private val goalsRecommendationsInteractor: GoalRecommendationsSource,
    private val userStateInteractor: UserSessionFacade,
    private val schedulers: SchedulersWrapper,
    private val analyticsInteractor: ProfileListener,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Taken from tabRouterProvider on the first navigateBack call, then reused for every later
     * call.
     */
    private val lazyCoachingRouter: TaggedNavigator by lazy { tabRouterProvider.getRouter() }
    /**
     * The full, unfiltered result of the last successful load, kept so that a filter change can
     * republish without a new request.
     */
    private var contentPreviews = listOf<ContentPreview>()
    private var selectedFilter: ContentType? = null
    /**
     * Null until loadRecommendations runs; handleOnlineChange reloads only when it is set.
     */
    private var goalId: String? = null

    init {
        errorHandler.initialize(viewModel, logger)
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        subscribeUserState()
    }

    /**
     * Sends the goal display analytics event, flagged by whether the auth state is
     * AuthState.GUEST; if the auth state fails, the error goes to errorHandler and no event is
     * sent.
     */
    fun onScreenDisplayed(goalId: String) {
        userStateInteractor.getAuthState()
            .subscribeOn(schedulers.io)
            .subscribe({
                analyticsInteractor.onProfileUpdated(
                    AnalyticsEvents.Goal.goalDisplay(
                        it == AuthState.GUEST,
                        goalId
                    )
                )
            }, { errorHandler.handle(it, "onScreenDisplayed error") })
            .addToDisposables()

    }

    /**
     * The navigation to the recommendation edit screen is passed as a lambda to onlyWhenOnline2
     * instead of being run directly.
     */
    fun openRecommendationEdit() =
        onlineActionDelegate.onlyWhenOnline2 {
            homeNavigationDelegate.openScreenMode(ChromaScreen.RECO_EDIT)
        }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        // Resetting goalId means a later online change cannot reload a goal from before
        // destruction.
        contentPreviews = listOf()
        selectedFilter = null
        goalId = null
    }

    override fun isToolbarVisible() = false

    override fun navigateBack() = lazyCoachingRouter.navigateBack()

    fun applyFilter(filterTag: String, selected: Boolean) {
        // Deselecting a chip clears the filter whatever the tag. Selecting one needs filterTag to
        // equal a ContentType constant name, because valueOf throws IllegalArgumentException
        // otherwise.
        val filter = if (selected) ContentType.valueOf(filterTag) else null
        selectedFilter = filter
        sendFilterAnalytics(filter)
        // Republishes from the cached contentPreviews and makes no request; before any load
        // succeeds that list is empty, so the result is EmptyState.
        publishFilteredContent()
    }

    fun openContentPreview(contentPreview: ContentPreview) {
        // PROGRAM and SIMPLE_SESSION open through the catalog navigator and ADVICE through the
        // advice router, each by modelId; any other type does nothing.
        when (contentPreview.type) {
            ContentType.PROGRAM -> coachingCatalogNavigationDelegate.showProgramViewFromLink(
                contentPreview.modelId)

            ContentType.SIMPLE_SESSION -> coachingCatalogNavigationDelegate.showSimpleSession(
                contentPreview.modelId)

            ContentType.ADVICE -> articlesRouter.openAdvice(contentPreview.modelId)
            else -> { /* nothing */
            }
        }
    }

    fun loadRecommendations(goalId: String) {
        // Stored before the request, so a reconnect can repeat it even if this load fails.
        this.goalId = goalId
        goalsRecommendationsInteractor.getRecommendations(goalId)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .doOnSubscribe {
                // Puts the screen into LoadingState when the request is subscribed, before any
                // result arrives.
                viewModel.setState(LoadingState)
            }
            .subscribe({
                contentPreviews = it
                publishFilteredContent()
            }, {
                // A failure leaves contentPreviews unchanged, so a later filter change still
                // republishes the previous results.
                errorHandler.handle(it, "Error getting recommendations from GoalId")
                viewModel.setState(ErrorState)
            })
            .addToDisposables()
    }

    private fun sendFilterAnalytics(contentType: ContentType?) {
        // Deselection (null) sends no analytics event; each selected type maps to the matching
        // goal filter type.
        if (contentType != null) {
            val analyticsType = when (contentType) {
                ContentType.PROGRAM -> AnalyticsEvents.Goal.FilterType.PROGRAM
                ContentType.SIMPLE_SESSION -> AnalyticsEvents.Goal.FilterType.SIMPLE_SESSION
                ContentType.ADVICE -> AnalyticsEvents.Goal.FilterType.ADVICE
            }
            analyticsInteractor.onProfileUpdated(AnalyticsEvents.Goal.goalFilter(analyticsType))
        }
    }

    private fun subscribeUserState() {
        // distinctUntilChanged passes the first value and then only changes of isOnline, so
        // repeated user state updates with the same flag don't trigger reloads.
        userStateInteractor.observeUserState()
            .observeOn(schedulers.main)
            .map { it.isOnline }
            .distinctUntilChanged()
            .subscribe({
                handleOnlineChange(it)
            }, {
                errorHandler.reportUnexpected(it, "subscribeUserState()")
            }).addToDisposables()
    }

    /**
     * Reloads the recommendations of the current goal when back online,
     * shows the error state when offline.
     */
    private fun handleOnlineChange(online: Boolean) {
        // Example: going offline and then online with goalId "g1" set gives ErrorState, then
        // LoadingState and a fresh load of g1; going online before any goal is loaded does
        // nothing.
        when (online) {
            true -> {
                goalId?.let { loadRecommendations(it) }
            }

            false -> {
                viewModel.setState(ErrorState)
            }
        }
    }

    private fun publishFilteredContent() {
        val filteredPreviews = filterBySelectedType(contentPreviews)

        // If the filter leaves nothing, EmptyState is used, and it carries default unselected
        // chips instead of the ones built here.
        viewModel.setState(
            if (filteredPreviews.isEmpty()) EmptyState
            else Success(
                filteredPreviews,
                buildChipsState(contentPreviews)
            )
        )
    }

    /**
     * Each chip gets whether any preview of its type exists, then whether that type is the
     * selected filter. Example: previews of ADVICE and PROGRAM with PROGRAM selected give advice
     * (true, false), program (true, true) and simple session (false, false).
     */
    private fun buildChipsState(contentPreviewList: List<ContentPreview>): RecommendationChipsState {
        val advices = contentPreviewList.any { it.type == ContentType.ADVICE } to
                (selectedFilter == ContentType.ADVICE)
        val programs = contentPreviewList.any { it.type == ContentType.PROGRAM } to
                (selectedFilter == ContentType.PROGRAM)
        val simpleSessions = contentPreviewList.any { it.type == ContentType.SIMPLE_SESSION } to
                (selectedFilter == ContentType.SIMPLE_SESSION)

        val adviceChip = FilterChipState(advices.first, advices.second)
        val programChip = FilterChipState(programs.first, programs.second)
        val simpleSessionChip = FilterChipState(simpleSessions.first, simpleSessions.second)
        return RecommendationChipsState(adviceChip, programChip, simpleSessionChip)
    }

    private fun filterBySelectedType(contentPreviews: List<ContentPreview>): List<ContentPreview> {
        // A null filter returns the given list unchanged.
        return selectedFilter?.let {
            contentPreviews.filter { it.type == selectedFilter }
        } ?: contentPreviews
    }
}
