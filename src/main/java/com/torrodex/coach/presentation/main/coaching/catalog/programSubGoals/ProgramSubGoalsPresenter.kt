/*
 * Shows the sub-goals of a program in the coaching catalog and handles the user's choice among
 * them. When the presenter is created, it subscribes to the sub-goals of the bundle interactor for
 * the current bundle key. It forwards status updates and the loaded list to the view model,
 * switching to the main scheduler first. A selection is logged to analytics, stored on the same
 * interactor and followed by navigation to the snapshots page. Going back releases the sub-goals,
 * then exits the coaching flow.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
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

class ProgramSubGoalsPresenter @Inject constructor(private val viewModel: ProgramSubGoalsViewModel,
                                                   private val analytics: AnalyticsInteractor,
                                                   private val schedulers: SchedulersWrapper,
                                                   coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
                                                   coachingBundleProvider: CoachingBundleProvider,
                                                   coachingBundleParameters: CoachingBundleParameters,
                                                   errorHandler: ErrorPresentationHandler,
                                                   navigationManager: NavigationManager,
                                                   stateManager: ActivityStateManager) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Sets up the error handler with this screen's view model and logger before any subscription
     * starts, because the error callback in showSubgoals reports through errorHandler.unexpected.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override val title: Int = R.string.Program_Catalog_Title

    private val coachingFlowRouter = coachingNavigationDelegate.coachingRouter
    /**
     * Looked up once per presenter from the bundle key, so loading, selecting and releasing
     * sub-goals all act on this one interactor instance.
     */
    private val coachingBundleInteractor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        showSubgoals()
    }

    override fun back() {
        // Sub-goals are released before the router exits, so leaving through back does not keep
        // them on the interactor.
        coachingBundleInteractor.releaseSubgoals()
        coachingFlowRouter.exit()
    }


    /**
     * The id is set on the shared interactor before navigating, so it is already stored when the
     * snapshots page is opened.
     */
    fun handleSubGoalSelection(subGoalId: Int) {
        analytics.triggerEvent(AnalyticsEventFactory.Program.subGoalSelected(subGoalId))
        coachingBundleInteractor.setChildProgramId(subGoalId)
        coachingFlowRouter.navigateTo(CoachingCatalogPages.ProgramCatalogSnapshots)
    }

    private fun showSubgoals() {
        // Status updates become progress visibility, results are delivered on the main scheduler,
        // errors are tagged "showSubgoals", and the subscription is tied to the presenter's
        // destroy.
        coachingBundleInteractor.subgoals.applyStatusUpdates { viewModel.toggleProgress(it) }
                .observeOn(schedulers.main)
                .subscribe({ subgoals -> viewModel.showSubgoals(subgoals) }, { error -> errorHandler.unexpected(error, "showSubgoals") })
                .unsubscribeOnDestroy()
    }

}
