/*
 * Decides where the dashboard goes after an activity ends: a congratulations screen, the opinions
 * screen, an activity sum-up, or exit. Plain screen changes use a dashboard router taken from the
 * navigation manager, and sum-up screens use the activity details router. openNextDashboardScreen
 * chooses the path from the interactor's sync and general data, and for simple sessions also from
 * the current auth state.
 */
package com.torrodex.coach.presentation.dashboard

import com.torrodex.coach.domain.dashboard.DashboardActivityType
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.model.pages.DCNavigation
import com.torrodex.coach.presentation.model.pages.DashboardPages

import ru.terrakok.cicerone.Router

import toothpick.InjectConstructor

@InjectConstructor
class DashboardNavigationDelegate(
    private val metaProvider: DashboardMetaInteractor,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val activityDetailsRouter: ActivityDetailsRouter,
    navigationManager: NavigationManager,
) {

    /**
     * Resolved on first use, so the navigation manager is asked for the dashboard router only when
     * a navigation method first needs it.
     */
    private val dashboardRouter: Router by lazy {
        navigationManager.getRouter(DashboardPages)
    }

    fun newRootScreen(screen: DCNavigation.ScreenFragment) {
        dashboardRouter.newRootScreen(screen)
    }

    fun openCoachWord() {
        dashboardRouter.navigateTo(DashboardPages.CoachWord)
    }

    fun openProgramCongrats() {
        dashboardRouter.navigateTo(DashboardPages.ProgramCongrats)
    }

    fun openProgramEnd() {
        dashboardRouter.navigateTo(DashboardPages.ProgramEnd)
    }

    fun openOpinions() {
        dashboardRouter.navigateTo(DashboardPages.Opinions)
    }

    fun exit() {
        dashboardRouter.exit()
    }

    fun openSimplifiedSumUp(activityData: ActivityData) {
        activityDetailsRouter.openSimplifiedSumUp(activityData)
    }

    /**
     * Missing sync data or a null distantId always leads to the sum-up path, whatever the activity
     * type. With a distantId, a last program session opens congratulations and a simple session
     * depends on the auth state.
     */
    fun openNextDashboardScreen() {
        val syncData = metaProvider.getSyncData()
        if (syncData?.distantId == null) {
            openSumUp()
        } else {
            when (metaProvider.getGeneralData().activityType) {
                DashboardActivityType.PROGRAM_SESSION_LAST -> openProgramCongrats()
                DashboardActivityType.SIMPLE_SESSION -> proceedFromSimpleSession()
                else -> openSumUp()
            }
        }
    }

    /**
     * Only an authorized user is sent to opinions, and every other auth state falls back to the
     * sum-up.
     */
    private fun proceedFromSimpleSession() {
        val authState = globalUserStateDelegate.currentState.authState
        when (authState) {
            AuthState.AUTHORIZED -> openOpinions()
            else -> openSumUp()
        }
    }

    private fun openSumUp() {
        // A blank relevantId counts as missing, so an id of "  " exits instead of opening a sum-up
        // with an empty id.
        val relevantId = metaProvider.getSyncData()?.relevantId?.takeIf { it.isNotBlank() }
        if (relevantId == null) {
            activityDetailsRouter.exit()
        } else {
            // Sport id and session values are null when trainingData or its brand is missing.
            activityDetailsRouter.openSumUp(
                ActivityData(
                    relevantId,
                    metaProvider.getGeneralData().trainingData?.brand?.sportId,
                    metaProvider.getGeneralData().trainingData?.simpleSession
                )
            )
        }
    }

}
