/*
 * Relays screen state from callers to a ProgramSessionView. Each setter posts its value into its
 * own holder, which is either a state holder or a single-event holder. attachView subscribes the
 * view's matching method to every holder, so values reach the view only through those
 * subscriptions. The start, resume and retry events carry PermissionDefaults purely as a payload.
 * proceed and showLocationDisabled fulfil the permission and location view-model interfaces by
 * posting those events.
 */
package com.torrodex.coach.articles.programsession

import com.torrodex.coach.articles.blepermission.BlePermissionViewModel
import com.torrodex.coach.articles.location5.LocationViewModel
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.articles.viewitems.ButtonsItem
import com.torrodex.coach.articles.viewitems.HeaderItem
import com.torrodex.coach.articles.viewitems.ViewItem

class ProgramSessionPresenter :
  BaseViewPresenter<ProgramSessionView, SessionArticlesPresenter>(),
  BlePermissionViewModel,
  LocationViewModel {
  private val startClicks = singleEventOf<PermissionDefaults>()
  private val headerState = liveData<HeaderItem>()
  private val itemsState = liveData<List<ViewItem>>()
  private val buttonsState = liveData<Pair<ButtonsItem, Boolean>>()
  private val sessionDoneState = singleEventOf<Boolean>()
  private val mediaLoadingState = liveData<SessionMediaLoadingEvent>()
  private val hardwareWarningState = liveData<Availability?>()
  private val resumeEvents = singleEventOf<PermissionDefaults>()
  private val retryEvents = singleEventOf<PermissionDefaults>()
  private val errorMessageEvents = singleEventOf<String>()

  override fun attachView(view: ProgramSessionView) {
    super.attachView(view)

    // Every holder is observed with the view as owner, and only hardwareWarningState skips the
    // logged variant.
    itemsState.observeLogged(view, view::showItems)
    mediaLoadingState.observeLogged(view, view::showButton)
    headerState.observeLogged(view, view::showHeader)
    // The pair is destructured so the enabled flag arrives together with the buttons it belongs
    // to, as one posted value.
    buttonsState.observeLogged(view) { (buttonsItem, isEnabled) ->
      view.showButtons(
        buttonsItem,
        isEnabled
      )
    }
    sessionDoneState.observeLogged(view, view::showSessionDone)
    // The posted PermissionDefaults is discarded; only the arrival of the event matters.
    startClicks.observeLogged(view) { view.onStartClicked() }
    resumeEvents.observeLogged(view) { view.proceed() }
    // Retry events come from showLocationDisabled and make the view show that location is
    // required.
    retryEvents.observeLogged(view) { view.showLocationRequired() }
    // A null Availability is passed to showHardwareWarning unchanged.
    hardwareWarningState.observe(view, view::showHardwareWarning)
    errorMessageEvents.observeLogged(view, view::showErrorMessage)
  }

  fun setMediaLoadingState(state: SessionMediaLoadingEvent) {
    mediaLoadingState.postValue(state)
  }

  fun setSessionDone(isDone: Boolean) {
    sessionDoneState.postValue(isDone)
  }

  fun setHardwareWarning(availability: Availability?) {
    hardwareWarningState.postValue(availability)
  }

  fun setHeader(header: HeaderItem) {
    headerState.postValue(header)
  }

  fun setItems(items: List<ViewItem>) {
    itemsState.postValue(items)
  }

  fun startSession() {
    startClicks.postValue(PermissionDefaults)
  }

  fun setButtons(buttonsItem: ButtonsItem, isEnabled: Boolean) {
    buttonsState.postValue(buttonsItem to isEnabled)
  }

  /**
   * The view's proceed runs later through resumeEvents, not by a direct call.
   */
  override fun proceed() {
    resumeEvents.postValue(PermissionDefaults)
  }

  override fun showLocationDisabled() {
    retryEvents.postValue(PermissionDefaults)
  }
}
