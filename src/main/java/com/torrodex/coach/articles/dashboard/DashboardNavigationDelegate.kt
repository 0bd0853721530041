/*
 * Decides where the app goes once an activity has synced. The choice rests on the session type and
 * stored session data in SessionStateHolder, the user role, and a local override flag. Some paths
 * open the synced activity's details or the coaching reset through DelayedSessionNavigator. Others
 * push a TrainingPages page through a navigator, or open coaching feedback. Call
 * markStateOverridden before onActivitySynced if the details fallback must be skipped.
 */
package com.torrodex.coach.articles.dashboard

import com.torrodex.coach.articles.activitysync.ActivityData
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.connectivity.GlobalUserStateDelegate
import com.torrodex.coach.articles.dialogs2.DialogScreen
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.sessionnavigation.DelayedSessionNavigator
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.articles.dashboard11.SessionType
import com.torrodex.coach.presentation.model.pages.TrainingPages

/**
 * Handles navigation logic for the dashboard, delegating session completion,
 * activity details, and feedback routing decisions.
 */
class DashboardNavigationDelegate(
  private val metaInteractor: SessionStateHolder,
  private val globalUserStateDelegate: GlobalUserStateDelegate,
  private val activityDetailsRouter: DelayedSessionNavigator,
  navigationManager: NavigationHub,
) {

  /**
   * Only markStateOverridden sets this, and nothing resets it. Once it is true, onActivitySynced
   * stops falling back to activity details even when there is no distantId.
   */
  private var stateOverridden = false

  /**
   * Lazy, so navigatorFor runs on the first push and not when the delegate is built.
   */
  private val navigator by lazy { navigationManager.navigatorFor(TrainingPages) }

  private val logger by lazyLogger(tag = "DashboardNavigationDelegate")

  private fun openSimpleSession(activityId: String?) {
    // Only an AUTHORIZED user gets the congrats page. Every other role goes straight to coaching
    // feedback with the given id.
    when (globalUserStateDelegate.userState.userRole) {
      AuthState.AUTHORIZED -> openSessionCongrats()
      else -> openCoachingFeedback(activityId)
    }
  }

  fun openActivityDetails(
    activityId: String?,
    isCoached: Boolean?,
    afterSyncError: Boolean = false,
  ) { activityDetailsRouter.openSyncedActivity(activityId, isCoached, afterSyncError) }

  fun openHome() {
    navigator.push(TrainingPages.ProgramPage)
  }

  fun onActivitySynced(
    activityId: String? = null,
    isCoached: Boolean? = false,
    afterSyncError: Boolean = false,
  ) {
    // Without stored session data (and no override), fall back to the plain activity details
    if (metaInteractor.status.sessionType != SessionType.PERSONALIZED_INTERVAL_TRAINING &&
      metaInteractor.sessionData?.distantId == null && !stateOverridden
    ) {
      openActivityDetails(activityId, isCoached, afterSyncError)
      return
    }

    // The caller's id is passed on only after a sync error. Otherwise null makes
    // openCoachingFeedback take the id from the stored session data.
    val trackedActivityId = if (afterSyncError) activityId else null

    // For example, PERSONALIZED_INTERVAL_TRAINING always gets past the fallback above and lands in
    // the else branch, so it goes to coaching feedback.
    when (metaInteractor.status.sessionType) {
      SessionType.PROGRAM_SESSION_LAST -> openProgramCongrats()
      SessionType.SIMPLE_SESSION -> openSimpleSession(trackedActivityId)
      else -> openCoachingFeedback(trackedActivityId)
    }
  }

  fun openSessionCongrats() {
    navigator.push(TrainingPages.ActivityPage)
  }

  private fun openProgramCongrats() {
    navigator.push(TrainingPages.ReportPage)
  }

  fun openCoachingFeedback(activityId: String? = null) {
    // A blank resolved id counts as missing, so "" becomes null and leads to resetToCoaching.
    val sessionId = activityId ?: metaInteractor.sessionData?.resolveId()?.ifBlank { null }
    if (sessionId == null) {
      activityDetailsRouter.resetToCoaching()
      return
    }
    // sportId and isSimpleSession are null when the status holds no training data.
    activityDetailsRouter.openActivityData(
      ActivityData(
        activityId = sessionId,
        sportId = metaInteractor.status.trainingData?.sportId,
        isSimpleSession = metaInteractor.status.trainingData?.simpleSession,
      ),
    )
  }

  fun markStateOverridden() {
    stateOverridden = true
  }

  fun <Result> openScreenForResult(screen: DialogScreen<Result>, onResult: (Result) -> Unit) {
    navigator.pushForResult(screen, onResult)
  }
}
