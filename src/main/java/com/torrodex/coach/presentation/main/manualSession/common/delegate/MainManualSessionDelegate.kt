/*
 * Finishes a manual-session sync for a flow started from the main tabs, branching on config.mode
 * in both exit hooks. Adding queues a scroll-to-activity delayed action, closes the session screen
 * through the tab host router and opens History unless History was the caller. Editing returns the
 * activity-details router to its sum-up root and replaces the sum-up with ActivityData built from
 * activityId. A chroma message then reports the save, the update or the offline save.
 */
package com.torrodex.coach.presentation.main.manualSession.common.delegate

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.boundaries.HistoryUpdateBoundary
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.manual_session.model.ManualSessionCaller
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.model.pages.MainTabPages
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class MainManualSessionDelegate @Inject constructor(
    activityProvider: SingleActivityProvider,
    private val delayedActionInteractor: DelayedActionInteractor,
    globalUserStateDelegate: GlobalUserStateDelegate,
    private val activityDetailsRouter: ActivityDetailsRouter,
    historyUpdateBoundary: HistoryUpdateBoundary,
    schedulers: SchedulersWrapper,
    cacheUpdater: PersonalizedCacheUpdater,
    chromaController: ChromaController,
    tabRouterProvider: TabHostRouterProvider,

) : ManualSessionDelegate(activityProvider,
    globalUserStateDelegate,
    historyUpdateBoundary,
    schedulers,
    cacheUpdater,
    chromaController
) {

    /**
     * This router is read from the provider once, when the delegate is built, and both exit hooks
     * reuse it.
     */
    private val tabHostRouter = tabRouterProvider.tabHostRouter

    /**
     * When adding, the manual session screen is closed and history scrolls to the added session
     * (history is opened first if the caller is not history).
     * When editing, the sum up screen is restarted.
     */
    override fun successExitFromSync() {
        when (config.mode) {
            ManualSessionMode.ADD -> {
                replaceWithHistory(tabHostRouter, activityId)
                chromaController.show(Chroma.SESSION_SAVED)
            }
            ManualSessionMode.EDIT -> {
                restartFromSumUp(activityDetailsRouter)
                chromaController.show(Chroma.SESSION_MANUAL_UPDATED)
            }
        }
    }

    override fun offlineExitFromSync() {
        when (config.mode) {
            ManualSessionMode.ADD -> {
                replaceWithHistory(tabHostRouter, activityId)
                // An offline add navigates exactly as a successful add does, and only the message
                // differs.
                chromaController.show(Chroma.SESSION_SAVED_OFFLINE)
            }
            ManualSessionMode.EDIT -> {
                restartFromSumUp(activityDetailsRouter)
                // Offline exits show SESSION_SAVED_OFFLINE for both ADD and EDIT, while success
                // exits show a different message for each mode.
                chromaController.show(Chroma.SESSION_SAVED_OFFLINE)
            }
        }
    }

    /**
     * We simply restart sum up, with updated activity data
     */
    private fun restartFromSumUp(router: ActivityDetailsRouter) {
        router.backToSumUpRoot()
        router.replaceSumUp(
            ActivityData(activityId)
        )
    }

    /**
     * Once we result in updated history we want to go to this specific activity
     */
    private fun replaceWithHistory(router: Router, activityId: String) {
        // The scroll action is queued before any navigation, so it is already stored when History
        // is shown for activityId.
        delayedActionInteractor.addDelayedAction(DelayedActionType.SCROLL_TO_ACTIVITY, activityId)
        router.exit()
        // With a HISTORY caller only exit runs and no new History page is opened; any other caller
        // gets History navigated to after the exit.
        if (config.caller != ManualSessionCaller.HISTORY) router.navigateTo(MainTabPages.History())
    }
}
