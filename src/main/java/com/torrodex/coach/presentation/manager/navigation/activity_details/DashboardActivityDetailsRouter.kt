/*
 * Activity-details navigation for the flow opened from the dashboard, with screens pushed on the
 * DashboardPages router. Opening a program or simple session only records a delayed deeplink
 * action and then leaves the flow. exit switches the main tabs to Home, unwinds the Home tab's
 * stack and closes the flow on the global router, in that order.
 */
package com.torrodex.coach.presentation.manager.navigation.activity_details

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.model.pages.DashboardPages
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import toothpick.InjectConstructor

@InjectConstructor
class DashboardActivityDetailsRouter(
    private val delayedActionInteractor: DelayedActionInteractor,
    navigationManager: NavigationManager,
) : ActivityDetailsRouter(navigationManager) {

    override val fragmentRouter = navigationManager.getRouter(DashboardPages)
    /**
     * Read from navigationManager on each access rather than stored.
     */
    private val globalRouter
        get() = navigationManager.globalRouter
    private val tabRouter = navigationManager.getRouter(MainPages)
    /**
     * Resolved on first use, from a key of the form "<MainTabPages>_<Home tab>".
     */
    private val mainHomeRouter by lazy {
        navigationManager.getRouter("${MainTabPages}_${MainPages.Tab.Home}")
    }

    @InjectConstructor
    class Provider(it: DashboardActivityDetailsRouter) :
        DIProvider<ActivityDetailsRouter>(it)

    override fun openProgram(modelId: String) {
        /**
         * No screen opens here; the id is only queued as a delayed action before exit leaves the
         * flow.
         */
        delayedActionInteractor.addDelayedAction(DelayedActionType.DEEPLINK_PROGRAM, modelId)
        exit()
    }

    override fun openSimpleSession(modelId: String) {
        delayedActionInteractor.addDelayedAction(DelayedActionType.DEEPLINK_SIMPLE_SESSION, modelId)
        exit()
    }

    override fun exit() {
        tabRouter.replaceScreen(MainPages.Tab.Home)
        // backTo(null) returns the Home tab's stack to its root screen.
        mainHomeRouter.backTo(null)
        globalRouter.exit()
    }

}
