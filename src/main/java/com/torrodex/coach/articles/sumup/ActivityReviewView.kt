/*
 * Declares what the activity review screen must render; each method receives the values
 * ActivityReviewPresenter observes and forwards, with statuses split into title, id and
 * visibility.
 */
package com.torrodex.coach.articles.sumup

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.mvp.ScreenView

interface ActivityReviewView : ScreenView {

      fun showActivity(activity: DCActivity)

      fun showProgramStatus(title: String, id: String, visible: Boolean)

      fun showSimpleSessionStatus(title: String, id: String, visible: Boolean)

      /**
       * Receives a non-null pair, because the presenter unwraps it from Maybe first.
       */
      fun showActivityInfo(info: Pair<String, String>)

      fun showSynchronizedState(synchronized: Boolean)

      fun allowFocus(allow: Boolean)

      fun showLoading(processing: Boolean)

      fun showCompleted()

      fun showBottomBarError(params: ErrorParams)
}
