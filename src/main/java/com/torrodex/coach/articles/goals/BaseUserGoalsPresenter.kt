/*
 * Drives a user-goals selection screen: on creation it loads the goal list and subscribes to the
 * current goal choice, pushing both to the view model on the main scheduler. Item clicks go to the
 * goals use case, and the view model changes only through that choice subscription. When the user
 * moves on, the auth state and the first emitted choice are combined into one analytics event
 * chosen by screen mode, after which the subclass's finishFlow runs.
 */
package com.torrodex.coach.articles.goals

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.chromascreen.ChromaScreen
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.usergoals.UserGoalChoiceState
import com.torrodex.coach.articles.usergoals.UserGoalsUseCase
import io.reactivex.Single

abstract class BaseUserGoalsPresenter(
    private val userGoalsInteractor: UserGoalsUseCase,
    private val schedulers: SchedulersWrapper,
    private val viewModel: UserGoalsPresenter,
    private val analyticsInteractor: ProfileListener,
    private val userInteractor: UserSessionFacade,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * These constants back the three overrides below: dispatch is enabled, while the toolbar is
     * hidden and navigation is disabled.
     */
    private val ready = true
    private val canClose = false
    private val canGoBack = false

    init {
        // Runs at construction, so the error handler is set up with the view model and logger
        // before onPresenterCreated2 starts any request that may report through it.
        errorHandler.initialize(viewModel, logger)
    }

    override fun isDispatchEnabled(): Boolean {
        return ready
    }

    override fun isToolbarVisible(): Boolean {
        return canGoBack
    }

    override fun isNavigationEnabled(): Boolean {
        return canClose
    }

    /**
     * The super call runs first; then the one-shot goals load starts, followed by the continuous
     * choice subscription.
     */
    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        fetchUserGoals()
        subscribeUserGoalsState()
    }

    private fun fetchUserGoals() =
        disposables.add(
            userGoalsInteractor.getUserGoals()
                .observeOn(schedulers.main)
                .subscribe({
                    logger.debug("fetchUserGoals: received {}", it.size)
                    viewModel.setUserGoalsItems(it)
                }) { err ->
                    errorHandler.handle(err, "favorite sports: fetchSportIds")
                }
                .addToDisposables()
        )

    private fun subscribeUserGoalsState() {
        userGoalsInteractor.observeGoalChoice()
            .observeOn(schedulers.main)
            .subscribe({
                logger.debug("[User Goals] received choice state: {}", it)
                // The 'nothing selected' error is only hidden here, when one or two goals are
                // chosen; other counts leave it as it is, while the selected state is still
                // pushed.
                if (it.hasOneOrTwoGoals()) viewModel.hideNothingSelectedError()
                viewModel.setSelectedState(it)
            }, { err -> errorHandler.handle(err, "subscribeUserGoalsState") })
            .addToDisposables()
    }

    abstract val closeAction: () -> Unit

    abstract fun finishFlow()

    /**
     * Both sources run on the io scheduler, and the choice stream is cut to its first value with
     * firstOrError, so an empty stream ends in an error.
     */
    fun goToNextStep3(screenMode: ChromaScreen) {
        val role = userInteractor.authState
            .subscribeOn(schedulers.io)
        val state = userGoalsInteractor.observeGoalChoice()
            .firstOrError()
            .subscribeOn(schedulers.io)

        // Pairs the guest flag with the currently chosen goal ids
        val mapper = { authState: AuthState, goalsId: UserGoalChoiceState ->
            Pair(authState == AuthState.GUEST, goalsId.goalIds)
        }
        // doFinally calls finishFlow after success, error or disposal, so the flow closes even
        // when the analytics step fails.
        val disposable = Single.zip(role, state, mapper)
            .observeOn(schedulers.main)
            .doFinally { finishFlow() }
            .subscribe({
                logger.debug("[User Goals] goToNextStep received : {$it}")
                // Onboarding logs a registration event taking (goal ids, guest flag); the other
                // modes log a selection event with their origin, the guest flag and the goal ids.
                // Because the when is an expression, every screen mode needs a branch.
                val event = when (screenMode) {
                    ChromaScreen.ONBOARDING -> AnalyticsEvents.GoalEvents.goalsRegistration(it.second, it.first)
                    ChromaScreen.HOMEVIEW_DEFINE -> AnalyticsEvents.GoalEvents.goalsSelection(AnalyticsEvents.GoalEvents.GoalOrigin.HOMEVIEW_LETS_GO, it.first, it.second)
                    ChromaScreen.HOMEVIEW_EDIT -> AnalyticsEvents.GoalEvents.goalsSelection(AnalyticsEvents.GoalEvents.GoalOrigin.HOMEVIEW_EDITION, it.first, it.second)
                    ChromaScreen.RECO_EDIT -> AnalyticsEvents.GoalEvents.goalsSelection(AnalyticsEvents.GoalEvents.GoalOrigin.GOAL_RECO_EDITION, it.first, it.second)
                }
                analyticsInteractor.onProfileUpdated(event)
            }, { errorHandler.handle(it, "goToNextStep error") })
        disposable.addToDisposables()
    }

    /**
     * The toggle result is only logged; the view model is not updated here, only through the
     * choice subscription set up on creation.
     */
    fun handleUserGoalItemClick(userGoalId: String) {
        userGoalsInteractor.toggleUserGoal2(userGoalId)
            .observeOn(schedulers.main)
            .subscribe({
                logger.debug("[USER GOALS] posted user goal id {} clicked", userGoalId)
            }, {
                errorHandler.handle(it, "handleUserGoalItemClick")
            }).addToDisposables()
    }

    fun onViewDisplayed2(screenMode: ChromaScreen) {
        // Onboarding returns before any work, so no display event is sent for it; the other modes
        // map to an analytics origin.
        val origin = when (screenMode) {
            ChromaScreen.ONBOARDING -> return
            ChromaScreen.HOMEVIEW_DEFINE -> AnalyticsEvents.GoalEvents.GoalOrigin.HOMEVIEW_LETS_GO
            ChromaScreen.HOMEVIEW_EDIT -> AnalyticsEvents.GoalEvents.GoalOrigin.HOMEVIEW_EDITION
            ChromaScreen.RECO_EDIT -> AnalyticsEvents.GoalEvents.GoalOrigin.GOAL_RECO_EDITION
        }
        userInteractor.authState
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({ role ->
                logger.debug("onViewDisplayed: received {$role}")
                // The guest flag is true only for AuthState.GUEST.
                analyticsInteractor.onProfileUpdated(
                        AnalyticsEvents.GoalEvents.goalsDisplay(origin, role == AuthState.GUEST)
                )
            }, {
                errorHandler.handle(it, "onViewDisplayed: error retrieving user status")
            }).addToDisposables()
    }
}
