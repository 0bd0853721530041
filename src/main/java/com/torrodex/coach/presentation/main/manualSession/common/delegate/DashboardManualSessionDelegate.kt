/*
 * Finishes a manual-session sync for a flow started from the dashboard, through the two exit hooks
 * inherited from ManualSessionDelegate, which also supplies config, activityId and
 * chromaController. Adding does nothing here. Editing returns the activity-details router to its
 * sum-up root, replaces the sum-up with ActivityData built from activityId and dashboard meta
 * data, and then shows a chroma message that differs between the online and offline exits.
 */
package com.torrodex.coach.presentation.main.manualSession.common.delegate

import com.torrodex.coach.domain.boundaries.HistoryUpdateBoundary
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import toothpick.InjectConstructor

@InjectConstructor
class DashboardManualSessionDelegate(
    private val metaProvider: DashboardMetaInteractor,
    private val activityDetailsRouter: ActivityDetailsRouter,
    chromaController: ChromaController,
    activityProvider: SingleActivityProvider,
    globalUserStateDelegate: GlobalUserStateDelegate,
    historyUpdateBoundary: HistoryUpdateBoundary,
    schedulers: SchedulersWrapper,
    cacheUpdater: PersonalizedCacheUpdater
) : ManualSessionDelegate(activityProvider,
    globalUserStateDelegate,
    historyUpdateBoundary,
    schedulers,
    cacheUpdater,
    chromaController
) {

    /**
     * In case of editing a session from dashboard, we have to show the session sum up screen
     * We simply restart sum up, with updated activity data
     */
    override fun successExitFromSync() {
        when (config.mode) {
            // In ADD mode a successful sync leaves navigation untouched and shows no message.
            ManualSessionMode.ADD -> Unit
            ManualSessionMode.EDIT -> {
                restartFromSumUp(activityDetailsRouter)
                chromaController.show(Chroma.SESSION_MANUAL_UPDATED)
            }
        }
    }

    override fun offlineExitFromSync() {
        when (config.mode) {
            ManualSessionMode.ADD -> Unit
            ManualSessionMode.EDIT -> {
                restartFromSumUp(activityDetailsRouter)
                // The navigation matches the success path, and only the chroma message tells the
                // user the edit was saved offline.
                chromaController.show(Chroma.SESSION_SAVED_OFFLINE)
            }
        }
    }

    private fun restartFromSumUp(router: ActivityDetailsRouter) {
        // The router first goes back to the sum-up root, and only then is that sum-up replaced
        // with the new activity data.
        router.backToSumUpRoot()
        router.replaceSumUp(
            ActivityData(activityId, metaProvider.generalData.trainingData?.brand?.sportId, metaProvider.generalData.trainingData?.simpleSession)
        )
    }
}
