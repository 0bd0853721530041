/*
 * Routes a saved manual session from a tab screen. ADD saves return to the tab root and queue a
 * scroll to the activity; EDIT saves return to the activity details with the new id. Each path
 * then opens a chroma. Offline saves show SESSION_SAVED_OFFLINE, and synced saves show
 * SESSION_SAVED for ADD or SESSION_MANUAL_UPDATED for EDIT.
 */
package com.torrodex.coach.articles.manualsession2

import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.domain.manual_session.model.ManualSessionCaller
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.presentation.model.pages.Pages2

class TabSessionHandler(
    private val delayedActionInteractor: ActionDispatcher,
    private val activityDetailsRouter: SessionNavigator,
    private val chromaController: ChromaController,
    private val chromaRouter: ChromaRouter,
    tabRouterProvider: TabRouterSource,
) : SessionSaveHandler {

    /**
     * Taken once from the provider at construction. It is passed where a ChromaRouter is expected,
     * so TaggedNavigator must be a ChromaRouter.
     */
    private val tabRouter: TaggedNavigator = tabRouterProvider.router

    private fun showActivityInTab(router: ChromaRouter, config: ManualSessionConfig) {
        // A delayed SCROLL_TO_ACTIVITY action carrying the activity id is posted first. Then the
        // stack pops to root, and HistoryPage opens unless the session came from HISTORY.
        delayedActionInteractor.postAction(DelayedActionType.SCROLL_TO_ACTIVITY, config.activityId)
        router.popToRoot()
        if (config.caller != ManualSessionCaller.HISTORY) {
            router.openPage(Pages2.HistoryPage())
        }
    }

    private fun showActivityDetails(navigator: SessionNavigator, config: ManualSessionConfig) {
        navigator.goBack()
        // Only the id goes into ActivityData here, unlike the dashboard handler, which also passes
        // the sport id and simple session.
        navigator.replaceActivityData(ActivityData(config.activityId))
    }

    override fun saveOffline(config: ManualSessionConfig) {
        when (config.mode) {
            ManualSessionMode.ADD -> {
                showActivityInTab(tabRouter, config)
                chromaController.openChroma(chromaRouter, Chroma.SESSION_SAVED_OFFLINE)
            }
            ManualSessionMode.EDIT -> {
                showActivityDetails(activityDetailsRouter, config)
                chromaController.openChroma(chromaRouter, Chroma.SESSION_SAVED_OFFLINE)
            }
        }
    }

    override fun saveManual(config: ManualSessionConfig) {
        when (config.mode) {
            ManualSessionMode.ADD -> {
                showActivityInTab(tabRouter, config)
                chromaController.openChroma(chromaRouter, Chroma.SESSION_SAVED)
            }
            ManualSessionMode.EDIT -> {
                showActivityDetails(activityDetailsRouter, config)
                chromaController.openChroma(chromaRouter, Chroma.SESSION_MANUAL_UPDATED)
            }
        }
    }

}
