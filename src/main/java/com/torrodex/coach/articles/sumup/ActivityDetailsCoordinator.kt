/*
 * Routes the activity sum-up flow. Screens inside the flow are pushed onto one navigator, which
 * the NavigationHub provides for FragmentScreens at construction. Leaving the flow goes through
 * the SessionNavigator instead: closing it, editing the session, or opening a program or a simple
 * session. Callers must assign presenter before anything reads it.
 */
package com.torrodex.coach.articles.sumup

import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.DialogScreen
import com.torrodex.coach.articles.dialogs2.FragmentScreens
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.edit.EditSource
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.articles.chromarouting.ChromaRouter
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityReviewData

class ActivityDetailsCoordinator(
            private val activityDetailsRouter: SessionNavigator,
            private val chromaController: ChromaController,
            private val chromaRouter: ChromaRouter,
            navigationManager: NavigationHub,
) {

      /**
       * Set from outside after construction; reading it before it is assigned throws
       * UninitializedPropertyAccessException.
       */
      lateinit var presenter: ErrorPresentationHandler

      /**
       * Resolved once here, so every push and goBack in this class goes to the same
       * FragmentScreens navigator.
       */
      private val navigator = navigationManager.navigatorFor(FragmentScreens)
      private val screenId = FragmentScreens.toString()

      fun <T : DialogScreen<*>> showScreen(screen: T) {
            navigator.push(screen)
      }

      /**
       * Result ties the callback's parameter to the screen's DialogScreen type argument, so a
       * callback of the wrong type does not compile; onResult is passed to the navigator together
       * with the screen.
       */
      fun <T : DialogScreen<Result>, Result> showScreenForResult(screen: T, onResult: (Result) -> Unit) {
            navigator.pushForResult(screen, onResult)
      }

      /**
       * Each of the next five methods builds a FragmentScreens entry from its argument and pushes
       * it onto the same navigator.
       */
      fun openActivityStats(activityId: String) {
            navigator.pushScreen(FragmentScreens.ActivityScreen(activityId))
      }

      fun openActivityEdit(activityId: String) {
            navigator.pushScreen(FragmentScreens.ActivitySummaryScreen(activityId))
      }

      fun openReviewEdit(activityReviewData: ActivityReviewData) {
            navigator.pushScreen(FragmentScreens.ReviewScreen(activityReviewData))
      }

      fun openActivityShare(activityId: String) {
            navigator.pushScreen(FragmentScreens.ActivityDetailScreen(activityId))
      }

      fun openActivityRename(activityId: String) {
            navigator.pushScreen(FragmentScreens.ActivityEditScreen(activityId))
      }

      fun goBack() {
            navigator.goBack(null)
      }

      /**
       * This method and the ones after it leave the FragmentScreens stack and go through the
       * SessionNavigator.
       */
      fun close() {
            activityDetailsRouter.resetToCoaching()
      }

      fun openSummary(activityId: String) {
            // SUM_UP marks the edit session as opened from this flow.
            activityDetailsRouter.openEditSession(activityId, EditSource.SUM_UP)
      }

      fun openProgram(modelId: String) {
            activityDetailsRouter.openProgram(modelId)
      }

      fun openSession(modelId: String) {
            activityDetailsRouter.openSimpleSession(modelId)
      }
}
