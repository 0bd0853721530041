/*
 * Loads the program goals for the current brand and sends a goal tap to the next catalog step.
 * When the presenter is created, fetchGoals reads the brand from the coaching bundle interactor
 * and asks the provider for that brand's goals. It then sends progress, results and the not-found
 * case through the view model. A tap records an analytics event and stores either the goal's
 * children or its id in the bundle interactor before navigating to the matching screen.
 * actionsBlocked is set while a tap is handled and is cleared after navigation.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programGoals

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.CoachingProvider
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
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
import ru.terrakok.cicerone.Router

class ProgramGoalsPresenter @Inject constructor(
    private val provider: CoachingProvider,
    private val viewModel: ProgramGoalsViewModel,
    private val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    private val coachingFlowRouter: Router = coachingNavigationDelegate.coachingRouter
    override val title = R.string.Program_Catalog_Title

    /**
     * Resolved once per presenter from the bundle key. The brand, the sub-goals and the child
     * program id all go through it.
     */
    private val coachingBundleInteractor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    init {
        // This runs in the constructor, so errorHandler is set up before onPresenterCreated starts
        // fetchGoals.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        fetchGoals()
    }

    /**
     * Releases the brand held by the bundle interactor before the coaching flow router exits, all
     * inside safeExit.
     */
    override fun back() = safeExit {
        coachingBundleInteractor.releaseBrand()
        coachingFlowRouter.exit()
    }

    /**
     * For example, a goal with two children opens the sub-goals screen with those two goals, while
     * a goal with no children opens the programs screen with its own id.
     */
    fun handleGoalClick(goal: ProgramGoal) = checkBlockAnd {
        // Set before navigating. Both open methods clear it again once the route has been pushed.
        actionsBlocked = true
        analytics.triggerEvent(AnalyticsEventFactory.Program.goalSelected(goal.id))
        if (goal.children.isEmpty()) openProgramsScreen(goal.id) else openSubGoalsScreen(goal.children)
    }

    /**
     * Fetches the brand first and then its goals. applyStatusUpdates receives toggleProgress to
     * report loading, and results and errors are handled on the main scheduler.
     */
    private fun fetchGoals() = coachingBundleInteractor.getBrand()
        .flatMap { brand -> provider.getProgramGoals(brand) }
        .applyStatusUpdates(viewModel::toggleProgress)
        .observeOn(schedulers.main)
        .subscribe(viewModel::showGoals) { exception: Throwable ->
            if (exception is DCException) {
                // A missing resource shows the not-found dialog. Any other DCException goes to the
                // error handler, with the method name as context.
                if (exception.data == ErrorInfoSource.RESOURCE_NOT_FOUND) viewModel.showNotFound()
                else errorHandler.handle(exception, "fetchGoals()")
            } else {
                // Any error that is not a DCException leaves the screen without showing an error.
                back()
            }
        }.unsubscribeOnDestroy()

    private fun openSubGoalsScreen(subGoals: List<ProgramGoal>) {
        // The children are stored in the bundle interactor before the sub-goals route is pushed.
        coachingBundleInteractor.setSubgoals(subGoals)
        coachingFlowRouter.navigateTo(CoachingCatalogPages.ProgramCatalogSubGoals)
        actionsBlocked = false
    }

    private fun openProgramsScreen(subGoalId: Int) {
        // The tapped goal's own id is stored as the child program id before the programs route is
        // pushed.
        coachingBundleInteractor.setChildProgramId(subGoalId)
        coachingFlowRouter.navigateTo(CoachingCatalogPages.ProgramCatalogSnapshots)
        actionsBlocked = false
    }
}
