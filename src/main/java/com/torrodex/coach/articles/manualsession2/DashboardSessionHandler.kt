/*
 * Routes a saved manual session back to the dashboard's activity details, in EDIT mode only. Both
 * SessionSaveHandler entries send the navigator back and swap in new ActivityData, then open a
 * chroma that says whether the save was synced or offline. Any ADD config throws instead.
 */
package com.torrodex.coach.articles.manualsession2

import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode
import com.torrodex.coach.articles.sessionnavigation.DelayedSessionNavigator
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.articles.routing.ChromaRouter

class DashboardSessionHandler(
    private val metaProvider: SessionStateHolder,
    private val activityDetailsRouter: DelayedSessionNavigator,
    private val chromaController: ChromaController,
    private val chromaRouter: ChromaRouter
) : SessionSaveHandler {

    /**
     * Builds ActivityData from the config's id plus the sport id and simple session of
     * metaProvider's current training data. If trainingData is null, both extra fields are null.
     * goBack runs before replaceActivityData, and only activityDetailsRouter is ever passed in.
     */
    private fun sendSessionToDashboard(navigator: SessionNavigator, config: ManualSessionConfig) {
        navigator.goBack()
        navigator.replaceActivityData(ActivityData(config.activityId,
            metaProvider.status.trainingData?.sportId,
            metaProvider.status.trainingData?.simpleSession))
    }

    override fun saveOffline(config: ManualSessionConfig) {
        when (config.mode) {
            // ADD configs throw IllegalArgumentException in both entry points, so callers must
            // send only EDIT sessions to this handler.
            ManualSessionMode.ADD -> throw IllegalArgumentException("Add mode is not supported in Dashboard")
            ManualSessionMode.EDIT -> {
                sendSessionToDashboard(activityDetailsRouter, config)
                chromaController.openChroma(chromaRouter, Chroma.SESSION_SAVED_OFFLINE)
            }
        }
    }

    override fun saveManual(config: ManualSessionConfig) {
        when (config.mode) {
            ManualSessionMode.ADD -> throw IllegalArgumentException("Add mode is not supported in Dashboard")
            ManualSessionMode.EDIT -> {
                sendSessionToDashboard(activityDetailsRouter, config)
                chromaController.openChroma(chromaRouter, Chroma.SESSION_MANUAL_UPDATED)
            }
        }
    }

}
