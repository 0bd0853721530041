/*
 * Runs the picture values selection screen. It forwards primary and secondary selection toggles to
 * valuesInteractor and pushes that interactor's value lists, counter text and editable flag into
 * ValuesViewModel. onPresenterCreated subscribes to the values and editable streams on the main
 * scheduler, and each values update rebuilds both display lists and the counter. A failed primary
 * selection whose error handler calls retry posts an error message and blocks Next for two
 * seconds. The timer for that block lives in disposables, and clearNextBlock cancels it on the
 * next primary toggle.
 */
package com.torrodex.coach.articles.picturevalues

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.feedback3.FeedbackRelay
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.media.PictureValuesApi
import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.messagebar.MessageFormat
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.overlay.OverlayHelper
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.wm.PictureValueItem
import com.torrodex.coach.articles.wm.PictureValueType
import com.geonaute.geonaute.R
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class ValuesPresenter(private val l10n: TextFormatter,
                      private val viewModel: ValuesViewModel,
                      private val valuesInteractor: PictureValuesApi,
                      private val pictureShareStateProvider: FeedbackRelay,
                      private val overlayHelper: OverlayHelper,
                      private val schedulers: SchedulersWrapper,
                      errorHandler: ErrorPresentationHandler,
                      navigationManager: NavigationHub,
                      stateManager: ActivityStateManager) :
    ActivityPresenter(
        errorHandler, navigationManager, stateManager) {

  /**
   * Holds the unblock timer added by blockNextTemporarily; clear() disposes it, so a pending
   * unblock never fires.
   */
  private val disposables = CompositeDisposable()
  private var dispatchEnabled = false

  init {
    // Binds the error handler to this view model and logger before any subscription can report an
    // error.
    errorHandler.initialize(viewModel, logger)
  }

  fun setPrimarySelected(value: PictureValueType, selected: Boolean) {
    // Cancels a pending unblock timer and frees Next at once, so a new primary toggle ends any
    // temporary block.
    clearNextBlock()

    // The retry hook requires data to be an Int, because it is formatted into the
    // Overlay_Values_Error_MaxSelection text; it blocks Next for two seconds and posts that text
    // through pictureShareStateProvider.
    addToDisposables(
        valuesInteractor.selectPrimaryValue(value, selected)
            .S(
                { logger.debug("secondary val selected, {} {}", value, selected) },
                { error ->
                  errorHandler.handle(error, "setPrimarySelected") { options ->
                    options.onRetry = { data ->
                      logger.debug("data = {}", data)

                      blockNextTemporarily()

                      pictureShareStateProvider.postError(ErrorParams(
                          l10n.getText(R.string.Overlay_Values_Error_MaxSelection, data as Int).toString(),
                          MessageFormat.REGULAR))
                    }
                  }
                }
            )
    )
  }

  private fun clearNextBlock() {
    disposables.clear()
    viewModel.setNextBlocked(false)
  }

  fun setSecondarySelected(value: PictureValueType, selected: Boolean) {
    addToDisposables(
        valuesInteractor.primaryValueSelection(value, selected)
            .S(
                { logger.debug("secondary val selected, {} {}", value, selected) },
                { e -> errorHandler.handle(e, "setSecondarySelected") }
            )
    )
  }

  override fun isDispatchEnabled() = dispatchEnabled

  override fun onPresenterCreated() {
    super.onPresenterCreated()

    disposables.addToDisposables()

    // Each values update redraws both lists and the counter; errors on this stream go to
    // errorHandler tagged observeValues.
    addToDisposables(valuesInteractor.observeValues()
        .observeOn(schedulers.main)
        .e1(
            {
              logger.debug("received ValuesConfig: {}", it)

              // The denominator is the smaller of the primary list size and maxValues, e.g. 7
              // primary values with maxValues 5 and 2 selected gives 2 of 5.
              viewModel.setSelectedCounter(
                  l10n.getStringHtml(
                      R.string.Overlay_Values_Main_Counter,
                      it.countSelected,
                      Math.min(it.primaryValues.size, it.maxValues)))
              // Primary items are mapped with isPrimary true and secondary items with false, which
              // changes only the localized name lookup.
              viewModel.setPrimaryItems(
                  it.primaryValues.map { it.toDisplayItem(true) }
              )
              viewModel.setSecondaryItems(
                  it.secondaryValues.map { it.toDisplayItem(false) }
              )
            },
            {
              errorHandler.handle(it, "observeValues")
            }
        )
    )

    addToDisposables(valuesInteractor.observeEditable()
        .observeOn(schedulers.main)
        .e1({
          // Next is blocked whenever the editable stream emits false, and freed when it emits
          // true.
          viewModel.setNextBlocked(!it)
        }, {
          errorHandler.handle(it, "subscribeNextAvailability()")
        })
    )
  }

  private fun blockNextTemporarily() {
    // disable confirm button and enable after delay
    viewModel.setNextBlocked(true)

    // Drops any earlier timer so only one unblock is pending; a repeated error restarts the full
    // two-second wait.
    disposables.clear()
    disposables.add(
        io.reactivex.Completable.timer(2, TimeUnit.SECONDS)
            .observeOn(schedulers.main)
            .S(
                {
                  // Runs on the main scheduler two seconds after the block started.
                  viewModel.setNextBlocked(false)
                },
                {
                  errorHandler.handle(it, "scheduleCounterErrorDisplay")
                }
            )
    )
  }

  /**
   * Builds a display item from the localized overlay name, the image resource for the item's type,
   * its selection flag and its type.
   */
  private fun PictureValueItem.toDisplayItem(isPrimary: Boolean) =
      PictureValueDisplayItem(
          l10n.getOverlayName(rawData, isPrimary),
          overlayHelper.getImageRes(type),
          isSelected,
          type
      )
}
