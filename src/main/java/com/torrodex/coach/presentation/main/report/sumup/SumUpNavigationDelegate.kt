/*
 * Routes navigation for the sum-up screen in two directions. Opening a program, a simple session
 * or the manual-session editor, and exiting, all go through the activity-details router. The
 * summary, map, stats, heart-rate and review parts are pushed onto a router obtained for
 * SumUpPages. It also shows the congratulations chroma and keeps at most one subscription to its
 * next button, which closes the chroma when it emits.
 */
package com.torrodex.coach.presentation.main.report.sumup

import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.manual_session.model.ManualSessionCaller
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.model.pages.SumUpPages
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import kotlin.Pair

class SumUpNavigationDelegate @Inject constructor(
        private val activityDetailsRouter: ActivityDetailsRouter,
        private val chromaController: ChromaController,
        navigationManager: NavigationManager
) {

    /**
     * Must be assigned before openChromaCongrats is called; the subscription's error callback
     * reads it, and reading an unassigned lateinit property throws.
     */
    lateinit var errorHandler: ErrorPresentationHandler

    private val localRouter = navigationManager.getRouter(SumUpPages)
    /**
     * Holds only the current congratulations next-button subscription; it is cleared before each
     * new one is added.
     */
    private val congratsChromaChoice = CompositeDisposable()

    fun openProgram(modelId: String) = activityDetailsRouter.openProgram(modelId)
    fun openSimpleSession(modelId: String) = activityDetailsRouter.openSimpleSession(modelId)

    fun openEditor(activityId: String) =
            activityDetailsRouter.openManualSessionEdit(activityId, ManualSessionCaller.SUM_UP)

    fun openChromaCongrats(texts: Pair<String, String>) {
        chromaController.show(Chroma.CONGRATS, texts)
        // Clearing disposes the listener from any earlier call, so repeated calls do not stack
        // handlers that would each call close.
        congratsChromaChoice.clear()
        val congratsNextClickedListener = chromaController.observeChromaNextButton(Chroma.CONGRATS)
            .subscribe({
                chromaController.close()
            }, { errorHandler.unexpected(it, "listenCongratsNextButton") }
            )
        congratsChromaChoice +=  congratsNextClickedListener
    }

    fun close() = activityDetailsRouter.exit()

    fun addSummaryView(activityId: String) = localRouter.navigateTo(SumUpPages.Summary(activityId))

    fun addReportMapView(activityId: String) = localRouter.navigateTo(SumUpPages.Map(activityId))

    fun addStatsView(activityId: String) {
        localRouter.navigateTo(SumUpPages.Stats(activityId))
    }

    fun addHeartRateView(activityId: String) = localRouter.navigateTo(SumUpPages.HeartRateGraph(activityId))

    fun addReviewView(activityData: ActivityData) = localRouter.navigateTo(SumUpPages.Review(activityData))

    fun clearParts() = localRouter.backTo(null)
}
