/*
 * Declares the operations the presenter drives on the session screen, each fed by a subscription
 * in ProgramSessionPresenter.attachView. It also joins the screen, BLE permission and
 * location-required contracts into one type.
 */
package com.torrodex.coach.articles.programsession

import com.torrodex.coach.articles.blepermission.BlePermissionListener
import com.torrodex.coach.articles.location5.LocationRequiredView
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.articles.viewitems.ButtonsItem
import com.torrodex.coach.articles.viewitems.HeaderItem
import com.torrodex.coach.articles.viewitems.ViewItem

interface ProgramSessionView : ScreenView, BlePermissionListener, LocationRequiredView {
  /**
   * Receives a start event posted by startSession, without its payload.
   */
  fun onStartClicked()
  fun showHeader(header: HeaderItem)
  fun showItems(articles: List<ViewItem>)
  /**
   * Gets each media loading event passed to setMediaLoadingState.
   */
  fun showButton(item: SessionMediaLoadingEvent)
  fun showButtons(buttonsItem: ButtonsItem, isEnabled: Boolean)
  fun showSessionDone(isDone: Boolean)
  fun showHardwareWarning(availability: Availability?)
  fun showErrorMessage(message: String)
}
