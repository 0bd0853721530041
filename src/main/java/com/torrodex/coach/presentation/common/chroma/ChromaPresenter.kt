/*
 * Drives one chroma dialog. On creation it shows the chroma, starts a timeout for timed configs,
 * streams sync progress as a formatted percent into the title, then asks the view model to show
 * texts. Back presses, button clicks and timeouts are reported through the controller's state and
 * may close the screen. Subscriptions are tied to presenter destruction.
 */
package com.torrodex.coach.presentation.common.chroma

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.dialog.BaseMvpDialogPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ChromaPresenter @Inject constructor(
    private val chroma: Chroma,
    private val viewModel: ChromaViewModel,
    private val l10n: L10n,
    private val schedulers: SchedulersWrapper,
    private val controller: ChromaController,
    errorHandler: ErrorPresentationHandler
) : BaseMvpDialogPresenter(errorHandler) {

    /**
     * Binds the error handler to this view model and log before listenMainState can route failures
     * to it.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        log.info("created $chroma with config ${chroma.config}")
        viewModel.showChroma(chroma)

        initChroma()
        listenMainState()

        viewModel.tryShowTexts()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()

        log.info("closed $chroma")
    }

    fun back() {
        log.debug("chroma intercepted back press")

        // A non-cancellable chroma ignores back entirely: nothing is reported and the screen
        // stays.
        if (chroma.config.cancellable) {
            controller.state.notifyResult(chroma, ChromaResult.BackClicked)
            controller.close()
        }
    }

    fun handleButtonClick(buttonId: Chroma.ButtonKind) {
        controller.state.notifyResult(chroma, ChromaResult.ButtonClicked(buttonId))

        // The click is reported even if the chroma stays open, so one chroma may emit several
        // ButtonClicked results.
        if (chroma.config.closeOnUserChoice) {
            controller.close()
        }
    }

    private fun initChroma() {
        // Only timed configs schedule a close; a 3000 ms duration reports TimedOut and exits after
        // three seconds on the main scheduler.
        if (chroma.config is Chroma.BehaviorConfig.Timed) {
            Completable
                .timer((chroma.config as Chroma.BehaviorConfig.Timed).duration.millis,
                       TimeUnit.MILLISECONDS,
                       schedulers.main)
                .subscribe {
                    controller.state.notifyResult(chroma, ChromaResult.TimedOut)
                    controller.close()
                }
                .unsubscribeOnDestroy()
        }
    }

    private fun listenMainState() {
        controller.state.observeSyncProgress()
            .map { l10n.formatPercent(it, l10n.SPACE) }
            .observeOn(schedulers.main)
            .subscribe({
                           viewModel.showTitle(it.toString())
                       }, {
                           errorHandler.unexpected(it, "observeSyncProgress() failed")
                       })
            .unsubscribeOnDestroy()
    }
}
