/*
 * Drives one chroma screen. On creation it hands the chroma to the view model, starts a timer when
 * the config is a running state, and shows formatted sync progress as the title. Back presses,
 * button clicks and the timeout are published through the controller's shared relay as results
 * tagged with this chroma, after which the screen may be closed through the router.
 */
package com.torrodex.coach.articles.chroma

import com.torrodex.coach.articles.browsererror.BasePresenter
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.router.ChromaRouter
import io.reactivex.Completable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import java.util.concurrent.TimeUnit

class ChromaPresenter(
    private val chroma: Chroma,
    private val viewModel: ChromaViewModel,
    private val l10n: TextFormatter,
    private val schedulers: SchedulersWrapper,
    private val controller: ChromaController,
    private val chromaRouter: ChromaRouter,
    errorHandler: ErrorPresentationHandler
) : BasePresenter(errorHandler) {

    // INIT
    init {
        // pass view model to error handler
        errorHandler.initialize(viewModel, logger)
    }

    override fun onCreated() {
        super.onCreated()
        // show chroma
        val config: Chroma.Config = chroma.config
        logger.info("created $chroma with config $config")
        viewModel.setChroma(chroma)
        scheduleTimeout()
        observeSyncProgress()
        viewModel.emitClose()
    }

    override fun onDestroyed() {
        super.onDestroyed()
        logger.info("closed $chroma")
    }

    // ACTIONS
    fun onBackPressed() {
        logger.debug("chroma intercepted back press")
        // With allowBack false the press is consumed: nothing is emitted and the chroma stays
        // open.
        if (chroma.config.allowBack) {
            // back button is handled
            controller.resultRelay.emitChromaResult(chroma, ChromaResult.BackClicked)
            // close \o/
            controller.closeChroma(chromaRouter)
        }
    }

    fun onButtonClicked(id: Chroma.ButtonKind) {
        // Emitted on every click, before any close, so an awaitButtonClick subscriber gets it
        // whatever closeOnAction says.
        controller.resultRelay.emitChromaResult(chroma, ChromaResult.ButtonClicked(id))

        // close chroma if necessary
        if (chroma.config.closeOnAction)
            controller.closeChroma(chromaRouter)
    }

    // LOGIC
    private fun scheduleTimeout() {
        val config = chroma.config
        // Only a ChromaRunningState config gets a timer; other configs are never given one here.
        if (config is Chroma.Config.ChromaRunningState) {
            // The delay is the configured duration in milliseconds, so five seconds gives 5000,
            // and the timer runs on the main scheduler.
            val delay = config.duration.toMillis()
            val elapsed = Completable
                .timer(delay, TimeUnit.MILLISECONDS, schedulers.main)

            elapsed.R(this::onTimeout).subscribeOnDestroy()
        }
    }

    /**
     * Unlike a button click, a timeout closes the chroma regardless of closeOnAction.
     */
    private fun onTimeout() {
        // return result to listeners
        controller.resultRelay.emitChromaResult(chroma, ChromaResult.TimedOut)

        // close chroma
        controller.closeChroma(chromaRouter)
    }

    // shows the formatted sync progress as title
    private fun observeSyncProgress() {
        // A progress value such as 40 goes through formatPercent with l10n.space and is set as the
        // title on the main scheduler; an error goes to reportUnexpected.
        controller.resultRelay.observeSyncProgress()
            .map { percent -> l10n.formatPercent(percent, l10n.space) }
            .observeOn(schedulers.main)
            .e1(
                { viewModel.setTitle(it.toString()) },
                { errorHandler.reportUnexpected(it, "observeSyncProgress() failed") })
            .subscribeOnDestroy()
    }
}
