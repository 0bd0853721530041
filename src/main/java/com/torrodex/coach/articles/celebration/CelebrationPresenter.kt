/*
 * Loads the celebration for one activity, turns it into a screen state and pushes that state to
 * CelebrationViewModel, which forwards it to the view. Data flows from CelebrationProvider through
 * the three mappers into a Success state, and the screen is set to Empty before the result
 * arrives. Button handlers send analytics events through ProfileListener and navigate through
 * DashboardNavigationDelegate, using the same activityId the data was loaded with. The display
 * analytics event depends on a flag shared between the load callback and trackShown, so it is sent
 * at most once per presenter instance.
 */
package com.torrodex.coach.articles.celebration

import com.torrodex.coach.articles.analytics4.AnalyticsEvents.CelebrationEvents
import com.torrodex.coach.articles.celebration.CelebrationScreenState.Empty
import com.torrodex.coach.articles.celebration.CelebrationScreenState.Success
import com.torrodex.coach.articles.celebrationdomain.CelebrationDO
import com.torrodex.coach.articles.celebrationdomain.CelebrationProvider
import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class CelebrationPresenter(
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
    private val schedulers: SchedulersWrapper,
    private val celebrationInteractor: CelebrationProvider,
    private val analyticsInteractor: ProfileListener,
    private val viewModel: CelebrationViewModel,
    private val congratulatoryImageMapper: CongratulatoryImageMapper,
    private val congratulatoryMessageMapper: CongratulatoryMessageMapper,
    private val motivationalMessageMapper: MotivationalMessageMapper,
    private val navigationDelegate: DashboardNavigationDelegate,
    private val activityId: String,
    private val metaInteractor: SessionStateHolder,
    private val afterSyncError: Boolean
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    // The display event is tracked only once per presenter
    private var showPending = true

    /**
     * The subscription is handed to addToDisposables from BasePresenter. Empty is published on
     * subscribe, so the view shows a blank state until the celebration arrives. The screen stays
     * Empty if the load fails, because the error branch publishes nothing.
     */
    fun loadUserSessionData() {
        addToDisposables(
            celebrationInteractor.getCelebrationForActivity(activityId)
                .observeOn(schedulers.main)
                .doOnSubscribe { viewModel.publishState(Empty) }
                .subscribe(
                    { celebrationDO: CelebrationDO ->
                        trackShown(celebrationDO.isGuest)
                        // The title takes userName as well as its message key, while the
                        // motivational message takes only its key. The numeric fields are copied
                        // unchanged, nulls included.
                        viewModel.publishState(
                            Success(
                                illustrationId = congratulatoryImageMapper.getDrawableRes(celebrationDO.congratulatoryImage),
                                title = congratulatoryMessageMapper.getMessage(
                                    celebrationDO.congratulatoryMessage,
                                    celebrationDO.userName
                                ),
                                message = motivationalMessageMapper.getMessage(celebrationDO.motivationalMessage),
                                activityNumber = celebrationDO.activitiesNumber,
                                calories = celebrationDO.calories,
                                distance = celebrationDO.distance,
                                duration = celebrationDO.duration
                            )
                        )
                    },
                    { error: Throwable ->
                        errorHandler.reportUnexpected(error, "CelebrationPresenter.getUserSessionData")
                    }
                )
        )
    }

    fun onDismissClicked() {
        analyticsInteractor.onProfileUpdated(CelebrationEvents.advicesClicked())
        navigationDelegate.openHome()
    }

    fun onViewActivityClicked() {
        analyticsInteractor.onProfileUpdated(CelebrationEvents.nextClicked())
        // afterSyncError comes from the constructor and is passed through as seenBySoundCoach;
        // this presenter does not compute it.
        navigationDelegate.openActivityDetails(activityId, seenBySoundCoach = afterSyncError)
    }

    fun onContinueClicked() {
        // Unlike the other two buttons, continue sends no analytics event.
        navigationDelegate.markStateOverridden()
    }

    private fun trackShown(isGuest: Boolean) {
        // The flag is cleared before the event is sent, so a second success emission or a repeated
        // loadUserSessionData call sends no further display event.
        if (!showPending) {
            return
        }
        showPending = false
        analyticsInteractor.onProfileUpdated(
            CelebrationEvents.celebrationDisplay(
                status = metaInteractor.status,
                isGuest = isGuest
            )
        )
    }
}
