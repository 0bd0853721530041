/*
 * Runs an action only while the user is online, otherwise opening a chroma screen and retrying
 * when it is dismissed. onlyWhenOnline reads the online flag from GlobalUserStateDelegate; when
 * offline it opens the chroma through the router and waits for a button click. The main button
 * runs the offline callback, and any other button re-runs the whole check after a 100 ms delay.
 * init must be called before the offline path or runDelayed runs, and dispose clears both pending
 * subscriptions.
 */
package com.torrodex.coach.articles.connectivity

import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate

import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.DisposableHolder
import com.github.terrakok.cicerone.Router
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * chromaRouter is the router passed to every open and close of the chroma.
 */
class DelayedRetryController(private val userStateDelegate: GlobalUserStateDelegate, private val chromaRouter: Router, private val schedulers: SchedulersWrapper) {

  /**
   * Set only by init; reading it before init throws UninitializedPropertyAccessException.
   */
  private lateinit var errorHandler: ErrorPresentationHandler
  private lateinit var chromaController: ChromaController

  /**
   * Must run before any offline call to onlyWhenOnline or any call to runDelayed. The online path
   * uses neither field.
   */
  fun init(errorHandler: ErrorPresentationHandler, chromaController: ChromaController) {
    this.errorHandler = errorHandler
    this.chromaController = chromaController
  }

  /**
   * Each new runDelayed call assigns a new subscription here, so only the latest delay is held.
   */
  private var delayDisposable: Disposable? by DisposableHolder.delegate()
  private var retryDisposable: Disposable? by DisposableHolder.delegate()

  /**
   * Waits 100 ms, then runs action on schedulers.main. Errors go to errorHandler tagged
   * "runDelayed()".
   */
  internal fun runDelayed(action: () -> Unit) {
    delayDisposable = Completable
      .timer(100, TimeUnit.MILLISECONDS)
      .observeOn(schedulers.main)
      .t { delayDisposable = null }
      .subscribe({ action() }, { errorHandler.reportUnexpected(it, "runDelayed()") })
  }

  // Runs the action when online; otherwise shows the chroma and retries after its button is clicked
  fun onlyWhenOnline(error: Chroma = Chroma.ERROR_NETWORK, onOffline: () -> Unit = {}, action: () -> Unit) {
    // Reads the volatile snapshot at call time, so a retry sees any state change made during the
    // delay.
    if (userStateDelegate.userState.isOnline) {
      action()
    } else {
      chromaController.openChroma(chromaRouter, error)
      // Subscribed only after the chroma is opened, so the click being awaited belongs to the
      // chroma on screen.
      retryDisposable = chromaController.awaitButtonClick(error)
        .observeOn(schedulers.main)
        .s {
          retryDisposable = null
          chromaController.closeChroma(chromaRouter)
        }
        .subscribe({
          // If the user taps a non-main button twice while still offline, each tap waits 100 ms,
          // checks again and reopens the chroma.
          when (it.kind) {
            Chroma.ButtonKind.BUTTON_KIND_MAIN -> onOffline()
            else -> runDelayed { onlyWhenOnline(error, onOffline, action) }
          }
        }, { errorHandler.reportUnexpected(it, "onlyWhenOnline()") })
    }
  }

  /**
   * Clears both fields through the DisposableHolder delegate.
   */
  fun dispose() {
    retryDisposable = null
    delayDisposable = null
  }

  companion object
}
