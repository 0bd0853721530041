/*
 * Loads the simple session goals for the current brand and routes a chosen goal either to its
 * sessions or to a further level of sub-goals. Goals are fetched once, when the presenter is
 * created. The brand is read from the coaching bundle interactor, the goals are requested for it,
 * progress is toggled around the request, and results reach the view model on the main scheduler.
 * Errors go to the error handler. Clicks write their choice into the same interactor before
 * navigating, and back releases the brand before leaving the flow.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.CoachingProvider
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.coaching.catalog.applyStatusUpdates
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages

import javax.inject.Inject

class SimpleSessionGoalsCatalogPresenter @Inject constructor(
        private val provider: CoachingProvider,
        private val schedulers: SchedulersWrapper,
        private val analytics: AnalyticsInteractor,
        private val viewModel: SimpleSessionGoalsCatalogViewModel,
        coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
        coachingBundleProvider: CoachingBundleProvider,
        coachingBundleParameters: CoachingBundleParameters,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * This is a string resource id, not the text itself.
     */
    override val title: Int = R.string.Simple_Session_Select_sport_title
    private val coachingFlowRouter = coachingNavigationDelegate.coachingRouter
    /**
     * The interactor is chosen by the bundle parameters' key. It is read for the brand and written
     * with the selection that the next page works from.
     */
    private val coachingBundleInteractor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    init {
        // The handler is wired to the view model and logger here in init, before
        // onPresenterCreated starts the fetch that may report errors through it.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        fetchGoals()
    }

    override fun back() {
        // The brand is released before the router exits this flow.
        coachingBundleInteractor.releaseBrand()
        coachingFlowRouter.exit()
    }

    fun handleGoalClick(goal: SimpleSessionGoal) {
        checkBlockAnd {
            actionsBlocked = true
            // The selection event is sent for every handled click, before the branch below.
            analytics.triggerEvent(AnalyticsEventFactory.SimpleSession.goalSelected(goal.id))
            // A goal without sub-goals leads straight to its sessions
            if (goal.children.isEmpty()) {
                coachingBundleInteractor.setChildProgramId(goal.id)
                coachingFlowRouter.navigateTo(CoachingCatalogPages.SimpleSessionCatalogSnapshots)
            } else {
                // For example, a goal with three children stores those three as sub-goals and
                // opens the goals page again to show them.
                coachingBundleInteractor.setSubgoals(goal.children)
                coachingFlowRouter.navigateTo(CoachingCatalogPages.SimpleSessionGoals)
            }
            actionsBlocked = false
        }
    }

    private fun fetchGoals() {
        // getBrand is flat-mapped into the provider request, and applyStatusUpdates drives
        // toggleProgress around it. observeOn moves both callbacks to the main scheduler. Failures
        // are reported with the "fetchGoals" tag, and unsubscribeOnDestroy ties the subscription
        // to the presenter's lifetime.
        coachingBundleInteractor.getBrand()
                .flatMap { provider.getSimpleSessionGoals(it) }
                .applyStatusUpdates(viewModel::toggleProgress)
                .observeOn(schedulers.main)
                .subscribe(
                        { viewModel.showGoals(it) },
                        { errorHandler.handle(it, "fetchGoals") }
                )
                .unsubscribeOnDestroy()
    }
}
