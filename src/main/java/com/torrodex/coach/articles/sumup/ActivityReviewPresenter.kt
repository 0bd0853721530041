/*
 * Holds the state of the activity review screen and hands it to an attached ActivityReviewView.
 * Callers post values through the set* methods and triggerCompleted, each of which calls postValue
 * on one holder. attachView subscribes the view to every holder, using the view as the observer
 * owner, and maps each value to one view call. Program and simple session states are stored as
 * pairs with a visibility flag, and the view receives them split into separate arguments.
 */
package com.torrodex.coach.articles.sumup

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.coaching3.ProgramData
import com.torrodex.coach.articles.coaching3.SimpleSessionData
import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.pagination.PermissionDefaults

class ActivityReviewPresenter : BaseViewPresenter<ActivityReviewView, SumUpActivityPresenter>() {

      private val activityState = liveData<DCActivity>()

      /**
       * Pairs the program with whether its status should be shown; attachView unpacks both values
       * and passes on only the title and id.
       */
      private val programState = liveData<Pair<ProgramData, Boolean>>()

      private val simpleSessionState = liveData<Pair<SimpleSessionData, Boolean>>()

      private val synchronizationState = liveData<Boolean>()

      private val loadingState = liveData<Boolean>()

      private val focusState = liveData<Boolean>()

      private val completionState = singleEventOf<PermissionDefaults>()

      /**
       * Maybe lets the possibly null pair from setActivityInfo be posted; the observer in
       * attachView unwraps it with get().
       */
      private val infoState = singleEventOf<Maybe<Pair<String, String>>>()

      private val errorState = singleEventOf<ErrorParams>()

      fun setFocusAllowed(allowed: Boolean) = focusState.postValue(allowed)

      /**
       * A null argument is still posted, wrapped by Maybe.of, rather than skipped.
       */
      fun setActivityInfo(info: Pair<String, String>?) = infoState.postValue(Maybe.of(info))

      fun setActivity(activity: DCActivity) = activityState.postValue(activity)

      fun setBottomBarParams(params: ErrorParams) = errorState.postValue(params)

      fun setLoading(processing: Boolean) = loadingState.postValue(processing)

      fun setProgramStatus(programData: ProgramData, visible: Boolean) = programState.postValue(programData to visible)

      /**
       * Posts the PermissionDefaults object as the event value; its observer ignores the value and
       * only calls showCompleted.
       */
      fun triggerCompleted() = completionState.postValue(PermissionDefaults)

      fun setSimpleSessionStatus(simpleSessionData: SimpleSessionData, visible: Boolean) = simpleSessionState.postValue(simpleSessionData to visible)

      fun setSynchronized(synced: Boolean) = synchronizationState.postValue(synced)

      override fun attachView(view: ActivityReviewView) {
            super.attachView(view)
            // Each subscription is registered with the view as its owner rather than the
            // presenter.
            focusState.observe(view, view::allowFocus)
            activityState.observe(view, view::showActivity)
            // Destructures the pair, so the view gets the program's title and id plus the flag,
            // not the ProgramData itself.
            programState.observe(view, { (program, visible) -> view.showProgramStatus(program.title, program.id, visible) })
            simpleSessionState.observe(view, { (session, visible) -> view.showSimpleSessionStatus(session.title, session.id, visible) })
            synchronizationState.observe(view, view::showSynchronizedState)
            loadingState.observe(view, view::showLoading)
            completionState.observe(view) { view.showCompleted() }
            infoState.observe(view) { view.showActivityInfo(it.get()) }
            errorState.observe(view) { view.showBottomBarError(it) }
      }
}
