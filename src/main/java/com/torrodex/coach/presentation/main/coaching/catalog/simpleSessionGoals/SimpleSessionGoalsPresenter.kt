/*
 * Runs the simple-session sub-goal step. On creation it subscribes to the bundle interactor's
 * subgoals and passes each list, on the main scheduler, to the view model. A selection logs
 * analytics, stores the id as the child program and moves to the snapshots page. Back releases the
 * subgoals and then exits the flow.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoals

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages

import javax.inject.Inject

class SimpleSessionGoalsPresenter @Inject constructor(
    private val viewModel: SimpleSessionGoalsViewModel,
    private val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Hands the error handler this presenter's view model and log; showSubgoals later reports
     * failures through the same handler.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override val title = R.string.Simple_Session_Select_sport_title
    private val coachingFlowRouter = coachingNavigationDelegate.coachingRouter
    /**
     * Looked up once per presenter by the bundle key, so loading, selection and back all act on
     * one interactor.
     */
    private val coachingBundleInteractor: CoachingBundleInteractor =
        coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        showSubgoals()
    }

    override fun back() {
        // Subgoals are released before leaving the flow.
        coachingBundleInteractor.releaseSubgoals()
        coachingFlowRouter.exit()
    }

    /**
     * The id is stored before navigating, so it is already set when the snapshots page opens.
     */
    fun handleSubGoalSelection(subGoalId: Int) {
        analytics.triggerEvent(AnalyticsEventFactory.SimpleSession.subGoalSelected(subGoalId))
        coachingBundleInteractor.setChildProgramId(subGoalId)
        coachingFlowRouter.navigateTo(CoachingCatalogPages.SimpleSessionCatalogSnapshots)
    }

    private fun showSubgoals() {
        // Results are moved to the main scheduler, errors go to the error handler, and the
        // subscription is disposed when the presenter is destroyed.
        coachingBundleInteractor.subgoals
            .observeOn(schedulers.main)
            .subscribe(
                viewModel::showSubgoals,
                { errorHandler.unexpected(it, "showSubgoals") }
            ).unsubscribeOnDestroy()
    }
}
